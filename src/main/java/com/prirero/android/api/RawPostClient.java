/*
 * Posts a raw byte body to a fixed URL through the app's OkHttp client and reports only the HTTP
 * status code. The headers are stored as given and converted to OkHttp headers on every call. When
 * the map is null or empty, JSON Accept and Content-Type headers are used instead.
 */
package com.prirero.android.api;

import com.prirero.android.utils.JsonMapperProvider;

import text.StringTable;

import app.services.AppContainer;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RawPostClient {

    public final String url;
    public final Map<String, String> headers;

    public RawPostClient(String url, Map<String, String> headers) {
        JsonMapperProvider.getObjectMapper();

        this.url = url;
        this.headers = headers;
    }

    public int postBytes(byte[] body) throws IOException {
        AppContainer.domainManagerProvider();

        MediaType jsonDataType = MediaType.parse(StringTable.get(7668));
        var requestHeaderBuilder = new Headers.Builder();

        Map<String, String> headerMap = headers;

        if ((headerMap != null) && (!headerMap.isEmpty())) {
            for (Map.Entry<String, String> header : headerMap.entrySet()) {
                requestHeaderBuilder.add(header.getKey(), header.getValue());
            }
        } else {
            requestHeaderBuilder.add("Accept", "application/json");
            requestHeaderBuilder.add("Content-Type", "application/json");
        }

        Headers requestHeader = requestHeaderBuilder.build();

        // The bytes are sent unchanged with no serialization here, so callers must pass an already
        // encoded body.
        RequestBody requestBody = RequestBody.create(jsonDataType, body);
        Request request = new Request
            .Builder()
            .url(url)
            .post(requestBody)
            .headers(requestHeader)
            .build();
        // Try-with-resources closes the response without reading its body. A status such as 404 or
        // 500 is returned as its code rather than thrown, while connection failures surface as
        // IOException.
        try (Response response = AppContainer.okHttpClientProvider().newCall(request).execute()) {
            return response.code();
        }
    }
}
