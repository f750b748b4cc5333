/*
 * Runs one of twenty-one branches, chosen by an integer index fixed at construction, casting the
 * two captured values and the single call argument to whatever types that branch expects. The
 * branches fall into a few groups: navigation and fragment hosting, filling lazy lists, setting
 * accessibility content descriptions, forwarding picker and checkbox results to callbacks, and
 * routing camera frames. Each index must be paired with arguments of the matching types, because a
 * mismatch shows up only as a ClassCastException when the dispatcher is invoked. Side-effect
 * branches return Unit, or null for the first branch, while the view-building branches return the
 * TextView or FrameLayout they create.
 */
package app.lambdas

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.camera.core.ImageProxy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.mlkit.vision.barcode.common.Barcode
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageFragment
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessStateProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.events.accounts.presentation.AccountEventsFragment
import com.prirero.android.events.accounts.presentation.AccountsFragment
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.player.view.PrireRoPlayerView

import text.StringTable

import app.ui.compose.ColorPalette
import app.card.config.TextConfig
import app.services.AppContainer
import app.activation.ui.PinState
import app.eventlist.state.EventListUiState
import app.eventlist.state.EventsFilter
import app.branding.NavDocArguments
import app.capture.MlKitCodeAnalyzer
import app.capture.QrScanResult
import activationlist.ActivationListPageUiState
import activationlist.ComposeContentLambda
import accountevents.accountHeader
import activationlist.ActionLambda
import activationlist.ActivationListPagePresenter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ActivationItem
import accountevents.AccountEventsUiState
import accountevents.AccountsUiState
import app.i18n.TranslationProvider
import legal.LegalRequirementState
import androidx.compose.runtime.MutableState as MutableStateHolder
import androidx.compose.runtime.State as StateHolder
import captions.CaptionItem

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import timber.log.Timber

/**
 * Runs one of several small callbacks, chosen by [caseIndex], on the two captured values.
 */
