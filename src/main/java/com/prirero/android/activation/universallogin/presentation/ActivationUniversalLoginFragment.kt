/*
 * Hosts the universal login activation screen in Compose. onCreate creates one state provider,
 * used both as stateProvider and by the presenter, so onCreateView can cast presenter back,
 * dismiss it and render the screen. The screen also gets a splash bitmap read from the app's
 * assets, and its events go straight to the base fragment's handler.
 */
package com.prirero.android.activation.universallogin.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import app.activation.login.ActivationPagePresenter as ActivationUniversalLoginPresenter
import com.prirero.android.activation.ActivationUniversalLoginScreen
import text.StringTable as EncodedStrings
import timber.log.Timber

class ActivationUniversalLoginFragment : ActivationPageFragmentCompose() {

    override val handsOwnEvents = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateProvider = ActivationUniversalLoginStateProvider { viewLifecycleOwner }
        presenter = ActivationUniversalLoginPresenter(stateProvider as ActivationUniversalLoginStateProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // Safe only because onCreate, which runs before onCreateView, assigned presenter this
        // type.
        val universalLoginPresenter = presenter as ActivationUniversalLoginPresenter
        universalLoginPresenter.dismiss()
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            ActivationUniversalLoginScreen(
                    presenter = universalLoginPresenter,
                    splash = loadAssetSplash(),
                    onEvent = { event -> super.handleViewModelEvent(event) }
            )
        }
        return view
    }

    /**
     * remember keeps the decoded bitmap across recompositions, so the asset is opened and decoded
     * once per composition; use closes the stream, and any exception is logged and turns into
     * null, as does data BitmapFactory cannot decode.
     */
    @Composable
    fun loadAssetSplash(): Bitmap? {
        val context = LocalContext.current
        return remember {
            try {
                context.assets.open(EncodedStrings.get(1067)).use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }

    companion object {
        private const val SPLASH_PATH = "theme/splash"
    }
}
