/*
 * Holds the JSON settings of a QR scanner screen, bound by Jackson from the annotated keys: the QR
 * value, an embedded image, whether the QR code shows first, scripts for the scan and dismiss
 * actions, and content to expand at start. The getters return these fields directly.
 */
package com.prirero.android.models.navdoc;

import app.util.CommonUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import text.StringTable;

import java.io.Serializable;
import java.util.HashMap;

public class ScannerNavDoc extends NavDoc {

    private static final long serialVersionUID = 499524139350696891L;

    @JsonProperty("qr_image_embed")
    private String qrImageUrl;

    @JsonProperty("qr")
    private String qr;

    /**
     * Defaults to true, so a document without is_qr_code_first still shows the QR code first.
     */
    @JsonProperty("is_qr_code_first")
    private boolean isQrCodeFirst = true;

    @JsonProperty("actions")
    private Actions actions;

    @JsonProperty("start_expanded")
    private HashMap<String,Object> initialContentToExpand;


    public class Actions implements Serializable {

        private static final long serialVersionUID = 6845667321743707033L;
        @JsonProperty("scan")
        private AppScriptInfo scan;
        @JsonProperty("on_dismiss")
        private AppScriptInfo dismiss;

        public AppScriptInfo getDismiss() {
            return dismiss;
        }

        public AppScriptInfo getScan() {
            return scan;
        }
    }

    public Actions getActions() {
        return actions;
    }

    public HashMap<String,Object> getInitialContentToExpand() {
        return initialContentToExpand;
    }

    public String getQr() {
        return qr;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public boolean isQrCodeFirst() {
        return isQrCodeFirst;
    }

    @Override
    public String toString() {
        // The prefix comes from the string table, and the boolean is passed with the closing text
        // to CommonUtils.appendWithSuffix.
        return CommonUtils.appendWithSuffix(new StringBuilder(StringTable.getString(7290)).append(qr)
                .append("', qrImageUrl='").append(qrImageUrl)
                .append("', actions=").append(actions)
                .append(", is_qr_code_first='"), isQrCodeFirst, "'}");
    }
}
