package app.activation.login;

import app.net.handler.Callbacks;
import app.net.handler.NetworkRequester;
import text.StringTable;

import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel;
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider;

/**
 * Handles the outcome of a login request for the given email on the activation page presenter.
 */
public final class ActivationLoginCallback implements Callbacks {

    public final ActivationPagePresenter presenter;
    public final String email;

    public ActivationLoginCallback(ActivationPagePresenter presenter, String str) {
        this.presenter = presenter;
        this.email = str;
    }

    @Override
    public final void onSuccess() {
        // Casts assume the view is both an ActivationPageViewModel and an
        // ActivationUniversalLoginStateProvider, or a ClassCastException is thrown.
        ActivationPagePresenter activationPagePresenter = this.presenter;
        ((ActivationPageViewModel) activationPagePresenter.view).hideProgressBar();
        // The same translated text is shown as a page message and as the login state's error.
        String error = activationPagePresenter.translator.translate(StringTable.get(6730));
        ((ActivationPageViewModel) activationPagePresenter.view).showMessage(error);
        ActivationUniversalLoginStateProvider provider = (ActivationUniversalLoginStateProvider) activationPagePresenter.view;
        provider.showError(error);
    }

    @Override
    public final void onFailure() {
        ActivationPagePresenter activationPagePresenter = this.presenter;
        ((NetworkRequester) activationPagePresenter.requester).baseUrl = email;
        activationPagePresenter.proceed();
    }
}
