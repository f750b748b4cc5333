/*
 * Renders the activation landing screen as Compose content inside a fragment and turns its events
 * into navigation, a dialog or an email chooser. onCreate builds the state provider and a
 * presenter wrapping that same provider. onCreateView collects the provider's flows, so each new
 * state recomposes the screen. Taps go through the presenter, except the scan button, which adds
 * its event to the provider directly. handleViewModelEvent reacts to an event and then removes it
 * from the provider by id; the icon area picks between bundled drawables, a splash asset and a
 * fallback icon.
 */
package com.prirero.android.activation.landingpage.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.ShowActivationWithScan
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.utils.ActivationRenderValues
import app.branding.CommonUtils
import java.io.InputStream
import app.activation.compose.FooterState
import app.activation.compose.LandingPageAction
import com.prirero.android.activation.ActivationPage
import app.activation.compose.LandingPageDirections
import app.activation.compose.LeftFooterItem
import app.activation.compose.RightFooterItem
import app.activation.compose.ShowOpenSourceDialog
import app.i18n.LocalizedStrings
import app.i18n.TemplateRenderer
import theme.LocalColorPalette

class LandingPageFragment : ActivationPageFragmentCompose() {

    companion object {
        const val SHOW_BACK_ICON = "LandingPageFragment#shouldShowBackIcon"

        private const val HTTPS_PREFIX = "https://"

        private const val HTTP_PREFIX = "http://"

        private const val SPLASH_PATH = "theme/splash"

        @JvmStatic
        fun navDirection(shouldShowBackIcon: Boolean):
                NavDirections = LandingPageDirections(shouldShowBackIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider gets a lambda instead of viewLifecycleOwner itself, because no view exists
        // yet in onCreate and reading viewLifecycleOwner now would throw.
        stateProvider = LandingPageStateProvider { viewLifecycleOwner }
        // The provider must be assigned first, since the presenter is built on that same instance
        // and both then share its state.
        presenter = LandingPagePresenter(stateProvider as LandingPageStateProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs every time the view is created, before any content is set.
        this.presenter.dismiss()
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the fragment instance lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val landingStateProvider = stateProvider as LandingPageStateProvider
                val landingPresenter = presenter as LandingPagePresenter
                // collectAsState subscribes to the flow, and each emitted state triggers a
                // recomposition of this block.
                val landingState by landingStateProvider.mutableState.collectAsState()
                Column(modifier = Modifier.fillMaxSize()) {
                    ScanButton()

                    // This spacer and the one below both have weight 1, so they split the leftover
                    // height equally and center the icon and page block between the scan button
                    // and the footer.
                    Spacer(modifier = Modifier.weight(1f))

                    AppIcon(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        useIcon = landingState.appImageState?.shouldShowDefaultAppImage == true
                    )

                    // Welcome title, text and button; the rebrand button opens the universal login.
                    val pageState by landingStateProvider.pageState.collectAsState()
                    ActivationPage(pageState, LandingPageAction(landingPresenter, 3))
                    // When isShow is false, the label button is left out of the layout entirely.
                    if (landingState.universalAppLabelButtonState.isShow) {
                        TextButton(onClick = LandingPageAction(landingPresenter, 4)) { Text(landingState.universalAppLabelButtonState.text) }
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    FooterView(
                        modifier = Modifier
                            .fillMaxWidth(),
                        state = landingState.footerState,
                        onFirstAction = { landingPresenter.onLeftFooterClicked() },
                        onSecondAction = { landingPresenter.onCenterFooterClicked() },
                        onThirdAction = { landingPresenter.onRightFooterClicked() }
                    )
                }
            }
        }
    }

    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            ShowOpenSourceDialog.INSTANCE -> {
                OpenSourceDialog().show(childFragmentManager, "open_source_dialog")
            }

            is LeftFooterItem -> {
                var url = TemplateRenderer.renderTemplate(ActivationRenderValues(), event.footer.url)
                if (!url.startsWith(HTTP_PREFIX) && !url.startsWith(HTTPS_PREFIX)) {
                    url = HTTP_PREFIX + url
                }
                findNavController().navigate(R.id.to_custom_tab, CommonUtils.urlToBundle(url))
            }

            is RightFooterItem -> {
                val footer = event.footer
                // ACTION_SEND with the message/rfc822 type limits the chooser to apps that accept
                // email messages.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "message/rfc822"
                // A null email, subject or body becomes an empty string, so the extras are never
                // null.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(footer.email ?: ""))
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    LocalizedStrings.translate(footer.subject ?: "") + " (PrireRoApplication.instance.appBranding)"
                )
                intent.putExtra(Intent.EXTRA_TEXT, LocalizedStrings.translate(footer.body ?: ""))
                startActivityForResult(Intent.createChooser(intent, null), 27083)
            }

