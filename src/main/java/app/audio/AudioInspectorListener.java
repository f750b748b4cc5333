package app.audio;

import com.pspdfkit.ui.audio.AudioView;

/**
 * Listens to inspector events.
 */
public interface AudioInspectorListener {

    /**
     * Called right before a view will be displayed.
     */
    void onPrepareAudioInspector(AudioView audioView);

    /**
     * Called when a view will be displayed.
     */
    void onDisplayAudioInspector(AudioView audioView);

    /**
     * Called just before a view will exit.
     */
    void onRemoveAudioInspector(AudioView audioView);
}
