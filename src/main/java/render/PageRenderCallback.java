package render;

import pages.NewPage;

/**
 * Notified with the page the new-page dialog built, or when it is cancelled.
 */
public interface PageRenderCallback {
    void onNewPage(NewPage page);

    void onCancel();
}
