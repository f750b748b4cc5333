/*
 * Runs one AudioView step chosen by action. Action 0 calls l. Action 1 replaces a with the result
 * of qb_2.a and then calls onPrepareAudioInspector on each listener in b. Actions 2 and 3 call the
 * display and remove callbacks on each listener. Any other value hides the view and, if a is not
 * null, passes a to qb_2.b and then clears it.
 */
package app.audio;

import com.pspdfkit.internal.qb_2;
import com.pspdfkit.internal.ve_2;
import com.pspdfkit.ui.audio.AudioView;

/**
 * Runs one of several updates on an AudioView, chosen by the action.
 */
public final class AudioViewUpdateRunnable implements Runnable {
    public final int action;
    public final AudioView view;

    public AudioViewUpdateRunnable(AudioView audioView, int action) {
        this.action = action;
        this.view = audioView;
    }

    @Override
    public final void run() {
        AudioView audioView = view;
        switch (action) {
            case 0:
                int m = AudioView.B;
                audioView.l();
                break;
            case 1:
                int m2 = AudioView.B;

                audioView.a = qb_2.a(audioView.getContext(), audioView.a);

                for (AudioInspectorListener audioInspectorListener : (ve_2<AudioInspectorListener>) audioView.b) {
                    audioInspectorListener.onPrepareAudioInspector(audioView);
                }
                break;
            case 2:
                for (AudioInspectorListener audioInspectorListener2 : (ve_2<AudioInspectorListener>) audioView.b) {
                    audioInspectorListener2.onDisplayAudioInspector(audioView);
                }
                break;
            case 3:
                for (AudioInspectorListener audioInspectorListener3 : (ve_2<AudioInspectorListener>) audioView.b) {
                    audioInspectorListener3.onRemoveAudioInspector(audioView);
                }
                break;
            default:
                int m3 = AudioView.B;
                // 8 is View.GONE, so the view is hidden and takes no layout space.
                audioView.setVisibility(8);

                // Release and clear the held resource.
                if (audioView.a != null) {
                    qb_2.b(audioView.getContext(), audioView.a);
                    audioView.a = null;
                }

                break;
        }


    }
}
