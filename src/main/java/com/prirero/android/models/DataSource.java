package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ReloadTriggers;

import text.StringTable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.i18n.ValueConverter;

import timber.log.Timber;

/**
 * The Datasource class contains the information needed to build a data source.
 * <p/>
 * The datasource object is defined by Jackson annotation. The {@link JsonProperty} specify the mapping
 * key of the datasource json object to the declared fields.
 *
 * @see DataSource.Type for more information on the various data source type.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility =
        JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DataSource implements Serializable {

    /**
     * Values accepted in the "type" field. Matching is case-insensitive, and text that matches no
     * value maps to UNDEFINED rather than failing.
     */
    public enum Type {

        JavaScript("javascript"), Enum("enum"), URL("url"), UNDEFINED("");

        Type(String type) {
            this.type = type;
        }

        /**
         * A null input returns null, not UNDEFINED, so callers must handle both results.
         */
        public static Type fromString(String type) {
            if (type == null) {
                return null;
            }
            for (Type t : values()) {
                if (t.type.equalsIgnoreCase(type)) {
                    return t;
                }
            }
            return UNDEFINED;
        }

        public String getType() {
            return type;
        }

        private final String type;
    }

    protected final static String TAG = "DataSource";
    private static final long serialVersionUID = -2338938507426481666L;
    /**
     * Reset triggers
     */
    @JsonProperty("reload_on")
    Map<String, Object> mReloadOn;
    /**
     * Source:  json object describing the source data source.
     */
    @JsonProperty("source")
    Object mSource;
    /**
     * Default: if source is of type enum, this is a the index that is selected by default.
     */
    @JsonProperty("default")
    String mDefaultItem;

    /**
     * Library: the library used in the datasource.
     */
    @JsonProperty("library")
    Map<String, Object> mLibrary;
    /**
     * QR Code: if the datasource has a QRCode
     */
    @JsonProperty("qr")
    Map<String, Object> mQR;
    /**
     * Params: when source is an url, this is the paramaters object that is used as data in the request.
     */
    @JsonProperty("params")
    Map<String, Object> mParams;
    /**
     * If the datasource should render the response
     */
    @JsonProperty("force_render_response")
    boolean mShouldRenderResponse;
    /**
     * Headers: headers used in the request.
     */
    @JsonProperty("headers")
    Map<String, Object> mHeaders;
    /**
     * Camera data for qrcode reading.
     */
    @JsonProperty("camera")
    Map<String, Object> mCamera;
    /**
     * The type of the ds.
     */
    @JsonProperty("type")
    String mType;
    /**
     * The doc_id of the remote document or js function to call.
     */
    @JsonProperty("doc_id")
    String mDocId;

    @JsonProperty("url")
    String mUrl;

    @JsonProperty("raw_response")
    boolean mRawResponse;

    @JsonProperty("webview")
    Map<String, Object> mWebview;

    /**
     * Whether this datasource is enabled.
     */
    @JsonProperty("enabled")
    protected boolean enabled = true;

    /**
     * Test if DataSource and another ds are equals.
     *
     * @param obj to test
     * @return returns true or false;
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DataSource)) {
            return false;
        }
        DataSource other = (DataSource) obj;
        // Equality covers twelve fields. enabled, mRawResponse and mShouldRenderResponse are left
        // out. hashCode hashes the same twelve, so a field added here must be added there too.
        return !(!Objects.equals(mCamera, other.mCamera) || !Objects.equals(mDefaultItem, other
                .mDefaultItem) || !Objects.equals(mDocId, other.mDocId) || !Objects.equals(mHeaders,
                other.mHeaders) || !Objects.equals(mLibrary, other.mLibrary) || !Objects.equals
                (mParams, other.mParams) || !Objects.equals(mQR, other.mQR) || !Objects.equals
                (mReloadOn, other.mReloadOn) || !Objects.equals(mSource, other.mSource) || !Objects
                .equals(mType, other.mType) || !Objects.equals(mUrl, other.mUrl) || !Objects
                .equals(mWebview, other.mWebview));
    }

    @JsonIgnore
    public AppScriptInfo getAppScriptInfo() {
        // A string source is taken as the script path. Params come from the top-level "params"
        // field first, then from the source.
        return AppScriptInfo.fromPathAndParams(getJsPath(), getParams());
    }

    /**
     * Returns the mapping of the body to send when source is a url.
     *
     * @return a mapping of the body, empty if there is none or the source is not a json object.
     */
    public Map<String, Object> getBody() {
        // A source that is not a map (string, list or null) gets a new empty map. A map source
        // without a body entry gets the immutable Collections.emptyMap(), so callers must not
        // write to the result.
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }
        Map<String, Object> source = getSourceMapping();
        Map<String, Object> body = (Map<String, Object>) source.get(StringTable.a(174));
        if (body == null) {
            return Collections.emptyMap();
        } else {
            return body;
        }
    }

    /**
     * Returns the mapping of the camera
     *
     * @return the map, may be null
     */
    public Map<String, Object> getCamera() {
        return mCamera;
    }

    /**
     * Returns the key of the default item to select as a string when the data source is an
     * enum.
     *
     * @return the index of the item that should be high lighted as default
     */
    public String getDefault() {
        return mDefaultItem;
    }

    /**
     * Returns the remote design doc id of the document
     *
     * @return the design doc
     */
    public String getDesignDoc() {
        // Read from the first element when the source is a list. The cast throws if the stored
        // value is not a String.
        return (String) getSourceMapping().get("design_doc");
    }

    /**
     * Returns the doc_id
     *
     * @return the doc_id of the document
     */
    public String getDocId() {
        // A top-level doc_id takes precedence over one inside the source.
        return mDocId != null ? mDocId : (String) getSourceMapping().get("doc_id");
    }

    /**
     * Returns a mapping of the headers that the source request should include.
     *
     * @return the headers map
     */
    public Map<String, Object> getHeaders() {
        return mHeaders;
    }

    /**
     * If the datasource is source criteria, this function will return
     * the full js path, not the js filename
     *
     * @return js path
     */
    public String getJsPath() {
        // A string source is the path itself. Otherwise the "path" entry of the source, or of its
        // first list element, is converted with toStringOrEmpty.
        if (mSource instanceof String) {
            return (String) mSource;
        } else {
            return ValueConverter.toStringOrEmpty(getSourceMapping().get("path"));
        }
    }

    public Map<String, Object> getLibrary() {
        return mLibrary;
    }

    /**
     * Returns the list of the data source should display
     *
     * @return the 18next key of the list
     */
    public String getList() {
        return (String) getSourceMapping().get("list");
    }

    /**
     * Returns the mapping for key.
     *
     * @param key the key to fetch the value from a source item
     * @return the value of type if it exists, null otherwise.
     */
    public String getMapping(String key) {
        return (String) getSourceMapping().get(key);
    }

    /**
     * Returns the method to use for the request.
     *
     * @return the method string, null if it is not defined.
     */
    public String getMethod() {
        return (String) getSourceMapping().get("method");

    }

    /**
     * Returns the mapping of the parameters to send as data in the request.
     *
     * @return the map, can be empty, but not null
     */
    public Map<String, Object> getParams() {
        // Precedence: top-level params, then the source's "params" entry, then a new empty map. A
        // list or string source never reaches the lookup.
        if (mParams != null) {
            return mParams;
        }

        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }

        try {
            Map<String, Object> params;
            Map<String, Object> mapping = getSourceMapping();
            // The returned map is the one stored inside the source, so changes to it write through
            // into mSource.
            if ((mapping).get("params") != null) {
                params = (Map<String, Object>) mapping.get("params");
            } else {
                params = new HashMap<>();
            }
            return params;
        } catch (Exception e) {
            // Reached when "params" is present but not a map. The cast fails, it is logged, and an
            // empty map is returned.
            Timber.e(e);
            return new HashMap<>();
        }
    }

    /**
     * Get the QR code mapping for the key.
     *
     * @return the key or null if does not exists.
     */
    public String getQRMapping(String key) {
        // Returns null when "qr" or its "mapping" entry is absent.
        if (mQR != null) {
            Map<String, String> mappings = (Map<String, String>) mQR.get("mapping");
            if (mappings != null) {
                return mappings.get(key);
            }
        }
        return null;
    }

    /**
     * Returns the reset on mapping;
     *
     * @return the mapping of the reload triggers
     */
    public Map<String, Object> getReloadOn() {
        return mReloadOn;
    }

    public ReloadTriggers getReloadTriggers() {
        // A new ReloadTriggers is built on every call from the raw reload_on map, which may be
        // null.
        return new ReloadTriggers(mReloadOn);

    }

    /**
     * Returns the name of the db to use for a remote datasource
     *
     * @return the db name to use.
     */
    public String getRemoteDbName() {
        return ValueConverter.toStringOrEmpty(getSourceMapping().get("db"));
    }

    /**
     * Returns the corresponding remote db url. Used when show is remote.
     *
     * @return the db url to use.
     */
    public String getRemoteDbUrl() {
        return ValueConverter.toStringOrEmpty(getSourceMapping().get("db_url"));
    }

    /**
     * Returns the key to show as text. this is not a 18 next key, but directly a case of the json
     * reponse.
     *
     * @return the key of the value to show in the text
     */
    public String getShow() {
        return (String) getSourceMapping().get("show");
    }

    /**
     * Returns the json object depicting the source of the ds.
     *
     * @return the source of the ds, null if it is not defined.
     */
    public Object getSource() {
        return mSource;
    }

    /**
     * Returns the 1rst element of the source. If the source is not a list, it simply returns it.
     *
     * @return the 1rst element of the source.
     */
    public Map<String, Object> getSource1stElement() {

        Map<String, Object> source;
        try {
            // A list source yields its first item, anything else yields the source itself. A null
            // source or an empty list returns null; getSourceMapping covers that case.
            source = (Map<String, Object>) (mSource instanceof List ? (((List) mSource).isEmpty() ? null : ((List) mSource).get(0)) : mSource);
        } catch (ClassCastException e) {
            // A string or other non-map source is logged at debug level and replaced by an
            // immutable empty map.
            Timber.d(e, "ds.source is not a Map, but: " + mSource);
            source = Collections.emptyMap();
        }
        return source;
    }

    public List<Map<String, Object>> getSourceAsList() {
        return (List<Map<String, Object>>) ValueConverter.toList(mSource);
    }

    /**
     * Returns the mapping of the headers.
     *
     * @return the mapping, can be empty but not null
     */
    public Map<String, String> getSourceHeaders() {
        // Only a map source is read here. A list source returns an empty map, although
        // getSourceMapping would read its first element.
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }
        // The cast does not check the value types, so non-string header values stay as they are
        // until read.
        Map<String, String> headers = (Map<String, String>) getSourceMapping().get("headers");
        if (headers == null) {
            return Collections.emptyMap();
        } else {
            return headers;
        }
    }

    /**
     * Returns the mapping of the source. Works even if the source is a list of json object.
     *
     * @return a mapping of the json object. If the source is a list, return the 1st element of the
     * list
     */
    public Map<String, Object> getSourceMapping() {
        Map<String, Object> source1stElement = getSource1stElement();
        // Needed because getSource1stElement returns null for a null source or a null first item.
        // The immutable empty map lets the mapping getters call get() without a null check.
        return source1stElement != null ? source1stElement : (Map<String, Object>)
                Collections.EMPTY_MAP;
    }

    /**
     * Return the type of the data source
     *
     * @return the type matched case-insensitively. returns null if type is not specified.
     */
    public Type getSourceType() {
        // Null when "type" is absent, UNDEFINED when it is unrecognised.
        return DataSource.Type.fromString(mType);
    }

    /**
     * Returns the url to use when source is a URL.
     *
     * @return a string of the URL of a remote service
     */
    public String getSourceUrl() {
        return ValueConverter.toStringOrEmpty(getSourceMapping().get("url"));
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the view used for the ds.
     *
     * @return a string of the view mapping. null if view does not exists.
     */
    public String getView() {
        return (String) getSourceMapping().get("view");
    }

    public Map<String, Object> getWebview() {
        return mWebview;
    }

    /**
     * Any failure, such as "headers" holding a non-map, yields null, the same as a missing
     * webview.
     */
    public Map<String, Object> getWebviewHeaders() {
        try {
            if (mWebview == null) {
                return null;
            }
            return (Map<String, Object>) mWebview.get("headers");
        } catch (Exception e) {
            return null;
        }

    }

    public String getWebviewHeight() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("height");
    }

    public String getWebviewHeightPhone() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("height_iPhone");
    }

    public String getWebviewHeightTablet() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("height_iPad");
    }

    public String getWebviewPosition() {
        if (mWebview == null) {
            return null;
        }
        return (String) mWebview.get("position");
    }

    public String getWebviewSource() {
        String source;
        if (mWebview == null) {
            return null;
        }
        source = (String) mWebview.get("source");
        // in case there is an url field, prioritize the source string and use the url as fallback
        String url = (String) mWebview.get("url");

        // Example: {"source":"a","url":"b"} gives "a", and {"url":"b"} gives "b".
        return source == null ? url : source;

    }

    /**
     * Returns true if datastore has a qr code;
     *
     * @return true if has code.
     */
    public boolean hasQRCode() {
        return mQR != null;
    }

    public boolean hasWebview() {
        return mWebview != null;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, keeping equal objects at equal hashes.
        return Arrays.hashCode(new Object[]{mCamera, mDefaultItem, mDocId, mHeaders, mLibrary, mParams, mQR, mReloadOn, mSource, mType, mUrl, mWebview});
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnumSource() {
        // Case-insensitive, so "ENUM" and "enum" both count.
        return (Type.fromString(mType) == Type.Enum);
    }

    public boolean isRawResponse() {
        return mRawResponse;
    }

    public boolean isSourceList() {
        return mSource instanceof List;
    }

    /**
     * Returns if the response should be rendered or not.
     *
     * @return true if the response should be rendered, false otherwise.
     */
    public boolean shouldRenderResponse() {
        return ValueConverter.toBoolean(mShouldRenderResponse);
    }

    @Override
    public String toString() {
        return "DataSource{" + "enabled=" + enabled + ", mCamera=" + mCamera + ", " +
                "mDefaultItem='" + mDefaultItem + '\'' + ", mDocId='" + mDocId + '\'' + ", " +
                "mHeaders=" + mHeaders + ", mLibrary=" + mLibrary + ", mParams=" + mParams + ", " +
                "mQR=" + mQR + ", mRawResponse=" + mRawResponse + ", mReloadOn=" + mReloadOn + ","
                + " mSource=" + mSource + ", mType='" + mType + '\'' + ", mUrl='" + mUrl + '\'' +
                ", mWebview=" + mWebview + ", mShouldRenderResponse=" + mShouldRenderResponse + '}';
    }
}
