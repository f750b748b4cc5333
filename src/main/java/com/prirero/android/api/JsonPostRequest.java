/*
 * Prepares JSON POST requests for one fixed URL. The constructor fixes the headers once.
 * buildRequest serializes a map body with the shared Jackson mapper into a POST request. execute
 * then sends a built request synchronously through the app's OkHttp client.
 */
package com.prirero.android.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.prirero.android.utils.JsonMapperProvider;

import text.StringTable;

import app.services.AppContainer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class JsonPostRequest {
    public final String url;
    public final Headers headers;
    public final MediaType contentType = MediaType.parse(StringTable.get(7641));

    public JsonPostRequest(String url, Map<String, String> headerMap) {
        this(url, headerMap, 0);
    }

    public JsonPostRequest(String url, Map<String, String> headerMap, int ignored) {
        this.url = url;
        var requestHeader = new Headers.Builder();

        // Caller headers replace the defaults entirely; only a null or empty map yields the JSON
        // Accept and Content-Type pair.
        if ((headerMap != null) && (!headerMap.isEmpty())) {
            for (Map.Entry<String, String> header : headerMap.entrySet()) {
                requestHeader.add(header.getKey(), header.getValue());
            }
        } else {
            requestHeader.add("Accept", "application/json");
            requestHeader.add("Content-Type", "application/json");
        }
        headers = requestHeader.build();
    }

    public Response execute(Request request) throws IOException {
        // Blocks the calling thread; the caller owns the returned Response and must close it.
        return AppContainer.okHttpClientProvider().newCall(request).execute();
    }

    public final Request buildRequest(Map body) throws JsonProcessingException {
        byte[] content = JsonMapperProvider.getObjectMapper().writeValueAsBytes(body);
        // The body's media type always comes from contentType, whatever Content-Type the header
        // map supplies.
        RequestBody requestBody = RequestBody.create(contentType, content);

        return new Request.Builder().url(url).post(requestBody).headers(headers).build();
    }
}
