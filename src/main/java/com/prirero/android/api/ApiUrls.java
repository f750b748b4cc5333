/*
 * Builds server URL strings by appending fixed paths to a base made of the server URL,
 * "/api/v1/eid/" and the eid, which eidApiUrlBuilder produces. Most builders return an empty
 * string when the server URL or eid is null, so callers get "" instead of a URL containing "null".
 * sessionUrl puts the eid in a query string rather than the path. attachmentUrl and
 * signedAssetPlaylistUrl have no null checks of their own and rely on the builders they call.
 */
package com.prirero.android.api;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.domain.data.model.PrireRoEvent;

import app.branding.ApiConfig;
import app.capture2.CaptureUtils;

import text.StringTable;

public abstract class ApiUrls {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        CaptureUtils captureUtils = PrireRoApplication.captureUtils;
    }

    public static String appScriptsUrl(String appScriptsServerUrl, String eid, String scriptName) {
        if (appScriptsServerUrl != null && eid != null) {
            return baseUrl(appScriptsServerUrl, eid) + "/appscripts/" + scriptName;
        }

        return "";
    }

    public static String bootstrapResourcesUrl(String serverUrl, String eid) {
        if (serverUrl != null && eid != null) {
            return baseUrl(serverUrl, eid) + "/webapp/bootstrap-resources";
        }

        return "";
    }

    public static String brandingUrl() {
        return ApiConfig.getServerUrl() + StringTable.get(7630) + "?branding=examplebrand&scheme=examplebrand&with_testing=true&all=true";
    }

    public static String docUrl(String serverUrl, String eid, String docId) {
        if (serverUrl != null && eid != null) {
            return baseUrl(serverUrl, eid) + "/webapp/doc?id=" + docId;
        }

        return "";
    }

    public static String baseUrl(String serverUrl, String eid) {
        return eidApiUrlBuilder(serverUrl, eid).toString();
    }

    /**
     * Returns null for a null event; otherwise joins the node URL, "/eid/" and the eid, without
     * the /api/v1 prefix that eidApiUrlBuilder adds.
     */
    public static StringBuilder eventUrl(PrireRoEvent event) {
        if (event == null) {
            return null;
        }

        return new StringBuilder().append(event.getNodeUrl()).append("/eid/").append(event.getEid());
    }

    /**
     * For server "h" and eid "42" this yields "h/api/v1/eid/42"; an empty builder comes back when
     * either argument is null.
     */
    public static StringBuilder eidApiUrlBuilder(String serverUrl, String eid) {
        if (serverUrl != null && eid != null) {
            return new StringBuilder().append(serverUrl).append("/api/v1/eid/").append(eid);
        }

        return new StringBuilder();
    }

    public static String attachmentUrl(String baseUrl, String eid, String docId, String attachmentId) {
        // If docUrl returns "" because the server or eid is null, the result is only
        // "&attachment=" followed by the id.
        return docUrl(baseUrl, eid, docId) + "&attachment=" + attachmentId;
    }

    public static String signedAssetPlaylistUrl(String serverUrl, String eid, String assetId) {
        // A null server or eid leaves the base empty, so the result begins with
        // "/webapp/signed-asset/".
        return baseUrl(serverUrl, eid) + "/webapp/signed-asset/" + assetId + "/index.m3u8";
    }

    public static String offlineUrl(String serverUrl, String eid) {
        if (serverUrl != null && eid != null) {
            return baseUrl(serverUrl, eid) + "/offline";
        }

        return "";
    }

    public static String sessionUrl(String serverUrl, String eid) {
        if (serverUrl != null && eid != null) {
            return serverUrl + "/api/v1/webapp/session?eid=" + eid;
        }

        return "";
    }
}
