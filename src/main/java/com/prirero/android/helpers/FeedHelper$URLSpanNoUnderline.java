/*
 * URLSpan that draws its link without underline and, on click, navigates the widget's navigation
 * controller to the custom-tab destination, using a bundle built from the URL, instead of
 * URLSpan's default handling.
 */
package com.prirero.android.helpers;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.navigation.Navigation;

import app.branding.CommonUtils;

import com.jnj.prirero.events.R;

@SuppressLint("ParcelCreator")
class FeedHelper$URLSpanNoUnderline extends URLSpan {

    @Override
    public final void onClick(View widget) {
        String url = getURL();
        Navigation.findNavController(widget).navigate(R.id.to_custom_tab, CommonUtils.urlToBundle(url), null);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    protected FeedHelper$URLSpanNoUnderline() {
        // The no-argument constructor leaves the URL null.
        super((String) null);
    }

    FeedHelper$URLSpanNoUnderline(String url) {
        super(url);
    }
}
