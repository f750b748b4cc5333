package app.audio;

import com.pspdfkit.ui.audio.AudioView;

/**
 * Posts a delayed update to an AudioView when the audio playback mode changes.
 */
public final class AudioPlaybackModeHandler implements AudioModeListener, AudioPlaybackModeListener {

    /**
     * The audio view we are operating on.
     */
    public final AudioView view;

    /**
     * The currently pending delayed update.
     */
    public DispatchRunnable pendingUpdate;

    public AudioPlaybackModeHandler(AudioView view) {
        this.view = view;
    }

    @Override
    public void onEnterAudioPlaybackMode(AudioPlaybackMode audioPlaybackMode) {
        // No pre processing.
    }

    /**
     * Changes less than 100 ms apart collapse into one update that carries the latest mode.
     */
    @Override
    public void onChangeAudioPlaybackMode(final AudioPlaybackMode audioPlaybackMode) {
        // There is still pending work enqueued, let's remove the lingering update event, the new one will replace it.
        if (pendingUpdate != null) {
            view.removeCallbacks(pendingUpdate);
        }

        // pendingUpdate is not cleared after it runs. Removing callbacks for an update that
        // already ran has no effect.
        pendingUpdate = new DispatchRunnable(0, this, audioPlaybackMode);

        view.postDelayed(pendingUpdate, 100);
    }

    @Override
    public void onExitAudioPlaybackMode(AudioPlaybackMode audioPlaybackMode) {
        // No post processing.
    }
}
