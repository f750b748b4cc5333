/*
 * Navdoc for an HTTP resource, holding a URL, request headers and a no-cache switch, all mapped
 * from JSON and read through getters.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

public class HttpNavDoc extends NavDoc {

	private static final long serialVersionUID = 6523237552750936642L;

	@JsonProperty("url") protected String url;
	@JsonProperty("headers") private Map<String, Object> mRequestHeaders;
	@JsonProperty("no_cache") private boolean noCache;


	public Map<String, Object> getRequestHeaders() {
		// An absent headers object yields an immutable empty map, so callers can iterate without a
		// null check but cannot put headers into the result.
		return mRequestHeaders == null ? Collections.emptyMap() : mRequestHeaders;
	}

	public String getUrl() {
		return url;
	}

	public boolean isNoCache() {
		return noCache;
	}
}
