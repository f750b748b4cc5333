/*
 * Builds the activation list screen from the activation info pages. dismiss labels each page and
 * merges one button per page into the view's mutable state. It then shows the first page's title
 * and text. The view must also be an ActivationListPageStateProvider, or the cast in the loop
 * throws.
 */
package activationlist

import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.models.ActivationInfo
import app.services.AppContainer
import kotlinx.coroutines.flow.update
import app.capture2.CaptureUtils

class ActivationListPagePresenter(
    presentable: ActivationListPageStateProvider,
) : ActivationPagePresenter(presentable, AppContainer.brandingManagerProvider()) {

    override val view: ActivationListPageContract = presentable

    override fun dismiss() {
        //  DISPLAY THE BUTTONS
        CaptureUtils.getActivationInfo().pages.forEachIndexed { index, activationPage ->
            val activationLabel = if (!activationPage.activationButtonTitle.isNullOrBlank()) {
                // A non-blank button title on the page is itself treated as a translation key.
                translate(activationPage.activationButtonTitle)
            } else {
                // Without a title, the label comes from a per-type key, and unknown types get a
                // fixed placeholder text.
                when (activationPage.type) {
                    ActivationInfo.Type.AccountLogin.id -> translate("activation.account_login_screen.activation_button_title")
                    ActivationInfo.Type.Standard.id -> translate("activation.email_login_screen.activation_button_title")
                    ActivationInfo.Type.Sso.id -> translate("activation.sso_login_screen.activation_button_title")
                    ActivationInfo.Type.StandardPlus.id -> translate("activation.event_login_screen.activation_button_title")
                    else -> "NO SUCH ACTIVATION LABEL"
                }
            }

            (view as ActivationListPageStateProvider).mutableState.update { currentState ->
                val buttons = currentState.activationButtons.toMutableList()
                // Data-class equality compares label, type and index. Repeated calls with
                // unchanged pages add no duplicates, but a changed label adds a second button for
                // the same index.
                val activationButton = ActivationButton(
                    label = activationLabel ?: "NULL TITLE!",
                    activationType = activationPage.type,
                    activationPageIndex = index
                )
                if (!buttons.contains(activationButton))
                    buttons.add(
                        activationButton
                    )

                ActivationListPageUiState(
                    activationButtons = buttons
                )
            }
        }

        // pages[0] throws when there are no pages. A missing list title falls back to the default
        // translation key.
        view.displayTitleText(
            translate(
                CaptureUtils.getActivationInfo().pages[0].activationListTitle
                    ?: "activation.activation_list_screen.activation_list_title"
            )
        )
        view.displayDescriptionText(translate(CaptureUtils.getActivationInfo().pages[0].text))
    }


}
