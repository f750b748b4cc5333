/*
 * Opens the media behind a message when invoked. A non-empty video URL opens the player with the
 * message's video id; otherwise, the image state's request data opens in fullscreen from the
 * anchor view. Both type branches behave identically and always return true.
 */
package app.compose.lambdas;

import android.view.View;

import app.feed.elements.Message2;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ContentHelper;

import streaming.LiveStreamHLSParser;

import kotlin.jvm.functions.Function0;

/**
 * Opens the video player when the item has a video URL, otherwise opens the image in fullscreen.
 */
public final class ShareLinkAction implements Function0 {

    public final View anchor;
    public final Message2 info;
    public final int type;
    public final PrireRoActivity activity;
    public final coil.compose.AsyncImagePainter imageState;


    public ShareLinkAction(final Message2 info, final PrireRoActivity activity, final View anchor, final coil.compose.AsyncImagePainter imageState, final int type) {
        this.type = type;
        this.info = info;
        this.activity = activity;
        this.anchor = anchor;
        this.imageState = imageState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                String link = this.info.videoUrl;
                // Null and empty URLs both take the image branch; for example, videoUrl "" opens
                // the image.
                if (!(link == null || link.length() == 0)) {

                    // With a video URL but no activity, nothing opens, yet invoke still returns
                    // true.
                    if (this.activity != null) {
                        // The stored URL is passed through LiveStreamHLSParser.parse before it
                        // reaches the player.
                        String playbackUrl = LiveStreamHLSParser.parse(this.info.videoUrl);
                        ContentHelper.openPlayer(this.activity, this.info.videoId, playbackUrl);
                    }

                } else {
                    // The string form of imageState.j().b is the image source; imageState must be
                    // non-null here or this throws.
                    ContentHelper.openFullscreenImage(this.anchor, this.imageState.j().b.toString());
                }

                return Boolean.TRUE;
            }
            default: {
                String link = this.info.videoUrl;
                if (!(link == null || link.length() == 0)) {

                    if (this.activity != null) {
                        String playbackUrl = LiveStreamHLSParser.parse(this.info.videoUrl);
                        ContentHelper.openPlayer(this.activity, this.info.videoId, playbackUrl);
                    }

                } else {
                    ContentHelper.openFullscreenImage(this.anchor, this.imageState.j().b.toString());
                }

                return Boolean.TRUE;
            }
        }
    }
}
