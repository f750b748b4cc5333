/*
 * Handles the outcome of a network request for a BrandingPresenter. On success it restores the
 * presenter's view and shows a translated toast. On failure it writes message into the requester's
 * baseUrl, then closes the view. presenter.brandingManager must be a NetworkRequester, or
 * onFailure throws ClassCastException.
 */
package app.branding2;

import text.StringTable;

import app.net.handler.Callbacks;
import app.net.handler.NetworkRequester;

public final class BrandingCallback implements Callbacks {

    public final BrandingPresenter presenter;

    public final String message;

    public BrandingCallback(BrandingPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        presenter.view.hideProgressBar();
        presenter.view.showInputText();
        presenter.view.enableButtons();
        // The toast text is StringTable entry 1842, passed through the presenter's localizer.
        presenter.view.showToastMessage(presenter.localizer.translate(StringTable.get(1842)));
    }

    @Override
    public void onFailure() {
        ((NetworkRequester) presenter.brandingManager).baseUrl = message;
        presenter.view.closeView();
    }
}
