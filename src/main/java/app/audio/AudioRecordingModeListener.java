package app.audio;

/**
 * A listener to get notified when audio recording mode changes.
 */
public interface AudioRecordingModeListener {

    /**
     * Called when audio recording mode changes.
     */
    void onChangeAudioRecordingMode(AudioRecordingController recordingController);

    /**
     * Called when audio recording mode is entered.
     */
    void onEnterAudioRecordingMode(AudioRecordingController recordingController);

    /**
     * Called when audio recording mode is exited.
     */
    void onExitAudioRecordingMode(AudioRecordingController recordingController);
}
