package app.audio;

import com.pspdfkit.ui.audio.AudioView;

/**
 * Posts a delayed update to an AudioView when the audio recording mode changes.
 */
public final class AudioRecordingModeHandler implements AudioRecordingListener, AudioRecordingModeListener {

    /**
     * The audio view we are operating on.
     */
    public final AudioView view;

    /**
     * The currently pending delayed update.
     */
    public DispatchRunnable pendingUpdate;

    public AudioRecordingModeHandler(AudioView view) {
        this.view = view;
    }

    @Override
    public void onEnterAudioRecordingMode(AudioRecordingController audioRecordingController) {
        // No pre processing.
    }

    /**
     * Changes less than 100 ms apart collapse into one update that carries the latest controller.
     */
    @Override
    public void onChangeAudioRecordingMode(final AudioRecordingController audioRecordingController) {
        // There is still pending work enqueued, let's remove the lingering update event, the new one will replace it.
        if (pendingUpdate != null) {
            view.removeCallbacks(pendingUpdate);
        }

        // pendingUpdate is not cleared after it runs. Removing callbacks for an update that
        // already ran has no effect.
        pendingUpdate = new DispatchRunnable(1, this, audioRecordingController);

        view.postDelayed(pendingUpdate, 100);
    }

    @Override
    public void onExitAudioRecordingMode(AudioRecordingController audioRecordingController) {
        // No post processing.
    }
}
