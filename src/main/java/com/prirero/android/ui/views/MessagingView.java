package com.prirero.android.ui.views;

import com.prirero.android.utils.Logger2;

import text.StringTable;

import timber.log.Timber;

/**
 * Contract for a view that supplies the text to send and logs failed sends, joining a string table
 * message with the error's message under this interface's tag.
 */
public interface MessagingView {

    String TAG = MessagingView.class.getSimpleName();

    String getUserInputForSending();

    default void notifyMessageSendError(Throwable error) {
        // The error's message is appended as it is, so a null message adds the text "null".
        String message = new StringBuilder(StringTable.get(1197)).append(error.getMessage()).toString();
        boolean enabled = Logger2.debugEnabled;
        synchronized (Logger2.class) {
            Timber.tag(TAG).e(error, message);
        }
    }

}
