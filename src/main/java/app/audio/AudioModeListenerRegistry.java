package app.audio;

/**
 * Mode listener registry. Allows observing audio modes.
 */
public interface AudioModeListenerRegistry {

    /**
     * Adds a listener to observe audio recording modes.
     */
    void addAudioRecordingModeChangeListener(AudioRecordingModeListener audioRecordingModeChangeListener);

    /**
     * Adds a listener to observe audio playback modes.
     */
    void addAudioPlaybackModeChangeListener(AudioPlaybackModeListener audioPlaybackModeChangeListener);

    /**
     * Removes a listener from audio recording mode observers.
     */
    void removeAudioRecordingModeChangeListener(AudioRecordingModeListener audioRecordingModeChangeListener);

    /**
     * Removes a listener from audio playback mode observers.
     */
    void removeAudioPlaybackModeChangeListener(AudioPlaybackModeListener audioPlaybackModeChangeListener);
}
