/*
 * Fetches activation pages for a branding over OkHttp. fetch builds a GET request for the URL from
 * AppHelpers and enqueues it on the client from AppContainer. Response handling goes to a
 * MultiCallback holding this requester and the caller's Callbacks. baseUrl starts from a
 * StringTable entry and can be replaced through setBaseUrl.
 */
package app.net.handler;

import android.os.Handler;
import android.os.Looper;

import com.prirero.android.PrireRoApplication;

import text.StringTable;

import app.branding.AppHelpers;
import app.services.AppContainer;

import callbacks.MultiCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Requests activation pages for a branding.
 */
public final class NetworkRequester implements BrandingManager {

    public String baseUrl;
    public final Handler mainHandler;

    public NetworkRequester() {
        final PrireRoApplication app = PrireRoApplication.instance;
        app.isTablet();
        this.baseUrl = StringTable.get(712);
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Launches an asynchronous GET request to the activation pages URL and notifies the callbacks.
     *
     * @param branding active branding
     * @param callbacks completion hooks
     */
    public final void fetch(final String branding,
                            final Callbacks callbacks) {

        final OkHttpClient client = AppContainer.okHttpClientProvider();
        final String url = AppHelpers.getActivationPagesUrl(branding);

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = client.newCall(request);
        // enqueue returns at once. OkHttp runs the request on its own threads and reports to
        // MultiCallback there, not on the calling thread.
        call.enqueue(new MultiCallback(1, this, callbacks));
    }

}
