/*
 * Turns a tap on the account login landing screen into a view event. Invoked with no arguments, it
 * reads the presenter's activation type and sends either a bundle of translated form texts or the
 * invite event through the presenter's view.
 */
package activation.accountlogin

import android.os.Bundle
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingStateProvider
import text.StringTable

// Mode 0 sends a LoginBundleEvent with the form texts; any other mode sends InviteRecipient.
class AccountLoginAction(val presenter: AccountLoginPresenter, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Inside with, emailPlaceholder and the other names resolve on activationType. Each
            // null one falls back to a fixed translation key, so every bundle entry is a
            // translated string.
            0 -> with(presenter.activationType) {
                val bundle = Bundle().apply {
                    // This flag is always true; its key comes from the string table.
                    putBoolean(StringTable.get(4194), true)
                    putString(
                        "email_hint",
                        presenter.translate(emailPlaceholder ?: "activation.account_login_screen.email_placeholder"),
                    )
                    putString(
                        "email_label",
                        presenter.translate(emailLabel ?: "activation.account_login_screen.email_label"),
                    )
                    putString(
                        "email_description",
                        presenter.translate(emailDescription ?: "activation.account_login_screen.magic_link_hint"),
                    )
                    putString(
                        "fname_hint",
                        presenter.translate(
                            fnamePlaceholder
                                ?: "activation.account_login_screen.fname_placeholder",
                        ),
                    )
                    putString(
                        "lname_hint",
                        presenter.translate(
                            lnamePlaceholder
                                ?: "activation.account_login_screen.lname_placeholder",
                        ),
                    )
                }
                presenter.view.sendEvent(LoginBundleEvent(bundle))
            }
            else -> presenter.view.sendEvent(InviteRecipient)
        }
    }
}
