package com.pspdfkit.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/** Stand-in for the PDF SDK (no registry here serves it): copies text to the clipboard and confirms it with a toast. */
public final class e5_2 {
    private e5_2() {
    }

    public static void a(String text, String label, Context context, int confirmationRes) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, confirmationRes, Toast.LENGTH_SHORT).show();
    }
}
