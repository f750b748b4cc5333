/*
 * Handles the player view's fullscreen and subtitles buttons. Fullscreen opens the player for the
 * stored url and title through the activity found from playerView. Subtitles work on two shared
 * state holders, the track list and an on/off flag. A single track is toggled directly, keeping
 * the flag and captionsView's visibility in step, while any other count shows a picker whose
 * callbacks get captionsView and the flag.
 */
package app.compose.lambdas;

import androidx.fragment.app.DialogFragment;

import captions.CaptionItem;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment;
import com.prirero.android.helpers.ContentHelper;
import com.prirero.android.helpers.ViewHelperKt;
import com.prirero.player.view.PrireRoPlayerView;

import androidx.compose.runtime.MutableState;

import app.lambdas.LambdaDispatcher;

import player.PlayerViewListener;

import text.StringTable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Player view callbacks for the fullscreen and subtitles buttons.
 */
public final class SubtitleControls implements PlayerViewListener {

    /**
     * Must hold a non-null List, because its size() is called before any null check.
     */
    public final MutableState subtitleTracks;
    /**
     * This is unboxed when one track exists, so it must hold a non-null Boolean.
     */
    public final MutableState subtitlesEnabled;
    public final String url;
    public final PrireRoPlayerView playerView;
    public final String shareTitle;
    public final PrireRoPlayerView captionsView;


    public SubtitleControls(
            PrireRoPlayerView playerView,
            final String url,
            final String title,
            final PrireRoPlayerView captionsView,
            final MutableState captionItemList,
            final MutableState isSubtitlesEnabled
    ){
        this.playerView = playerView;
        this.url = url;
        shareTitle =  title;
        this.captionsView = captionsView;

      this.subtitleTracks = captionItemList;
      this.subtitlesEnabled = isSubtitlesEnabled;
    }

    /**
     * Fullscreen button click callback.
     */
    @Override
    public final void onFullScreenButtonClick() {
        // Nothing opens when the player view is not inside a PrireRoActivity.
        PrireRoActivity activity = ViewHelperKt.findPrireRoActivity(playerView);

        if (activity != null) {
            ContentHelper.openPlayer(activity, url, shareTitle);
        }

    }

    /**
     * With a single track, toggles it on or off; otherwise shows the captions picker.
     */
    @Override
    public final void onSubtitlesClick() {
        // With one track and subtitles on, f_2.l().c() runs, then the flag becomes false and
        // captionsView hides subtitles.
        if (((List) subtitleTracks.getValue()).size() == 1 && (Boolean) subtitlesEnabled.getValue()) {
            com.bumptech.glide.f_2.l().c();
            subtitlesEnabled.setValue(Boolean.FALSE);
            captionsView.setShowSubtitles(false);
        } else if (((List) subtitleTracks.getValue()).size() == 1 && (Boolean) subtitlesEnabled.getValue() == false) {

                // With one track and subtitles off, the first track goes to f_2.l().l, then
                // subtitles switch on even if no track was found.
                List value = (List) subtitleTracks.getValue();
                if (value != null) {
                    CaptionItem item = (CaptionItem) CollectionsKt.firstOrNull(value);
                    if (item != null) {
                        com.bumptech.glide.f_2.l().l(item);
                    }
                }
                subtitlesEnabled.setValue(Boolean.TRUE);
                captionsView.setShowSubtitles(true);

        } else {
            // Zero tracks, or two or more (e.g. three), show the picker. It is created first and
            // shown only if both the host activity and its fragment manager exist.
            DialogFragment fragment = new CaptionsBottomSheetDialogFragment(
                    (List)subtitleTracks.getValue(),
                    new LambdaDispatcher(17, captionsView, subtitlesEnabled),
                    new com.pspdfkit.document.image.b_2(21, captionsView, subtitlesEnabled)
            );
            androidx.fragment.app.f0_2 hostActivity = ViewHelperKt.findPrireRoActivity(captionsView);
            if (hostActivity != null) {
                androidx.fragment.app.y0_2 fm = hostActivity.getSupportFragmentManager();
                if (fm != null) {
                    fragment.show(fm, StringTable.get(1176));
                }
            }
        }
    }
}