            else -> super.handleViewModelEvent(event)
        }.also {
            // also runs after whichever branch ran, including the one delegating to super, so
            // every event is removed from the provider once it has been dispatched.
            stateProvider.removeEvent(event.eventId)
        }
    }

    @Composable
    fun AppIcon(
        modifier: Modifier = Modifier,
        useIcon: Boolean
    ) {
        val colorPalette = LocalColorPalette.current
        // With useIcon set, a tinted 200dp splash and a 120dp event icon are stacked centered in
        // the Box. Otherwise both are null, and the else branch below draws a single image.
        val topIcon = if (useIcon) R.drawable.ic_landing_page_splash else null
        val bottomIcon = if (useIcon) R.drawable.ic_event_icon else null
        // A null description marks every image here as decorative to accessibility services.
        val imageContentDescription = null

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            if (null != topIcon) {
                Image(
                    modifier = Modifier.size(200.dp),
                    painter = painterResource(id = topIcon),
                    contentDescription = imageContentDescription,
                    colorFilter = ColorFilter.tint(Color(colorPalette.foreground1.toULong()), BlendMode.SrcIn)
                )
            }

            if (null != bottomIcon) {
                Image(
                    modifier = Modifier.size(120.dp),
                    painter = painterResource(id = bottomIcon),
                    contentDescription = imageContentDescription
                )
            } else {
                // Only reached when no bundled icon is shown; a failed load falls through to the
                // default app icon.
                val image = loadAssetSplash()
                if (null != image) {
                    Image(
                        modifier = Modifier.size(200.dp),
                        bitmap = image.asImageBitmap(),
                        contentDescription = imageContentDescription
                    )
                } else {
                    Image(
                        modifier = Modifier.size(200.dp),
                        painter = painterResource(id = R.drawable.image_app_icon),
                        contentDescription = imageContentDescription
                    )
                }
            }
        }
    }

    // Decodes the splash image shipped in the assets once; null when it is missing or unreadable.
    @Composable
    private fun loadAssetSplash(): Bitmap? {
        val context = LocalContext.current
        // remember has no keys, so the asset is decoded once for as long as this call stays in the
        // composition, not on every recomposition.
        return remember {
            try {
                // use closes the stream even when decoding throws. decodeStream itself returns
                // null for data it cannot decode.
                context.assets.open(SPLASH_PATH)
                    .use { stream: InputStream -> BitmapFactory.decodeStream(stream) }
            } catch (ex: Exception) {
                timber.log.Timber.e(ex)
                null
            }
        }
    }

    @Composable
    fun ScanButton() {
        IconButton(
            modifier = Modifier.padding(2.dp),
            onClick = {
                stateProvider.addEvent(ShowActivationWithScan.INSTANCE)
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_scanning_icon),
                contentDescription = null
            )
        }
    }

    @Composable
    private fun RowScope.FooterButton(
        text: String,
        onClick: () -> Unit
    ) {
        val colorPalette = LocalColorPalette.current
        Text(
            text = text,
            modifier = Modifier
                .weight(1f, true)
                .clickable { onClick() },
            fontSize = 13.sp,
            color = Color(colorPalette.foreground1.toULong()),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    fun FooterView(
        modifier: Modifier = Modifier,
        state: FooterState,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .fillMaxWidth()
        )
        {
            // An empty label hides its button, and the remaining buttons widen to share the row.
            if (state.leftText.isNotEmpty()) {
                FooterButton(state.leftText) { onFirstAction() }
            }

            // The center button needs both the flag and a non-empty label; either one alone hides
            // it.
            if (state.shouldShowFossLibraryLabel && state.centerText.isNotEmpty()) {
                FooterButton(state.centerText) { onSecondAction() }
            }

            if (state.rightText.isNotEmpty()) {
                FooterButton(state.rightText) { onThirdAction() }
            }
        }
    }
}
