package com.prirero.android.fragments.dialogs.feed;

import java.io.Serializable;

public interface CameraDialogCallbacks extends Serializable {
}
