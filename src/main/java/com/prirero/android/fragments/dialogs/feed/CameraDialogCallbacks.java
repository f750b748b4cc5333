package com.prirero.android.fragments.dialogs.feed;

import android.net.Uri;

import java.io.Serializable;

/** Listener of the feed's camera dialog: told of an accepted photo or video (a file URI). */
public interface CameraDialogCallbacks extends Serializable {
    void onCaptured(Uri uri, boolean isVideo);
}
