/*
 * Network callback for one activation attempt. onSuccess stops the progress bar and shows a
 * translated string-table message twice, as a toast and through showError on the view. onFailure
 * passes the stored string to the branding manager's setBaseUrl and then runs the presenter's
 * activate action again.
 */
package app.activation.login;

import app.net.handler.Callbacks;
import app.net.handler.NetworkRequester;
import text.StringTable;

import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel;
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider;

public final class ActivationLoginCallback implements Callbacks {

    public final ActivationPagePresenter presenter;
    /**
     * Set once at construction; only onFailure reads it, as the argument to setBaseUrl.
     */
    public final String email;

    public ActivationLoginCallback(ActivationPagePresenter presenter, String str) {
        this.presenter = presenter;
        this.email = str;
    }

    @Override
    public final void onSuccess() {
        ActivationPagePresenter activationPagePresenter = this.presenter;
        ((ActivationPageViewModel) activationPagePresenter.getView()).hideProgressBar();
        // The text is translated once and reused, so the toast and showError always carry
        // identical wording.
        String error = activationPagePresenter.translate(StringTable.get(6730));
        ((ActivationPageViewModel) activationPagePresenter.getView()).showToast(error);
        ActivationUniversalLoginStateProvider provider = activationPagePresenter.getView();
        provider.showError(error);
    }

    @Override
    public final void onFailure() {
        ActivationPagePresenter activationPagePresenter = this.presenter;
        // setBaseUrl runs before onActivateClicked, so anything that call reads from the branding
        // manager already sees the new value.
        activationPagePresenter.getBrandingManager().setBaseUrl(email);
        activationPagePresenter.onActivateClicked();
    }
}
