/*
 * Receives a created NewPage, and separately learns when the dialog closes.
 */
package page.dialog;

import pages.NewPage;

public interface PageCreationCallback {
    void onDialogClosed();

    void onPageCreated(NewPage page);
}
