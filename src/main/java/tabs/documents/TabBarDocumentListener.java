/*
 * Updates a PdfTabBar in response to document events. Every handler first passes the affected
 * descriptor, or the old one on replacement, to the bar's b member and branches on the returned
 * DocumentTab. Where needed, it builds a new DocumentTab and hands it to members of the bar's a
 * field. The only state is the tab bar fixed at construction.
 */
package tabs.documents;

import com.pspdfkit.ui.DocumentDescriptor;
import com.pspdfkit.ui.g_2;
import com.pspdfkit.ui.h_2;
import com.pspdfkit.ui.tabs.PdfTabBar;

/**
 * Document listener that keeps the tabs of a PdfTabBar in sync with document changes.
 */
public final class TabBarDocumentListener implements g_2, h_2 {

    public final PdfTabBar tabBar;

    public TabBarDocumentListener(final PdfTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final void onDocumentAdded(final DocumentDescriptor document) {
        final PdfTabBar tabBar = this.tabBar;
        final DocumentTab existingTab = tabBar.b(document);
        // A DocumentTab is created and passed to a.a only when b returns null for this descriptor.
        if (existingTab == null) {
            // Tab did not exist yet. Create and add it:
            final DocumentTab newTab = new DocumentTab(document);
            tabBar.a.a(newTab);
        }
    }

    @Override
    public final void onDocumentMoved(final DocumentDescriptor document, final int index) {
        final PdfTabBar tabBar = this.tabBar;
        final DocumentTab existingTab = tabBar.b(document);
        // Moving and removing do nothing when b returns null, so events for documents without a
        // tab are ignored.
        if (existingTab != null) {
            tabBar.a.a(existingTab, index);
        }
    }

    @Override
    public final void onDocumentRemoved(final DocumentDescriptor document) {
        final PdfTabBar tabBar = this.tabBar;
        final DocumentTab existingTab = tabBar.b(document);
        if (existingTab != null) {
            tabBar.a.c(existingTab);
        }
    }

    @Override
    public final void onDocumentReplaced(final DocumentDescriptor oldDocument, final DocumentDescriptor newDocument) {
        final PdfTabBar tabBar = this.tabBar;
        final DocumentTab existingTab = tabBar.b(oldDocument);
        if (existingTab != null) {
            final int index = tabBar.a.b(existingTab);
            // A negative index from a.b skips the replacement entirely, and no DocumentTab is
            // built for newDocument.
            if (index >= 0) {
                // Add the new document replacing the original one on the same index:
                final DocumentTab newTab = new DocumentTab(newDocument);
                tabBar.a.b(newTab, index);
            }
        }
    }

    @Override
    public final void onDocumentUpdated(final DocumentDescriptor document) {
        final PdfTabBar tabBar = this.tabBar;
        // The descriptor is not passed on; a.b() is called without arguments, and only when b
        // finds a tab.
        if (tabBar.b(document) != null) {
            tabBar.a.b();
        }
    }

    @Override
    public final void onDocumentVisible(final DocumentDescriptor document) {
        final PdfTabBar tabBar = this.tabBar;
        // Use a new tab instance when the document has no tab yet:
        final DocumentTab currentTab = tabBar.b(document);
        // A fresh DocumentTab is built when b returns null, so setSelectedTab always receives a
        // non-null tab.
        final DocumentTab newTab = currentTab != null ? currentTab : new DocumentTab(document);

        tabBar.a.setSelectedTab(newTab);
    }
}
