/*
 * Routes one callback to one of many handlers, chosen by the integer id fixed at construction,
 * with the captured object in target and the callback value in arg. Each branch casts both to the
 * types that id expects, so pairing an id with the wrong target or argument fails with
 * ClassCastException only when the callback runs. Input branches write new text into their
 * screen's state and clear that field's error, while other branches forward to a static helper of
 * the owning screen. A few branches return a value instead of Unit, and the instance itself keeps
 * no mutable state.
 */
package unnamed

import actions.ActionResult
import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.ui.semantics.e_2
import captions.CaptionItem
import com.google.mlkit.vision.barcode.common.Barcode
import com.belritra.datacapture.core.ui.DataCaptureView
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginStateProvider
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordPresenter
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordStateProvider
import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordStateProvider
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider
import com.prirero.android.attendancescanner.ui.searchTabContent
import com.prirero.android.events.accounts.presentation.AccountEventsFragment
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.modules.qrscanner.ScannerCameraFragment
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.ui.player.`PlayerFragment$playerViewListener$1`
import com.prirero.android.ui.webview.WebViewEvents
import com.prirero.android.ui.webview.WebViewViewModel
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.player.controller.PlayerController
import com.prirero.player.view.PrireRoPlayerView
import app.feed.ItemWrapper
import hometab.HomeFeedTabState
import java.io.File
import app.compose.lambdas.LiveStreamPlayerListener
import app.accountlogin.AccountLoginPresenter
import app.activation.RecoverPasswordPresenter
import searchtab.SearchTabArgs
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import app.activation.login.ActivationPagePresenter

@Suppress("UNCHECKED_CAST")
class DispatchLambda(@JvmField val target: Any?, @JvmField val id: Int) : Function1<Any?, Any?> {
   override fun invoke(arg: Any?): Any? {
      return when (id) {
         0 -> {
            val analyzer = target as QrCodeAnalyzer
            val barcodes = arg as MutableList<Barcode>
            // Only the first barcode is reported, and only when the tab is idle and scanning is
            // allowed. A null raw value is sent as an empty string, so the callback always gets a
            // non-null String. An empty list skips the callback.
            if (!analyzer.tabState.isProcessing && analyzer.tabState.canScan && barcodes.size > 0) {
               analyzer.resultCallback.invoke(barcodes.first().rawValue ?: "")
            }

            Unit
         }
         1 -> {
            val presenter = target as AccountLoginPresenter
            val text = arg as String
            val vm = presenter.accountLoginView as ActivationAccountLoginStateProvider
            // The new email is stored first, and then any error shown for this field is removed,
            // so a stale message goes away as soon as the user edits.
            vm.email.value = text

            // Clears the email input error, retrying until the state update is applied atomically.
            val stateFlow = vm.mutableState
            do {
               val previous = stateFlow.value
               val updated = previous.copy(emailInputState = previous.emailInputState.copy(errorMessage = null))
            } while (!stateFlow.compareAndSet(previous, updated))

            Unit
         }
         2 -> {
            val presenter = target as ActivationAccountPasswordPresenter
            val password = arg as String
            val viewState = presenter.view as ActivationAccountPasswordStateProvider
            viewState.inputText.value = password

            // compareAndSet succeeds only if nothing changed the state between the read and the
            // write. Otherwise the loop rereads the value and rebuilds the copy, so no concurrent
            // update is lost.
            val stateFlow = viewState.uiState
            do {
               val previous = stateFlow.value
               val updated = previous.copy(passwordInputState = previous.passwordInputState.copy(errorMessage = null))
            } while (!stateFlow.compareAndSet(previous, updated))

            Unit
         }
         3 -> {
            val presenter = target as RecoverPasswordPresenter
            val email = arg as String
            (presenter.view as ActivationAccountRecoverPasswordStateProvider).setEmail(email)
            Unit
         }
         4 -> {
            val presenter = target as ActivationPagePresenter
            val branding = arg as String
            val universalLoginVm = presenter.view as ActivationUniversalLoginStateProvider
            universalLoginVm.branding.value = branding

            val stateFlow = universalLoginVm.mutableState
            do {
               val previous = stateFlow.value
               // Only the branding field's error is cleared; every other part of the state is
               // copied unchanged.
               val updated = previous.copy(brandingInputState = previous.brandingInputState.copy(errorMessage = null))
            } while (!stateFlow.compareAndSet(previous, updated))

            Unit
         }
         5 -> searchTabContent(target as HomeFeedTabState, arg as SearchTabArgs)
         6 -> {
            val viewModel = target as WebViewViewModel
            val view = arg as PrireRoWebView
            // Each call handles at most the first pending event. A handled event is passed to
            // consumed by its id, and an empty event list does nothing.
            val event = viewModel.events.firstOrNull()
            if (event != null) {
               if (event is WebViewEvents.Reload) {
                  view.reload()
                  viewModel.consumed(event.id)
               } else if (event is WebViewEvents.JsData) {
                  view.loadJavascript(event.js)
                  viewModel.consumed(event.id)
               } else if (event is WebViewEvents.UrlData) {
                  view.loadUrl(event.url)
                  viewModel.consumed(event.id)
               } else {
                  // Any event type other than these three ends in an exception, so a new
                  // WebViewEvents subtype needs its own branch here.
                  throw NoWhenBranchMatchedException()
               }
            }

            Unit
         }
         7 -> {
            val fragment = target as AccountEventsFragment
            e_2.g(arg as SemanticsScope, fragment.trHelper.translate("eventslist.accessibility.delete_account"))
            Unit
         }
         8 -> RemoteFiltersFragment.onGroupClearClick(target as RemoteFiltersFragment, arg as String)
         9 -> HomeFeedComposeFragment.onLiveStreamEvent(target as HomeFeedComposeFragment, arg as LiveStreamEvent)
         // Acts as a predicate and returns a Boolean, not Unit. It is true when the wrapper's
         // value equals target by equals(), for example a wrapper holding the same item that
         // target refers to.
         10 -> (arg as ItemWrapper).value == target
         // Ignores arg and returns the captured player view itself.
         12 -> target as PrireRoPlayerView
         13 -> {
            val listener = target as LiveStreamPlayerListener
            val view = arg as PrireRoPlayerView
            // The teardown order is: remove this listener from the current controller, set
            // playWhenReady to false, then clear the view's controller and listener. Clearing them
            // first would leave nothing to detach or pause.
            val controller: PlayerController? = view.controller
            if (controller != null) {
               controller.removeListener(listener)
            }

            val currentController: PlayerController? = view.controller
            if (currentController != null) {
               currentController.player.playWhenReady = false
            }

            view.controller = null
            view.listener = null
            Unit
         }
         14 -> PolicyDialog.onBackPressed(target as PolicyDialog, arg as ActionResult)
         15 -> ScannerCameraFragment.onBarcodesDetected(target as ScannerCameraFragment, arg as MutableList<Barcode>)
         16 -> LoadPdfFragment.onPdfFileLoaded(target as LoadPdfFragment, arg as File)
         // target is the WebView file-chooser ValueCallback, and arg holds the chosen URIs.
         17 -> PrireRoWebView.PrireRoChromeClient.onFilesChosen(target as ValueCallback<Array<Uri>>, arg as MutableList<Uri>)
         18 -> `PlayerFragment$playerViewListener$1`.onCaptionSelected(target as PlayerFragment, arg as CaptionItem)
         else -> target as DataCaptureView
      }
   }
}