class LambdaDispatcher(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : (Any?) -> Any? {

    /**
     * Takes the same three values with the string first and only reorders them before delegating
     * to the primary constructor.
     */
    constructor(secondArg: String, firstArg: Any?, caseIndex: Int) : this(caseIndex, firstArg, secondArg)

    /**
     * Every call casts firstArg, secondArg and the argument again, so one instance can be invoked
     * many times but always runs the same branch. Any index outside 0 to 19 falls to the else
     * branch, which treats the values as a scan result, a fragment manager and a context.
     */
    override fun invoke(it: Any?): Any? {
        // Looked up on every invocation, although only the PIN-reset branch and the barcode branch
        // read it.
        val defaultText = StringTable.get(2674)
        return when (caseIndex) {
            0 -> {
                val activity = firstArg as PrireRoActivity
                val eid = secondArg as String
                // Navigation happens only when an event arrives and its eid equals the captured
                // one. A null event, or one for a different eid, is ignored, so an emission for
                // another event does not open the sync screen.
                val event = it as PrireRoEvent?

                if (event != null && event.eid == eid) {
                    // The event's actCode, eid and pid come straight from the matched event, and
                    // the remaining three directions arguments are fixed as null, null and false.
                    activity.navController.navigate(
                        SyncFragment.syncFragmentDirections(
                            event.actCode,
                            event.eid,
                            event.pid, null, null, false,
                        ),
                        NavDocArguments.defaultNavOptions(),
                    )
                }
                // Returns null rather than Unit, unlike the other side-effect branches.
                null
            }

            1 -> {
                // The holder's value is a pair whose first element is the page UI state; this
                // branch never reads the second element.
                val stateHolder = firstArg as StateHolder<Pair<ActivationListPageUiState, *>>
                val navigationCallBacks = secondArg as ActivationListPageFragment
                val lazyListScope = it as LazyListScope
                // Adds one leading item whose content is a ComposeContentLambda built with index 0
                // over the same state holder, wrapped as a composable lambda instance with a fixed
                // key.
                lazyListScope.item(
                    content = composableLambdaInstance(
                        1500339179,
                        true,
                        ComposeContentLambda(stateHolder, 0),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                // Buttons are read from the state value at the moment the list is built, giving
                // one lazy item per button. Each click casts the fragment's presenter and asks it
                // to navigate with that button's activationPageIndex and activationType, so the
                // presenter must be an ActivationListPagePresenter when the click happens.
                stateHolder.value.let {
                    lazyListScope.items(it.first.activationButtons) { button ->
                        ActivationItem(Modifier.padding(bottom = 24.dp), button.label) {
                            (navigationCallBacks.presenter as ActivationListPagePresenter)
                                .navigateToActivationType(button.activationPageIndex, button.activationType)
                        }
                    }
                }
                Unit
            }

            2 -> {
                val colors = firstArg as ColorPalette
                val textContent = secondArg as String
                val ctx = it as Context
                val tview = TextView(ctx)
                // The string is parsed as HTML in compact mode, and LinkMovementMethod is
                // installed so that anchor links respond to taps; Linkify web URLs are also
                // requested through the auto-link mask.
                tview.text = Html.fromHtml(textContent, Html.FROM_HTML_MODE_COMPACT)
                tview.movementMethod = LinkMovementMethod.getInstance()
                tview.linksClickable = true
                tview.autoLinkMask = Linkify.WEB_URLS
                // The palette's foreground1 holds a packed color, which is converted to ULong to
                // rebuild a Compose Color and then to an ARGB int for the view. Links always use a
                // fixed blue, whatever the palette.
                tview.setTextColor(Color(colors.foreground1.toULong()).toArgb())
                tview.setLinkTextColor(Color(0xFF3587FB).toArgb())
                tview
            }

            3 -> {
                val onAllRequirementsUpdated = firstArg as (Any?, Boolean) -> Unit
                val requirement = secondArg as LegalRequirementState
                // Nothing is stored in this branch; the callback receives the new checked value
                // directly.
                val isChecked = it as Boolean
                // The requirement's id is passed on, not the LegalRequirementState wrapper.
                onAllRequirementsUpdated(requirement.id, isChecked)
                Unit
            }

            4 -> {
                val text = secondArg as String
                val id = firstArg as String
                val semantics = it as SemanticsPropertyReceiver
                // The translation service is fetched from the container at call time. Its result
                // is appended directly after text with no separator, so text must carry any
                // spacing or punctuation that is wanted.
                val translateValue = AppContainer.userSessionServiceProvider()
                    .translate(id)
                semantics.contentDescription = text + translateValue
                Unit
            }

            5 -> {
                val activationEmailSuccessPresenter = firstArg as ActivationEmailSuccessPresenter
                val stateToHolder = secondArg as MutableStateHolder<String>
                val keyPressedString = it as String
                // The presenter's view must implement the state provider, or this cast throws.
                val view = activationEmailSuccessPresenter.view as ActivationEmailSuccessStateProvider

                // Update in StateFlow is thread safe
                while (true) {
                    // A compare-and-set retry: it reads the current state, builds a copy with a
                    // new PinState made from defaultText, and tries again if another writer
                    // changed the value between the read and the set, so no concurrent update is
                    // overwritten.
                    val currentState = view.stateFlow.value
                    val newState = currentState.copy(pinState = PinState(defaultText))
                    if (view.stateFlow.compareAndSet(currentState, newState)) {
                        break
                    }
                }

                // After the PIN state is reset, the pressed key is appended to the holder; for
                // example, a holder containing "12" with key "3" becomes "123".
                stateToHolder.value = stateToHolder.value + keyPressedString
                Unit
            }

            6 -> {
                val onAction = firstArg as (String) -> Unit
                val text = secondArg as String
                // Passes the captured text, not the invocation argument, which this branch
                // ignores.
                onAction(text)
                Unit
            }

            7 -> {
                val timeZone = firstArg as DateTimeZone
                val onDateChanged = secondArg as (DateTime) -> Unit
                val dateInMillis = it as Long
                // The picked instant, in epoch milliseconds, is interpreted in the captured time
                // zone, so the resulting DateTime's fields reflect that zone.
                onDateChanged(DateTime(dateInMillis, timeZone))
                Unit
            }

            8 -> {
                val onDateSelected = firstArg as (Int) -> Unit
                val showDatePickerState = secondArg as MutableStateHolder<Boolean?>
                val selectedDateInMillis = it as Int
                // The argument is forwarded unchanged, and the visibility flag is set to false
                // only after the callback returns, so the picker closes once the selection has
                // been delivered.
                onDateSelected(selectedDateInMillis)
                showDatePickerState.value = false
                Unit
            }

            9 -> {
                val fragment = firstArg as AccountEventsFragment
                val state = secondArg as StateHolder<AccountEventsUiState>
                val lazyListScope = it as LazyListScope
                // The header is always the first item, and fragment.accountHeader builds its
                // column content from the state holder.
                lazyListScope.item { Column(content = fragment.accountHeader(state)) }
                // When both installed events and invitations are empty, an item with no content is
                // added below the header, ahead of the two lists, which are then empty.
                if (state.value.installedEvents.isEmpty() && (state.value).invitations.isEmpty()
                ) {
                    lazyListScope.item {}
                }

                // Installed events come before invitations. Each event row is clickable and
                // reports the event to the fragment's view model, while invitation rows only show
                // the name.
                lazyListScope.items(state.value.installedEvents) { event ->
                    Text(event.eventName, Modifier.clickable { fragment.viewModel.onEventClick(event) })
                }
                lazyListScope.items((state.value).invitations) { invitation -> Text(invitation.name) }
                Unit
            }

            10 -> {
                val state = firstArg as StateHolder<AccountsUiState>
                val accountsFragment = secondArg as AccountsFragment
                val lazyListScope = it as LazyListScope
                // A null account id is shown as an empty string, and that same empty string is
                // passed to the click handler, an ActionLambda built with index 2 and the
                // fragment.
                lazyListScope.items(state.value.accounts) { accountId ->
                    Text(accountId.orEmpty(), Modifier.clickable(onClick = ActionLambda(2, accountsFragment, accountId.orEmpty())))
                }
                Unit
            }

            11 -> {
                val onSuccess = firstArg as () -> Unit
                val state = secondArg as StateHolder<EventListUiState>
                // onSuccess runs only when the list state has an active event; the invocation
                // argument is not used.
                if (state.value.activeEvent != null) {
                    onSuccess()
                }
                Unit
            }

            12 -> {
                val selectedFragment = firstArg as EventListFragment
                val state = secondArg as StateHolder<EventListUiState>

                it as Int
                // The argument is the tapped filter's position and indexes eventsFiltersList of
                // the current state, so a position outside the list throws
                // IndexOutOfBoundsException. That filter's type is then applied with true as the
                // second argument.
                val filter = state.value.eventsFiltersList[it]
                selectedFragment.viewModel.applyFilter((filter as EventsFilter).filterType, true)
                Unit
            }

            13 -> {
                val localizationManager = firstArg as TranslationProvider
                val location = secondArg as String
                val semantics = it as SemanticsPropertyReceiver
                // Joins the translation of general.location and the location with a colon; for
                // example, a translation of "Location" and a location of "Hall A" give "Location:
                // Hall A".
                semantics.contentDescription = "${localizationManager.translate("general.location")}: $location"
                Unit
            }

            14 -> {
                val localizationManager = firstArg as TranslationProvider
                val event = secondArg as EventsFilter
                val semantics = it as SemanticsPropertyReceiver
                // The lookup key is built from the filter's translationKey, so a filter whose key
                // is today is looked up as eventslist.accessibility.filters.today.
                semantics.contentDescription =
                    localizationManager.translate("eventslist.accessibility.filters.${event.translationKey}")
                Unit
            }

            15 -> {
                val newText = firstArg as MutableStateHolder<String>
                // The description is the holder's current text, then a period and a space, then
                // the content; for example, "3" and "items" give "3. items".
                val content = secondArg as String
                (it as SemanticsPropertyReceiver).contentDescription =
                    newText.value + ". $content"
                Unit
            }

            16 -> {
                val config = firstArg as TextConfig
                val state = secondArg as MutableStateHolder<String>
                val textLayout = it as TextLayoutResult

                // When the laid-out text uses fewer lines than the configured maximum, one
                // newline-and-space pair is appended per missing line, so the text fills the full
                // height. For example, 1 line against a maximum of 3 appends two pairs. The check
                // runs again on each later layout result against the new line count.
                if (textLayout.lineCount < config.maxNumOfLines) {
                    val emptyNumberOfLines = config.maxNumOfLines - textLayout.lineCount
                    state.value += "\n ".repeat(emptyNumberOfLines)
                }
                Unit
            }

            17 -> {
                val player = firstArg as PrireRoPlayerView
                val showSubtitles = secondArg as MutableStateHolder<Boolean>
                val subtitles = it as CaptionItem
                // A caption item marked off clears the track selection and hides subtitles; any
                // other item selects that track and shows them. The player view is then updated
                // from the holder, so it matches the value just written.
                if (subtitles.isOff) {
                    app.network.interceptor.AppHelpers.playerController.setTrackSelection()
                    showSubtitles.value = false
                } else {
                    app.network.interceptor.AppHelpers.playerController.selectTrack(subtitles)
                    showSubtitles.value = true
                }
                player.setShowSubtitles(showSubtitles.value)
                Unit
            }

            18 -> {
                // Delegates entirely to the fragment's companion helper and returns whatever that
                // helper returns.
                SessionDetailsFragment.bindKeyboardFocCompose(
                    firstArg as List<*>,
                    secondArg as ColorPalette,
                    it as LazyListScope,
                )
            }

            19 -> {
                val callback = firstArg as MlKitCodeAnalyzer
                val imageProxy = secondArg as ImageProxy
                // Frames are dropped, with the proxy closed, while a scan is already in progress
                // or scanning is not allowed. Otherwise, a non-empty raw value from the first
                // barcode is delivered. When ML Kit finds nothing, or the first raw value is
                // empty, the same frame is handed to the zxing analyzer, and this branch does not
                // close it.
                val barcodes = it as List<Barcode>?
                if (callback.scanConfig.scanning ||
                    !callback.scanConfig.canScan
                ) {
                    // ignore
                    imageProxy.close()
                } else if (barcodes!!.isNotEmpty()) {
                    // A null raw value is treated as empty, so only a barcode with actual content
                    // counts as a hit.
                    val qrCode = barcodes.first().rawValue.orEmpty()
                    if (qrCode.isNotEmpty()) {
                        callback.onCodeScanned(barcodes.first().rawValue ?: defaultText)
                        imageProxy.close()
                    } else {
                        callback.zxingAnalyzer.analyze(imageProxy)
                    }
                } else {
                    callback.zxingAnalyzer.analyze(imageProxy)
                }
                Unit
            }

            else -> {
                val scanResult = firstArg as QrScanResult
                val fragmentManager = secondArg as FragmentManager
                val ctx = it as Context
                // Builds a full-size container with a generated id so that a fragment can be added
                // into it by that id. The container is returned whether or not a fragment is
                // added.
                FrameLayout(ctx).apply {
                    id = View.generateViewId()
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                    clipChildren = true
                    clipToOutline = true
                    // Runs only when the scan result carries a nav map. Stored attributes keyed by
                    // the map's _id act as defaults: they are copied first and the scanned map
                    // second, so scanned keys win. For example, stored {a:1, b:2} with scanned
                    // {b:3} gives {a:1, b:3}. A missing or unknown _id yields no defaults.
                    scanResult.scanResult.nav?.let {
                        val navMap = PrireRoApplication.instance.attributes[it["_id"] as String?] as Map<Any?, Any?>?
                            ?: emptyMap()
                        val mergedMap = HashMap<Any?, Any?>().apply {
                            putAll(navMap)
                            putAll(it)
                        }

                        try {
                            // The merged map is converted into a NavDoc with the shared mapper. A
                            // conversion failure, or a failure while adding the fragment, is
                            // caught and only logged, which leaves the container empty.
                            val mapper: ObjectMapper = JsonMapperProvider.getObjectMapper()
                            val navDoc =
                                mapper.convertValue(
                                    mergedMap,
                                    object :
                                        TypeReference<NavDoc>() {},
                                )
                            // The safe cast yields null when the nav type has no Fragment class,
                            // and then nothing is added. Otherwise the fragment is added into this
                            // container with the NavDoc in its arguments under nav_doc, and the
                            // transaction is committed asynchronously.
                            val fragmentClass =
                                navDoc.navDirectionsType.fragmentClass as? Class<Fragment>
                            if (fragmentClass != null) {
                                val transaction = fragmentManager.beginTransaction()
                                transaction.add(
                                    this.id,
                                    fragmentClass,
                                    androidx.core.os.bundleOf("nav_doc" to navDoc),
                                    "ScannerNavFragment.BOTTOM_SHEET_FRAGMENT_TAG",
                                )
                                transaction.commit()
                            }
                        } catch (e: Exception) {
                            Timber.d(e, "Exception while adding nav to Scanner Bottom Sheet")
                        }
                    }
                }
            }
        }
    }
}
