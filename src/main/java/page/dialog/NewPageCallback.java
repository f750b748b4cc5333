/*
 * Receives either a finished NewPage through onNewPageReady or a cancellation.
 */
package page.dialog;

import pages.NewPage;

public interface NewPageCallback {
    void onCancelled();

    void onNewPageReady(NewPage page);
}
