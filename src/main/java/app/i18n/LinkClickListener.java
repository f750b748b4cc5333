/*
 * Click listener that carries a media target. On click it finds the PrireRoActivity hosting the
 * tapped view and opens the content through ContentHelper. The kind of viewer depends on the
 * isVideo flag set at construction.
 */
package app.i18n;

import android.view.View;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ContentHelper;
import com.prirero.android.helpers.ViewHelperKt;

public final class LinkClickListener implements View.OnClickListener {
    public final boolean isVideo;
    public final String url;
    public final String title;
    public final String imageUrl;

    /**
     * The argument order is url, title, imageUrl, then isVideo, and ImageLoadListener passes its
     * fields in that order.
     */
    public LinkClickListener(String str, String str2, String str3, boolean z) {
        this.isVideo = z;
        this.url = str;
        this.title = str2;
        this.imageUrl = str3;
    }

    @Override
    public final void onClick(View view) {
        PrireRoActivity findPrireRoActivity = ViewHelperKt.findPrireRoActivity(view);
        // Does nothing when the view has no PrireRoActivity. Videos open the player with url and
        // title; anything else opens imageUrl fullscreen.
        if (findPrireRoActivity != null) {
            if (this.isVideo) {
                ContentHelper.openPlayer(findPrireRoActivity, this.url, this.title);
            } else {
                ContentHelper.openFullscreenImage(view, this.imageUrl);
            }
        }
    }
}
