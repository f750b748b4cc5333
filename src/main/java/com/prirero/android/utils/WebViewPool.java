package com.prirero.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import app.capture2.CaptureUtils;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.ui.elements.PrireRoWebView;

import java.util.HashMap;

/**
 * Caches PrireRoWebView instances by url and index so a loaded page can be shown again.
 */
public final class WebViewPool {
    public static WebViewPool instance;

    static {
        // reads PrireRoApplication's static state so that class is initialised first
        CaptureUtils captureUtils = PrireRoApplication.captureUtils;
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap views = new HashMap();

    public WebViewPool() {
    }

    /**
     * The class lock guards the null check, so only one pool is ever created.
     */
    public static synchronized WebViewPool getInstance() {
        WebViewPool webViewPool;
        synchronized (WebViewPool.class) {
            if (instance == null) {
                instance = new WebViewPool();
            }
            webViewPool = instance;
        }
        return webViewPool;
    }

    public final PrireRoWebView getWebView(Context context, String url, HashMap params, boolean reuse, int index) {
        // The key is the url/index pair itself, so each distinct pair has its own
        // slot.
        Pair key = new Pair(url, Integer.valueOf(index));
        PrireRoWebView cached = (PrireRoWebView) this.views.get(key);
        // With reuse false, a fresh view is loaded every time and never stored.
        if (!reuse || cached == null) {
            PrireRoWebView created = new PrireRoWebView(context);
            created.loadUrlWithParams(url, params);
            if (reuse) {
                if (!this.views.containsKey(key)) {
                    this.views.put(key, created);
                } else {
                    created = (PrireRoWebView) this.views.get(key);
                }
            }
            return created;
        }
        // Android rejects adding a view that already has a parent, so it is detached first.
        if (cached.getParent() != null) {
            ((ViewGroup) cached.getParent()).removeView(cached);
        }
        return cached;
    }
}
