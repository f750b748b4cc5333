/*
 * Checks that a video config is given, throwing a RuntimeException when it is null. No other view
 * property is set from the config here.
 */
package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementConfig;

import text.StringTable;

public class VideoElementPresenterImpl implements VideoElementContract.VideoElementPresenter {

    private VideoElementContract.VideoElementView videoElementView;

    public VideoElementPresenterImpl(VideoElementContract.VideoElementView videoElementView) {
        this.videoElementView = videoElementView;
    }

    @Override
    public void setup(VideoElementConfig imageElementConfig) {
        if (imageElementConfig == null) {
            throw new RuntimeException(StringTable.get(5562));
        }

    }

    public void setupVideoUrl(CardElementConfig imageElementConfig) {
    }

}
