/*
 * Holds the arguments of a FeedVideoKt.FeedVideo call and replays them when invoked with a
 * Composer and an Integer. The constructor captures the video data, a boolean, three strings, a
 * one-argument callback and the changed flags. invoke feeds them back in that order, followed by
 * the composer and the adjusted flags, and returns Unit. Both switch branches are identical, so
 * every kind yields the same call.
 */
package app.compose.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.prirero.android.homefeed.composables.FeedVideoKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import media.VideoData;

import androidx.compose.runtime.Composer;

public final class HomeFeedCardLambda implements Function2 {
    public final int kind;
    public final VideoData $performToggle;
    public final boolean $onToggle;
    public final String $onDismiss;
    public final String $title;
    public final String $onConfirm;
    public final Function1 $onCancel;
    public final int $changedFlags;

    /**
     * aspectRatio is stored in $onToggle, durationInMins in $onDismiss, videoUrl in $title,
     * onPlayVideo in $onConfirm and img in $onCancel; invoke passes them to FeedVideo in this same
     * sequence, so reordering either side swaps FeedVideo's arguments.
     */
    public HomeFeedCardLambda(VideoData mobileHomeMedia, boolean aspectRatio, String durationInMins, String videoUrl, String onPlayVideo, Function1 img, int changedFlags, int kind) {
        this.kind = kind;
        this.$performToggle = mobileHomeMedia;
        this.$onToggle = aspectRatio;
        this.$onDismiss = durationInMins;
        this.$title = videoUrl;
        this.$onConfirm = onPlayVideo;
        this.$onCancel = img;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object patternForKind, Object imageKind) {
        switch (this.kind) {
            case 0: {
                VideoData mobileHomeMedia = this.$performToggle;
                boolean errorFailedMerge = this.$onToggle;
                String aspectRatio = this.$onDismiss;
                String durationInMins = this.$title;
                String videoUrl = this.$onConfirm;
                Function1 onPlayVideo = this.$onCancel;
                // The first argument must be a Composer and the second an Integer, or these casts
                // throw ClassCastException before FeedVideo runs.
                Composer img = (Composer) patternForKind;
                ((Integer) imageKind).intValue();
                // No defaults mask is captured or passed; the changed flags, with bit 0 forced on,
                // are the last argument, so a captured 4 becomes 5 before updateChangedFlags.
                FeedVideoKt.FeedVideo(mobileHomeMedia, errorFailedMerge, aspectRatio, durationInMins, videoUrl, onPlayVideo, img, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                VideoData mobileHomeMedia = this.$performToggle;
                boolean errorFailedMerge = this.$onToggle;
                String aspectRatio = this.$onDismiss;
                String durationInMins = this.$title;
                String videoUrl = this.$onConfirm;
                Function1 onPlayVideo = this.$onCancel;
                Composer img = (Composer) patternForKind;
                ((Integer) imageKind).intValue();
                FeedVideoKt.FeedVideo(mobileHomeMedia, errorFailedMerge, aspectRatio, durationInMins, videoUrl, onPlayVideo, img, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
