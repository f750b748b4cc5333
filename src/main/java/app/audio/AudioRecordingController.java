package app.audio;

import io.reactivex.Flowable;

/**
 * AudioRecordingController allows you to observe and control audio recording state.
 */
public interface AudioRecordingController {

    /**
     * Toggles between recording and pause modes.
     */
    void toggle();

    /**
     * @return the audio mode manager that manages this controller.
     */
    AudioModeManager getAudioModeManager();

    /**
     * Pauses audio recording.
     */
    void pause();

    /**
     * Starts or resumes audio recording.
     */
    void resume();

    /**
     * Returns whether recording was started.
     */
    boolean isResumed();

    /**
     * Exits audio recording mode.
     */
    void exitAudioRecordingMode();

    /**
     * Exits audio recording mode.
     */
    void exitAudioRecordingMode(boolean performAnimations);

    /**
     * @return Flowable with visualizer values.
     */
    Flowable getVisualizerFlowable();

    /**
     * @return the current recording time position.
     */
    int getCurrentPosition();

    /**
     * Adds a listener that listens to audio recording events.
     */
    void addAudioRecordingListener(AudioRecordingListener audioRecordingListener);

    /**
     * Removes a listener from audio recording events.
     */
    void removeAudioRecordingListener(AudioRecordingListener audioRecordingListener);

    /**
     * @return true if the recording is ready to start, false otherwise.
     */
    boolean isReady();
}
