package app.audio;

/**
 * A listener to get notified when audio playback mode changes.
 */
public interface AudioPlaybackModeListener {

    /**
     * Called when audio playback mode changes.
     */
    void onChangeAudioPlaybackMode(AudioPlaybackMode audioPlaybackMode);

    /**
     * Called when audio playback mode is entered.
     */
    void onEnterAudioPlaybackMode(AudioPlaybackMode audioPlaybackMode);

    /**
     * Called when audio playback mode is exited.
     */
    void onExitAudioPlaybackMode(AudioPlaybackMode audioPlaybackMode);
}
