/*
 * Renders one of two Compose contents from a single callable class, chosen by kind: kind 0 draws
 * the e-mail activation success screen, and every other kind draws an image inside a
 * SubcomposeAsyncImage scope. The five untyped constructor slots hold different values for each
 * kind and are cast inside invoke, so the caller must fill them in the order the matching branch
 * expects. For kind 0, the screen reads a State pair of this screen's UI state and the page state.
 * Pin edits go to a shared MutableState<String>, and button taps go to the presenter through
 * EmailLoginSuccessAction. For other kinds, the image frame's ratio comes from the link, the
 * loaded painter or a fallback value.
 */
package app.activation.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.branding.BlockThemeColors
import app.components.HeaderText
import app.components.PrimaryButton
import app.components.SubtitleText
import app.config.AppConfiguration
import app.forms.PinValueCallback
import app.images.PainterCallback
import app.media.ImageClickCallback
import app.services.AppContainer
import app.widgets.ResendButton
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.pspdfkit.document.image.b_2
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter
import com.prirero.android.compose.HeaderType
import com.prirero.android.compose.formcomponents.PinCodeInput

/**
 * The scope argument of invoke is read only by the image branch, and fifth is read there only when
 * image clicks are enabled.
 */
class ActivationContentComposable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : @Composable (Any?) -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any?) {
        // Only 0 is matched explicitly, so any other kind value, even one meant for something
        // else, falls into the image branch.
        when (kind) {
            0 -> { // Activation e-mail success content
                val theme = first as BlockThemeColors
                val presenter = second as ActivationEmailSuccessPresenter
                val focusRequester = third as FocusRequester
                // The pair's first value holds this screen's fields, and the second holds the page
                // title, the subtitle and the showResendHint flag.
                val uiState = fourth as State<Pair<ActivationEmailSuccessUiState, ActivationPageState>>
                val pinInput = fifth as MutableState<String>

                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 40.dp)
                        .fillMaxSize()
                        .background(theme.backgroundColor)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier.padding(bottom = 40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Title
                        HeaderText(text = uiState.value.second.title, headerType = HeaderType.Header2)

                        // Subtitle
                        if (uiState.value.second.subtitle.length > 0) {
                            SubtitleText(Modifier.padding(top = 16.dp), uiState.value.second.subtitle)
                        }
                    }

                    // Pin code input
                    val pinState = uiState.value.first.pinState
                    // The pin input and the question text below exclude each other: a non-null
                    // pinState shows the input, and a null one shows the question text.
                    if (pinState != null) {
                        // Keyed on presenter, so the callback is rebuilt only when the presenter
                        // changes; pinInput is captured from the composition that built it.
                        val onPinChange = remember(presenter) { PinValueCallback(5, presenter, pinInput) }
                        // The same focusRequester is attached to the open-email button below, so
                        // this callback and that button share one requester.
                        val onFocus = remember { FocusCallback(focusRequester, 0) }
                        val value = pinInput.value
                        val errorMessage = pinState.errorMessage
                        // StateUpdateAction kind 0 drops the last character of pinInput, and on an
                        // empty value dropLast(1) leaves it empty. With no key, the action keeps
                        // the first pinInput it captured.
                        val onDeleteLast = remember { StateUpdateAction(0, pinInput) }
                        val onSubmit = remember(presenter) { b_2(4, presenter, pinInput) }
                        PinCodeInput(Modifier, value, errorMessage, onPinChange, onFocus, onDeleteLast, onSubmit)
                    }

                    // Question text when no pin is asked
                    if (uiState.value.first.pinState == null) {
                        Text(
                            text = uiState.value.first.questionText,
                            modifier = Modifier.padding(bottom = 40.dp),
                            color = theme.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    }

                    // Open e-mail button
                    val onOpenEmail = remember(presenter) { EmailLoginSuccessAction(presenter, 0) }
                    // The focusRequester modifier ties focus requests made through the shared
                    // requester to this button.
                    PrimaryButton(
                        modifier = Modifier.focusRequester(focusRequester),
                        text = uiState.value.first.openEmailText,
                        testTag = "openEmailButton",
                        onClick = onOpenEmail
                    )

                    // Resend button
                    if (uiState.value.first.resendButtonState.visible) {
                        // Kind 1 checks connectivity first, then resends or shows the no-internet
                        // dialog; see EmailLoginSuccessAction.
                        val onResend = remember(presenter) { EmailLoginSuccessAction(presenter, 1) }
                        val modifier = Modifier.padding(top = 24.dp)
                        val enabled = uiState.value.first.resendButtonState.enabled
                        // The hint is passed only when the page state's showResendHint is true,
                        // and null otherwise.
                        ResendButton(
                            modifier,
                            uiState.value.first.resendButtonState.text,
                            enabled,
                            if (uiState.value.second.showResendHint) ResendHint else null,
                            onResend
                        )
                    }
                }
            }
            else -> { // Image content of a SubcomposeAsyncImage
                // The cast holds only when this composable is invoked as SubcomposeAsyncImage
                // content.
                val imageScope = scope as SubcomposeAsyncImageScope
                val painter = first as AsyncImagePainter
                val request = painter.request
                // Keyed on the painter's request, so a new request rebuilds the derived ratio
                // state, while a repeated one reuses it.
                val loadedRatio = remember(request) { derivedStateOf(PainterCallback(painter, 17)) }
                val contentScale = ContentScale.Crop
                val link = second as String?
                // A fixed 16:9 frame when a link is set, else the loaded ratio or the given fallback
                val aspectRatio = if (!link.isNullOrEmpty()) {
                    1.7777778f
                } else if (painter.state is AsyncImagePainter.State.Success && loadedRatio.value > 0.0f) {
                    loadedRatio.value
                } else {
                    (third as Float?) ?: 1.0f
                }
                // The top padding comes before sizing, so the width and ratio apply to the area
                // below the 8dp gap.
                val imageModifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .semantics { testTagsAsResourceId = true }
                    .testTag("image")

                // Starts empty, so when image clicks are disabled, then(clickModifier) adds
                // nothing.
                var clickModifier: Modifier = Modifier
                if (!(AppContainer.configuration() as AppConfiguration).isImageClickDisabled()) {
                    val view = fourth as View
                    val title = fifth as String?
                    val onClick = remember(view, link, title, painter) {
                        ImageClickCallback(2, view, link, title, painter)
                    }
                    clickModifier = clickModifier.clickable(onClick = onClick)
                }
                // The click modifier is applied after the sizing, so the tappable area matches the
                // sized image and excludes the top padding.
                imageScope.SubcomposeAsyncImageContent(
                    modifier = imageModifier.then(clickModifier),
                    painter = painter,
                    contentDescription = null,
                    contentScale = contentScale
                )
            }
        }
    }
}
