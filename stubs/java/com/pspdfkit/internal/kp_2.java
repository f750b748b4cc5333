package com.pspdfkit.internal;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/** Stand-in for the PDF SDK (no registry here serves it): reads selected text aloud with the platform's text-to-speech. */
public final class kp_2 {
    private static TextToSpeech speech;

    private kp_2() {
    }

    /** Speaks the text, replacing anything still being spoken. */
    public static void a(Context context, String text) {
        a();
        TextToSpeech[] holder = new TextToSpeech[1];
        holder[0] = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                holder[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, "text_selection");
            }
        });
        speech = holder[0];
    }

    /** Stops and releases the speech, if any. */
    public static void a() {
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speech = null;
        }
    }
}
