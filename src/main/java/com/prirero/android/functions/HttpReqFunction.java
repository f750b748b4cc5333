package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import app.services.AppContainer;

import com.prirero.android.api.RawPostClient;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import tasks.BackgroundTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Sends an HTTP request on a background task, using the url, headers, method and body parameters.
 * One method name sends a PUT, either of the body text or of a file when the body starts with '@';
 * "POST" sends the body through RawPostClient. Any other method, and any status below 200 or from
 * 400 up, ends with an exception inside the task, and the task's onError logs it.
 */
class HttpReqFunction extends PrireRoFunction {

    protected static final String TAG = "HttpReqFunction";

    public HttpReqFunction() {}

    @Override
    public void execute(Fragment target) {

        Map<String, Object> params = getParameters();
        final ArrayList multiPart = (ArrayList) params.get(StringTable.a(3260));
        final String requestJsonBody = (String) params.get("body");
        Map headers = (Map) params.get("headers");

        // The client keeps the url and headers, which the PUT paths read back from it.
        final RawPostClient urlLoader = new RawPostClient((String) params.get("url"), headers);
        final String method = (String) params.get("method");

        BackgroundTask backgroundTask = new BackgroundTask() {
            @Override
            public void doInBackground() throws Exception {

                int responseCode = 0;

                // The method match ignores case; a null method matches neither branch and reaches
                // the error branch.
                if(StringTable.a(1096).equalsIgnoreCase(method)) {

                    // The PUT path needs a non-empty body: an empty body throws
                    // StringIndexOutOfBoundsException and a null body NullPointerException, both
                    // inside doInBackground.
                    if(requestJsonBody.charAt(0)=='@') {
                        // a leading '@' means the body is the path of a file to upload
                        File bodyFile = new File(requestJsonBody.substring(1));
                        MediaType.parse("application/json; charset=utf-8");
                        Headers.Builder builder = new Headers.Builder();
                        // Caller headers replace the defaults completely; the JSON Accept and
                        // Content-Type headers are only added when no headers were given.
                        Map clientHeaders = urlLoader.headers;
                        if (clientHeaders != null && !clientHeaders.isEmpty()) {
                            for (Map.Entry entry : (Set<Map.Entry>) clientHeaders.entrySet()) {
                                builder.add((String) entry.getKey(), (String) entry.getValue());
                            }
                        } else {
                            builder.add("Accept", "application/json");
                            builder.add("Content-Type", "application/json");
                        }
                        Headers requestHeaders = builder.build();
                        // The file is sent as the body with media type database/couchdb.
                        RequestBody body = RequestBody.create(MediaType.parse("database/couchdb"), bodyFile);
                        Request request = new Request.Builder().url(urlLoader.url).put(body).headers(requestHeaders).build();
                        // Try-with-resources closes the response; only its status code is kept.
                        try (Response response = AppContainer.okHttpClientProvider().newCall(request).execute()) {
                            responseCode = response.code();
                        }
                    } else {
                        // getBytes uses the default charset, which is UTF-8 on Android.
                        byte[] bytes = requestJsonBody.getBytes();
                        MediaType type = MediaType.parse("application/json; charset=utf-8");
                        Headers.Builder builder = new Headers.Builder();
                        Map clientHeaders = urlLoader.headers;
                        if (clientHeaders != null && !clientHeaders.isEmpty()) {
                            for (Map.Entry entry : (Set<Map.Entry>) clientHeaders.entrySet()) {
                                builder.add((String) entry.getKey(), (String) entry.getValue());
                            }
                        } else {
                            builder.add("Accept", "application/json");
                            builder.add("Content-Type", "application/json");
                        }
                        Headers requestHeaders = builder.build();
                        RequestBody body = RequestBody.create(type, bytes);
                        Request request = new Request.Builder().url(urlLoader.url).put(body).headers(requestHeaders).build();
                        try (Response response = AppContainer.okHttpClientProvider().newCall(request).execute()) {
                            responseCode = response.code();
                        }
                    }

                } else if("POST".equalsIgnoreCase(method)) {

                    // A null body sends an empty POST instead of failing.
                    if(requestJsonBody!=null) {
                        responseCode = urlLoader.postBytes(requestJsonBody.getBytes("UTF-8"));
                    } else {
                        responseCode = urlLoader.postBytes(new byte[0]);
                    }
                } else {
                    String message = "Unimplemented httpreq op: " + params.get("method");
                    Logger2.logError(TAG, message);
                    throw new IllegalArgumentException(message);
                }

                // Codes 200 to 399 pass, so 201 and 304 count as success, while 404 or 500 throw.
                if(responseCode < 200 || responseCode >= 400) {
                    throw new IOException("Request failed with code " + responseCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logging holds the Logger2 class monitor, so it does not interleave with other
                // code synchronized on that class.
                synchronized (Logger2.class) {
                    Timber.tag(TAG).e(e, "Failed with error");
                }
            }
        };
        // Nothing from the response reaches target; a failed request is only logged.
        backgroundTask.execute();

    }
}
