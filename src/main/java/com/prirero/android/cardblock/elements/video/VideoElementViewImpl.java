/*
 * Builds a vertical LinearLayout holding a VideoView that plays from a stored URL with media
 * controls. setupView stores the parent and passes the config to the presenter. The first getView
 * then builds the container, and only adds the player when the video is enabled. Later getView
 * calls detach and return the same container without rebuilding. retriveVideoFrameFromVideo reads
 * one frame from a video path and posts it into an ImageView on the UI thread.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

import text.StringTable;

import java.io.IOException;
import java.util.HashMap;

import timber.log.Timber;

public class VideoElementViewImpl extends CardElementImpl<VideoElementConfig> implements VideoElementContract.VideoElementView {

    private LinearLayout mainContainer;
    private boolean isVideoEnabled;
    /**
     * Set only through setVideoUrl, which rejects null.
     */
    private String videoUrl;

    private VideoElementContract.VideoElementPresenter videoElementPresenter;

    public VideoElementViewImpl() {
        super();
        videoElementPresenter = new VideoElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // Reuse path: the cached container is only detached from its old parent and returned.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            addVideoPlayerEventually();

        }
        return mainContainer;
    }

    @Override
    public void setupView(View parent) {
        // The parent must be set before building, because its context creates every view.
        setParent(parent);
        videoElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setBackgroundColor(int color) {}

    @Override
    public void setVideoUrl(String imageUrl) {
        // A null URL fails at once rather than later inside Uri.parse during building.
        if (imageUrl == null) {
            throw new RuntimeException(StringTable.get(7453));
        }

        this.videoUrl = imageUrl;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {}

    @Override
    public void enableVideo() {
        isVideoEnabled = true;
    }

    private void addVideoPlayerEventually() {
        Context context = this.parent.getContext();

        // A disabled video leaves the container empty.
        if (isVideoEnabled) {
            VideoView videoView = new VideoView(context);
            // The height is a fixed 400 in pixel units, while the width fills the parent.
            videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));

            final MediaController mediaController = new MediaController(context);
            // Anchors the media controller's play and seek controls to the video view.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            Uri videoUri = Uri.parse(this.videoUrl);
            videoView.setVideoURI(videoUri);

            // A tap on the video starts playback, so nothing plays until the user taps.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.start();
                }
            });

            this.mainContainer.addView(videoView);
        }
    }
    private void addThumbnailVideoEventually() {
        Context context = this.parent.getContext();

        if (isVideoEnabled) {
            ImageView thumbnail = new ImageView(context);
            thumbnail.setId(R.id.cb_image_video_thumbnail);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            thumbnail.setLayoutParams(layoutParams);

            retriveVideoFrameFromVideo(thumbnail, videoUrl);

            // Set thumbnail
            this.mainContainer.addView(thumbnail);
        }
    }

    private Bitmap getVideoThumbnail() {
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
        return thumb;
    }

    @Override
    public void disableVideo() {
        isVideoEnabled = false;
    }

    public void initContainer() {
        Context context = this.parent.getContext();

        // Container
        this.mainContainer = new LinearLayout(context);
        this.mainContainer.setId(R.id.cb_video_container);

        // The container fills its parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        this.mainContainer.setLayoutParams(layoutParams);

        this.mainContainer.setOrientation(LinearLayout.VERTICAL);

    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Retrieve a frame from the URI give to the video.
     * @param thumbnail the final view once the thumbnail is retrieved
     * @param videoPath the URI of the video.
     */

    public void retriveVideoFrameFromVideo(final ImageView thumbnail, final String videoPath)
    {
        // Declared outside the try so that the finally block can release it whichever way the try
        // ends.
        MediaMetadataRetriever mediaMetadataRetriever = null;

        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();

            // Uses the overload that takes a path or URI plus a header map, here empty, which also
            // accepts network URIs.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());

            final Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();

            // The view update operation should be performed on UI thread.
            thumbnail.post(() -> thumbnail.setImageBitmap(bitmap));
        }
        catch (Exception ex)
        {
            // Any failure while opening or reading the source is only logged, and the ImageView
            // keeps whatever it showed before.
            Timber.e(ex);
        }
        finally

        {
            // The release runs after success or failure. An IOException from release is logged and
            // not rethrown.
            if (null != mediaMetadataRetriever)

                try
                {
                    mediaMetadataRetriever.release();
                }
                catch (IOException e)
                {
                    Timber.e(e);
                }
        }
    }
}
