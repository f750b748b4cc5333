package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElement;

/** Contract between the video presenter and the video view. */
public interface VideoElementContract {

    interface VideoElementPresenter extends CardElement.ElementPresenter<VideoElementConfig> {
    }

    interface VideoElementView extends CardElement.ElementView {

        void setVideoUrl(String videoUrl);

        void enableVideo();

        void disableVideo();
    }
}
