package app.audio;

import annotations.AudioSource;

/**
 * Audio Mode Manager is responsible for coordinating audio recording and playback.
 * It handles audio modes that allow recording or playback of audio.
 */
public interface AudioModeManager extends AudioModeListenerRegistry {

    /**
     * Enters audio playback mode.
     *
     * @param audioSource the audio source to play.
     */
    void enterAudioPlaybackMode(AudioSource audioSource);

    /**
     * Enters audio recording mode.
     *
     * @param audioSource the audio source to record into.
     */
    void enterAudioRecordingMode(AudioSource audioSource);

    /**
     * @return whether audio playback of the specified audio source can be started.
     */
    boolean canPlay(AudioSource audioSource);

    /**
     * @return whether audio recording can start using the specified audio source.
     */
    boolean canRecord(AudioSource audioSource);

    /**
     * Exits the active audio mode, if one is active.
     */
    void exitActiveAudioMode();
}
