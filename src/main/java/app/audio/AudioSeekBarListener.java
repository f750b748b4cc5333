/*
 * Passes user drags on a SeekBar to an AudioView. Starting a touch sets the view's y and stores
 * the bar's progress; each user move while y is true stores the new progress and passes it to i.
 * Releasing the touch clears y, passes the last stored progress to i and calls seekTo on e. Touch
 * start and touch stop do nothing when e is null.
 */
package app.audio;

import android.widget.SeekBar;

import com.pspdfkit.ui.audio.AudioView;

/**
 * Tracks seek bar drags on an AudioView and seeks when the drag ends.
 */
public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioView view;
    public int lastProgress;

    public AudioSeekBarListener(AudioView audioView) {
        view = audioView;
        lastProgress = 0;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            AudioView audioView = view;
            if (audioView.y) {
                // Progress changes made by code arrive with fromUser false and are ignored.
                lastProgress = progress;
                audioView.i(progress, true);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        AudioView audioView = view;
        if (audioView.e != null) {
            audioView.y = true;
            lastProgress = seekBar.getProgress();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        AudioView audioView = view;
        if (audioView.e != null) {
            audioView.y = false;
            audioView.i(lastProgress, true);
            audioView.e.seekTo(lastProgress);
        }
    }
}
