package com.prirero.android.api;

import android.net.Uri;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import java.util.Collections;
import java.util.Map;

import app.i18n.ValueConverter;

/**
 * Represents a typed url like "prirero://function", used to store authority and query parameters
 * required to initialize a {@code PrireRoFunction}.
 */
public class PrireRoUri {
    /**
     * The authority component of this URI.
     */
    public String authority;

    /**
     * Whether or not this uri targets something before the app is started.
     */
    public boolean beforeStart;

    /**
     * The parameters as a map of key/value pairs.
     */
    public Map params;

    /**
     * Query string extracted from the uri.
     */
    public String queryParams;

    /**
     * The parsed uri.
     */
    public Uri rootUri;

    /**
     * The scheme used for the url (i.e. prirero:// -> "prirero")
     */
    public String scheme;

    public PrireRoUri() {
    }

    /**
     * Create a new PrireRoUri from a url string.
     *
     * @param url the string representation of the url, i.e. "prirero://function"
     * @return an instance of a PrireRoUri.
     */
    public static PrireRoUri parse(String url) {
        // Any exception, such as one from a null url, is logged and turned into an EmptyUri, so
        // this never returns null.
        Uri uri = null;

        try {
            uri = Uri.parse(url);
            // The marker is searched in the raw string, not through Uri, and the query text is cut
            // from the same raw string.
            int functionFlagIndex = url.indexOf(StringTable.get(7626));
            PrireRoUri function = new PrireRoUri();
            function.rootUri = uri;

            // Determine scheme and authority.
            function.scheme = uri.getScheme();
            function.authority = uri.getAuthority();

            // Parse query parameters.
            String queryStr = functionFlagIndex > 0 ? url.substring(functionFlagIndex + 1) : null;
            function.queryParams = (queryStr != null) ? queryStr.trim() : null;

            // params stays null on this path; only fromParams fills it.
            return function;
        } catch (Exception x) {
            Logger2.logErrorWithThrowable("e", "Caught exception while trying to parse uri", x);
            return new EmptyUri();
        }

    }

    /**
     * A missing "method" gives an empty authority and missing "params" gives an empty map; rootUri
     * and queryParams stay null. A null map throws and is turned into an EmptyUri.
     */
    public static PrireRoUri fromParams(Map<String, Object> params) {
        try {
            PrireRoUri uri = new PrireRoUri();

            uri.scheme = "prirero";
            uri.authority = ValueConverter.toStringOrEmpty(params.get("method"));

            Map paramsMap = ValueConverter.toMap(params.get("params"));
            uri.params = paramsMap != null ? paramsMap : Collections.emptyMap();

            return uri;
        } catch (Exception x) {
            Logger2.logErrorWithThrowable("e", "Caught exception while trying to parse uri", x);
            return new EmptyUri();
        }
    }

    /**
     * Create a new function from the uri's authority.
     *
     * @return an instance of a {@code PrireRoFunction}
     */
    public PrireRoFunction toFunction() {
        return PrireRoFunction.create(this);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PrireRoUri{");
        sb.append("mAuthority='").append((this.authority));
        sb.append("', mBeforeStart=").append(this.beforeStart);
        sb.append(", mQueryParams='").append(this.queryParams);
        sb.append("', mParams=").append(this.params);
        sb.append(", mRootUri=").append(this.rootUri);
        sb.append(", mScheme='").append(this.scheme).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
