/*
 * Hosts a web form in a Compose tab once a navigation document is present. It builds a web view
 * keyed to the context and document, gets a WebViewViewModel seeded with that document through
 * saved state, and renders PrireRoWebView from the view model's UI state. A remembered receiver
 * forces a reload when a broadcast matches the document's reload triggers. The receiver is
 * registered on lifecycle creation and unregistered on destroy or when the tab leaves composition.
 * Two JVM-named functions redraw FormTab with a given composer and change mask.
 */
package com.prirero.android.leads.details.presentation.composables

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.leads.details.presentation.FormUiState
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.webview.WebViewViewModel
import app.services.AppContainer
import app.ui.compose.PrireRoWebView

@Composable
fun FormTab(
  formUiState: FormUiState?,
  onUri: (Uri) -> Unit,
  onPrireRoUrl: (String) -> Unit,
) {
  // Nothing is drawn without a navigation document, because both the view model factory and the
  // reload filter below depend on it.
  if (formUiState == null || formUiState.navDoc == null) return

  val context = LocalContext.current
  // Keyed on both context and navDoc, so a new document gets a fresh web view instead of reusing
  // the old page.
  val webView =
    remember(context, formUiState.navDoc) {
      com.prirero.android.ui.elements
        .PrireRoWebView(context)
    }
  val savedStateOwner = LocalSavedStateRegistryOwner.current
  val viewModel: WebViewViewModel =
    androidx.lifecycle.viewmodel.compose.viewModel(
      factory =
        WebViewViewModel.Factory(
          owner = savedStateOwner,
          bundle = bundleOf("nav_doc" to formUiState.navDoc),
        ),
    )

  // Remembered without keys, so registration and unregistration always act on the same receiver
  // instance.
  val reloadReceiver =
    remember {
      object : com.prirero.android.appreload.receivers.delayed.DelayedSimpleReloadReceiver() {
        override fun onReloadTriggered() {
          viewModel.forceReload()
        }
      }
    }
  val lifecycle = LocalLifecycleOwner.current.lifecycle

  // Keyed on Unit, so the observer is added once each time the tab enters composition, not on
  // every recomposition.
  DisposableEffect(Unit) {
    // Listens for app reload triggers while the lifecycle is created.
    val observer =
      object : DefaultLifecycleObserver {
        override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
          // The filter is built from the view model's navDoc, which must be a WebViewNavDoc, or
          // this cast throws.
          AppContainer.localBroadcasterProvider().registerReceiver(
            reloadReceiver,
            AppReloadFilter((viewModel.navDoc as WebViewNavDoc).dataSource.reloadTriggers),
          )
        }

        override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
          AppContainer.localBroadcasterProvider().unregisterReceiver(reloadReceiver)
        }
      }

    lifecycle.addObserver(observer)

    onDispose {
      lifecycle.removeObserver(observer)
      // Registered only between onCreate and onDestroy, so release it here while still created.
      if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        AppContainer.localBroadcasterProvider().unregisterReceiver(reloadReceiver)
      }
    }
  }

  // Null URLs from the web view are dropped, since onPrireRoUrl only accepts a non-null String.
  PrireRoWebView(
    view = webView,
    viewModel = viewModel,
    uiState = viewModel.generatePrireRoWebViewUiState(),
    onRedirect = onUri,
    onPrireRoUrl = { url -> url?.let(onPrireRoUrl) },
  )
}

/**
 * Restart entries of FormTab, the merged callbacks' bodies (FormTabContent, one for its early
 * return and one for its end): draw the form tab again with the caller's composer; [changed] is
 * the stored change mask.
 */
@JvmName("FormTab\$lambda\$0")
fun restartFormTab(formUiState: FormUiState?, onUri: (Uri) -> Unit, onPrireRoUrl: (String) -> Unit, changed: Int, composer: Composer, force: Int?): Any {
  // Setting the low bit of the stored mask makes Compose treat the call as a forced recomposition
  // rather than a skippable one.
  val content: @Composable () -> Unit = { FormTab(formUiState, onUri, onPrireRoUrl) }
  (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
  return Unit
}

/**
 * Delegates unchanged to restartFormTab, so both names redraw the same tab.
 */
@JvmName("ReadOnlyForm\$lambda\$13")
fun restartFormTabEnd(formUiState: FormUiState?, onUri: (Uri) -> Unit, onPrireRoUrl: (String) -> Unit, changed: Int, composer: Composer, force: Int?): Any =
  restartFormTab(formUiState, onUri, onPrireRoUrl, changed, composer, force)
