/*
 * Builds the Compose content for a set of screens, with one instance acting as a two-argument
 * function whose invoke casts its arguments to a composer and an int and runs content. The caseId
 * fixed at construction picks one branch, and that branch casts receiver to the fragment,
 * activity, state or text it needs. Most fragment branches collect a screen-state flow, pass the
 * first pending event to the fragment, and then wrap a remembered content lambda in
 * AppThemes.applyTheme. The two account branches also navigate and then remove the handled event
 * from the view model's state with a compare-and-set retry loop. The event list branch keeps
 * several remembered flags, a coroutine scope and a back callback, and hands them all to one
 * content object.
 */
package activation.accountlogin

import accounts.AccountEventsEvent
import accountevents.AccountEventsUiState
import accounts.AccountsEvent
import accountevents.AccountsUiState
import accounts.FragmentAction
import accounts.FragmentCallback
import accounts.NavigateBack
import accounts.NavigateToEventList
import accounts.OpenAccount
import alignment.Alignments
import androidx.compose.foundation.gestures.s_2
import androidx.compose.material.e0_2
import androidx.compose.material.e1_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.e_2
import androidx.compose.ui.platform.l_2
import androidx.fragment.app.r_2
import backhandling.BackCallback
import captions.CaptionsAction
import columnlayout.ColumnPolicies
import com.jnj.prirero.events.R
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingFragment
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingStateProvider
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageFragment
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailFragment
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginFragment
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginStateProvider
import com.prirero.android.activation.landingpage.presentation.LandingPageFragment
import com.prirero.android.activation.landingpage.presentation.LandingPagePresenter
import com.prirero.android.activation.landingpage.presentation.LandingPageStateProvider
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoFragment
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoStateProvider
import com.prirero.android.compose.imagepreview.ImagePreviewFragment
import com.prirero.android.events.accounts.presentation.AccountEventsFragment
import com.prirero.android.events.accounts.presentation.AccountsFragment
import com.prirero.android.events.eventlist.presentation.EventListContent
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.steps.HealthConnectPermissionActivity
import com.prirero.android.ui.diagnostics.theme.ThemeKt
import com.prirero.android.ui.livestream.compose.composables.CaptionsKt
import composeutil.AppThemes
import composeutil.BackDispatch
import composeutil.ComposeErrors
import composeutil.NavHelpers
import composeutil.ProspectHints
import composeutil.StateHelpers
import content.FragmentContent
import content.ListContent
import emaillogin.ActivationEmailPresenter
import eventlist.EventListEvent
import app.eventlist.state.EventListUiState
import flags.FlagAction
import geometry.PackedOffset
import healthconnect.PermissionScreenContent
import i18n.Translations
import imagepreview.ImagePreviewContent
import imagepreview.TransformHandler
import keyboard.KeyboardController
import keyhash.KeyHashes
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.ComposableLambdas
import modifiers.ModifierRoot
import pages.AccountEventsDirections
import app.activation.compose.LandingPageContent
import prospects.ProspectFormState
import androidx.compose.runtime.Composer as ComposerApi
import runtime.EffectScopes
import runtime.NodeApplier
import runtime.ReadableState
import runtime.WritableState
import sentinel.ComposerSentinels
import app.activation.sso.ActivationSsoPresenter
import translation.TranslationLocals
import app.i18n.TranslationProvider

/**
 * Composable content for several screens, selected by [caseId]; [receiver] carries
 * the screen's fragment, activity or value the content is built from.
 */
class ScreenContentLambda(receiver: Any?, caseId: Int) : (Any?, Any?) -> Any? {
    /**
     * Set once at construction and read on every call to content. Values 0 through 13 each select
     * their own branch, and any other value, including a negative one, falls to the final else
     * branch.
     */
    @JvmField
    val caseId: Int = caseId

    /**
     * Not checked at construction. The branch chosen by caseId casts it when the content first
     * runs, and a receiver of the wrong type makes that cast throw ClassCastException at that
     * point.
     */
    @JvmField
    val receiver: Any? = receiver

    /**
     * Runs the branch for caseId against composer. Every branch begins with the same test on
     * changed, and each branch then does its own casts and calls, so a change to one screen's flow
     * stays inside its branch.
     */
    @Suppress("UNCHECKED_CAST")
    fun content(composer: ComposerApi, changed: Int) {
        // Values read back from composerImpl are compared to this object by identity (===), not
        // equality. Only a match causes a new value to be built and handed to o0, so an existing
        // stored value is reused as it is.
        val empty = ComposerSentinels.empty
        when (caseId) {
            0 -> {
                // Only the low two bits of changed are tested. Example: changed = 6 gives 6 and 3
                // = 2, so J() is consulted, and if J() returns true, Y() is called and the branch
                // returns before building anything. Example: changed = 7 gives 3, so the branch
                // always goes on. Every later branch repeats this same test.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The receiver must be ActivationAccountLoginLandingFragment. Its stateProvider
                // and presenter are cast to the landing types, and a mismatch throws
                // ClassCastException.
                val frag = receiver as ActivationAccountLoginLandingFragment
                val provider = frag.stateProvider
                // The same latestState object is used for the event check below and is also
                // captured by FragmentContent. The content therefore reads the very state this
                // pass inspected.
                val latestState = StateHelpers.collect((provider as ActivationAccountLoginLandingStateProvider).screenState, composer)
                val presentation = frag.presenter
                val pres = presentation as ActivationAccountLoginLandingPresenter
                // The state value must be a Pair. Its first element is discarded and its second
                // must be an ActivationPageState, otherwise a cast throws.
                val (_, innerState) = latestState.value as Pair<*, *>
                val page = innerState as ActivationPageState
                // Only the head of the events list is looked at on each pass. An empty list gives
                // null, so handleViewModelEvent is not called, and nothing is removed from the
                // list in this branch.
                val unconsumedEvent = page.events.firstOrNull() as ActivationEvent?
                unconsumedEvent?.let(frag::handleViewModelEvent)
                // The content passed to the theme is built by ComposableLambdas.remember under a
                // fixed key. FragmentContent carries the fragment, the collected state and the
                // presenter, so the content can read that state and reach the presenter.
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(252648967, FragmentContent(
                        frag,
                        latestState,
                        pres,
                        1,
                    ), composer),
                    composer,
                    390,
                    2,
                )
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // Follows the same steps as branch 0, except that no presenter is read or cast.
                // ListContent receives only the fragment and the collected state.
                val frag = receiver as ActivationListPageFragment
                val provider = frag.stateProvider
                val latestState = StateHelpers.collect((provider as ActivationListPageStateProvider).screenState, composer)
                val (_, innerState) = latestState.value as Pair<*, *>
                val page = innerState as ActivationPageState
                val unconsumedEvent = page.events.firstOrNull() as ActivationEvent?
                unconsumedEvent?.let(frag::handleViewModelEvent)
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(205497369, ListContent(12, frag, latestState), composer),
                    composer,
                    390,
                    2,
                )
            }
            2 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The presenter must be an ActivationEmailPresenter or the cast throws. Apart from
                // that and the remember key, the flow is the same as branch 0.
                val frag = receiver as ActivationEmailFragment
                val provider = frag.stateProvider
                val latestState = StateHelpers.collect((provider as ActivationEmailStateProvider).screenState, composer)
                val pres = frag.presenter as ActivationEmailPresenter
                val (_, innerState) = latestState.value as Pair<*, *>
                val page = innerState as ActivationPageState
                val unconsumedEvent = page.events.firstOrNull() as ActivationEvent?
                unconsumedEvent?.let(frag::handleViewModelEvent)
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(-102968016, FragmentContent(
                        frag,
                        latestState,
                        pres,
                        6,
                    ), composer),
                    composer,
                    390,
                    2,
                )
            }
            3 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // For event login, the presenter is cast to ActivationEventLoginPresenter. The
                // page-state and event steps are the same as in the other activation branches.
                val frag = receiver as ActivationEventLoginFragment
                val provider = frag.stateProvider
                val latestState = StateHelpers.collect((provider as ActivationEventLoginStateProvider).screenState, composer)
                val pres = frag.presenter as ActivationEventLoginPresenter
                val (_, innerState) = latestState.value as Pair<*, *>
                val page = innerState as ActivationPageState
                val unconsumedEvent = page.events.firstOrNull() as ActivationEvent?
                unconsumedEvent?.let(frag::handleViewModelEvent)
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(-1119246175, FragmentContent(
                        frag,
                        latestState,
                        pres,
                        7,
                    ), composer),
                    composer,
                    390,
                    2,
                )
            }
            4 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The landing page uses LandingPageContent instead of FragmentContent. It still
                // receives the fragment, the state and the presenter, cast to
                // LandingPagePresenter.
                val frag = receiver as LandingPageFragment
                val provider = frag.stateProvider
                val latestState = StateHelpers.collect((provider as LandingPageStateProvider).screenState, composer)
                val pres = frag.presenter as LandingPagePresenter
                val (_, innerState) = latestState.value as Pair<*, *>
                val page = innerState as ActivationPageState
                val unconsumedEvent = page.events.firstOrNull() as ActivationEvent?
                unconsumedEvent?.let(frag::handleViewModelEvent)
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(2059992452, LandingPageContent(frag, latestState, pres), composer),
                    composer,
                    390,
                    2,
                )
            }
            5 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // For single sign-on, the presenter must be an ActivationSsoPresenter. The
                // remaining steps are the same as in branch 0.
                val frag = receiver as ActivationSsoFragment
                val provider = frag.stateProvider
                val latestState = StateHelpers.collect((provider as ActivationSsoStateProvider).screenState, composer)
                val pres = frag.presenter as ActivationSsoPresenter
                val (_, innerState) = latestState.value as Pair<*, *>
                val page = innerState as ActivationPageState
                val unconsumedEvent = page.events.firstOrNull() as ActivationEvent?
                unconsumedEvent?.let(frag::handleViewModelEvent)
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(-1761547256, FragmentContent(
                        frag,
                        latestState,
                        pres,
                        9,
                    ), composer),
                    composer,
                    390,
                    2,
                )
            }
            6 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The receiver must be a String, and it is the only value taken from this
                // instance. Every other argument to e1_2.b is a literal.
                e1_2.b(
                    receiver as String,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    3120,
                    120830,
                )
            }
            7 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The state here comes from frag.viewModel.screenState instead of a state
                // provider. No event from it is handled in this branch.
                val frag = receiver as ImagePreviewFragment
                val latestState = StateHelpers.collect(frag.viewModel.screenState, composer)
                val composerImpl = composer as d_2
                composerImpl.e0(1899432018)
                // Starts as false and is built only on the first pass that reads the sentinel.
                // Later passes reuse the stored state object, so its value carries over.
                var brickIsVisible = composerImpl.T()
                if (brickIsVisible === empty) {
                    brickIsVisible = StateHelpers.mutable(false)
                    composerImpl.o0(brickIsVisible)
                }
                val interaction = brickIsVisible as WritableState
                // The scale state starts at 1.0f and, like the flag above, is built once and then
                // reused.
                var zoomScale = r_2.g(composerImpl, false, 1899433967)
                if (zoomScale === empty) {
                    zoomScale = StateHelpers.mutable(1.0f)
                    composerImpl.o0(zoomScale)
                }
                val scaleState = zoomScale as WritableState
                // The pan offset starts at PackedOffset(0L) and is kept the same way as the scale.
                var panOffset = r_2.g(composerImpl, false, 1899435832)
                if (panOffset === empty) {
                    panOffset = StateHelpers.mutable(PackedOffset(0L))
                    composerImpl.o0(panOffset)
                }
                val offsetState = panOffset as WritableState
                // TransformHandler is built from the same scaleState and offsetState objects that
                // are later handed to ImagePreviewContent. Whatever it writes to them is what the
                // content reads, and reusing the stored handler keeps it tied to those same
                // objects.
                var gestureDetector = r_2.g(composerImpl, false, 1899438857)
                if (gestureDetector === empty) {
                    gestureDetector = TransformHandler(scaleState, offsetState)
                    composerImpl.o0(gestureDetector)
                }
                val detector = gestureDetector as Function3<Any?, Any?, Any?, Unit>
                composerImpl.s(false)
                // The result is built from the remembered detector and passed into
                // ImagePreviewContent together with the state objects.
                val detectorModifier = s_2.a(detector, composerImpl)
                // Unlike the activation branches, the first theme argument here is false.
                AppThemes.applyTheme(
                    false,
                    false,
                    ComposableLambdas.remember(
                        -1608164759,
                        ImagePreviewContent(frag, detectorModifier, latestState, interaction, scaleState, offsetState, 0),
                        composerImpl,
                    ),
                    composerImpl,
                    384,
                    3,
                )
            }
            8 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The receiver must be AccountEventsFragment. Its viewModel supplies both the
                // collected screenState and the mutableScreenState that is written below.
                val frag = receiver as AccountEventsFragment
                val latestState = StateHelpers.collect(frag.viewModel.screenState, composer)
                val composerImpl = composer as d_2
                composerImpl.e0(-682423981)
                // The action is rebuilt and stored whenever j(frag) returns true, and also
                // whenever the sentinel comes back. In any other pass the stored
                // FragmentAction(frag, 4) is reused.
                val fragmentChanged = composerImpl.j(frag)
                var dismissSheetAction = composerImpl.T()
                if (fragmentChanged || dismissSheetAction === empty) {
                    dismissSheetAction = FragmentAction(frag, 4)
                    composerImpl.o0(dismissSheetAction)
                }
                val dismissSheet = dismissSheetAction as Function0<Unit>
                composerImpl.s(false)
                // The state value must be an AccountEventsUiState. An empty events list gives null
                // and skips both the navigation and the removal step.
                val firstEvent = (latestState.value as AccountEventsUiState).events.firstOrNull() as AccountEventsEvent?
                if (firstEvent != null) {
                    // NavigateBack pops one entry. NavigateToEventList pops back to
                    // R.id.fragment_event_list with inclusive false, so that destination stays on
                    // the stack. Any other non-null event type throws NoWhenBranchMatchedException
                    // before the event is removed.
                    if (firstEvent is NavigateBack) {
                        NavHelpers.navController(frag).popBackStack()
                    } else {
                        if (firstEvent !is NavigateToEventList) {
                            throw NoWhenBranchMatchedException()
                        }
                        NavHelpers.navController(frag).popBackStack(R.id.fragment_event_list, false)
                    }
                    val viewModel = frag.viewModel
                    // The handled event's id is the filter key. The removal step runs only after
                    // navigation returns normally.
                    val contentKey = firstEvent.id
                    // Drops the handled event from the view model's state
                    while (true) {
                        // Each retry reads the current value again. If another write lands between
                        // this read and compareAndSet, the set fails and the filter is applied to
                        // the newer state, so that write is kept. Every event with the same id is
                        // dropped: events [A id 1, B id 2, C id 1] become [B].
                        val oldState = viewModel.mutableScreenState.value
                        val state = oldState as AccountEventsUiState
                        val filteredEvents = (state.events as Iterable<*>).filter { currentItem ->
                            (currentItem as AccountEventsEvent).id != contentKey
                        }
                        val newState = state.copy(events = filteredEvents)
                        val flow = viewModel.mutableScreenState
                        if (flow.compareAndSet(oldState, newState)) {
                            break
                        }
                    }
                }
                // Here FragmentContent takes the dismiss action first and the fragment third,
                // unlike the activation branches.
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(1264850345, FragmentContent(dismissSheet, latestState, frag, 15), composerImpl),
                    composerImpl,
                    390,
                    2,
                )
            }
            9 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The receiver must be AccountsFragment. The state, the event removal and the
                // dismiss action follow the same pattern as branch 8, with FragmentCallback(frag,
                // 1) as the action.
                val frag = receiver as AccountsFragment
                val latestState = StateHelpers.collect(frag.viewModel.screenState, composer)
                val composerImpl = composer as d_2
                composerImpl.e0(685991223)
                val fragmentChanged = composerImpl.j(frag)
                var dismissSheetAction = composerImpl.T()
                if (fragmentChanged || dismissSheetAction === empty) {
                    dismissSheetAction = FragmentCallback(frag, 1)
                    composerImpl.o0(dismissSheetAction)
                }
                val dismissSheet = dismissSheetAction as Function0<Unit>
                composerImpl.s(false)
                val firstEvent = (latestState.value as AccountsUiState).events.firstOrNull() as AccountsEvent?
                if (firstEvent != null) {
                    // OpenAccount is the only event type accepted. Any other non-null event throws
                    // before navigation and before removal.
                    if (firstEvent !is OpenAccount) {
                        throw NoWhenBranchMatchedException()
                    }
                    val account = firstEvent.account
                    // Navigation uses directions built from the event's account. If navigate
                    // throws, the removal loop below is never reached and the event stays in the
                    // state.
                    val directions = AccountEventsDirections(account)
                    NavHelpers.navController(frag).navigate(directions)
                    val viewModel = frag.viewModel
                    val contentId = firstEvent.id
                    // Drops the handled event from the view model's state
                    while (true) {
                        // This is the same retry loop as branch 8, keyed on the OpenAccount
                        // event's id. It drops every event that has that id.
                        val oldState = viewModel.mutableScreenState.value
                        val state = oldState as AccountsUiState
                        val filteredEvents = (state.events as Iterable<*>).filter { currentItem ->
                            (currentItem as AccountsEvent).id != contentId
                        }
                        val newState = state.copy(events = filteredEvents)
                        val flow = viewModel.mutableScreenState
                        if (flow.compareAndSet(oldState, newState)) {
                            break
                        }
                    }
                }
                // The content receives the FragmentCallback action, the collected state and the
                // fragment.
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(164645587, FragmentContent(dismissSheet, latestState, frag, 16), composerImpl),
                    composerImpl,
                    390,
                    2,
                )
            }
            10 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                val composerImpl = composer as d_2
                // When the read returns the sentinel, a scope is created with
                // EffectScopes.createScope over EmptyCoroutineContext and passed through a_2.k.
                // Either way, the holder is cast to f_2, and its field a becomes the scope that is
                // later handed to handleViewModelEvent.
                val scopeHolder = composerImpl.T()
                val scope = (
                    (
                        if (scopeHolder === empty) {
                            kotlin.reflect.jvm.internal.impl.builtins.a_2.k(
                                EffectScopes.createScope(EmptyCoroutineContext, composerImpl),
                                composerImpl,
                            )
                        } else {
                            scopeHolder
                        }
                        ) as androidx.compose.runtime.f_2
                    ).a
                // The translator comes from m with TranslationLocals.localTranslator and must be a
                // TranslationProvider. It is passed on to EventListContent.
                val translator = composerImpl.m(TranslationLocals.localTranslator) as TranslationProvider
                val frag = receiver as EventListFragment
                val latestState = StateHelpers.collect(frag.viewModel.screenState, composerImpl)
                composerImpl.e0(403243925)
                // The flag starts as false and is built once. The same state object goes both to
                // FlagAction for hideLoader and to EventListContent as flag, so both work on one
                // value.
                var loaderFlag = composerImpl.T()
                if (loaderFlag === empty) {
                    loaderFlag = StateHelpers.mutable(false)
                    composerImpl.o0(loaderFlag)
                }
                val flag = loaderFlag as WritableState
                composerImpl.s(false)
                // The value from m(l_2.n) is cast to KeyboardController and passed only to the
                // content.
                val keyboard = composerImpl.m(l_2.n) as KeyboardController
                composerImpl.e0(403248592)
                // A new f_2 is created only when the sentinel is read. Later passes reuse the
                // stored object, which is passed to the content as focusManager.
                var focusRequester = composerImpl.T()
                if (focusRequester === empty) {
                    focusRequester = androidx.compose.ui.focus.f_2()
                    composerImpl.o0(focusRequester)
                }
                val focusManager = focusRequester as androidx.compose.ui.focus.f_2
                // sheetVisible starts as false. It is shared by the dismiss callback built below
                // and by EventListContent.
                var sheetFlag = r_2.g(composerImpl, false, 403250581)
                if (sheetFlag === empty) {
                    sheetFlag = StateHelpers.mutable(false)
                    composerImpl.o0(sheetFlag)
                }
                val sheetVisible = sheetFlag as WritableState
                composerImpl.s(false)
                // This is a second flow, secondaryState, collected on its own. It reaches the
                // content as sheetLatestState and is not read anywhere else in this branch.
                val sheetLatestState = StateHelpers.collect(frag.viewModel.secondaryState, composerImpl)
                composerImpl.e0(403255125)
                // isSheetVisible starts as false and is passed only to EventListContent, not to
                // any callback here.
                var isSheetVisibleFlag = composerImpl.T()
                if (isSheetVisibleFlag === empty) {
                    isSheetVisibleFlag = StateHelpers.mutable(false)
                    composerImpl.o0(isSheetVisibleFlag)
                }
                val isSheetVisible = isSheetVisibleFlag as WritableState
                composerImpl.s(false)
                composerImpl.e0(403257914)
                val fragmentChanged = composerImpl.j(frag)
                // The callback is rebuilt whenever j(frag) returns true or the sentinel is read.
                // It is made from frag and sheetVisible and is used both as dismissSheet and
                // inside BackCallback.
                var menuController = composerImpl.T()
                if (fragmentChanged || menuController === empty) {
                    menuController = com.pspdfkit.document.image.b_2(9, frag, sheetVisible)
                    composerImpl.o0(menuController)
                }
                val dismissSheet = menuController as Function0<Unit>
                composerImpl.s(false)
                // The state value must be an EventListUiState. Only the first event is taken, and
                // an empty list skips the handling block.
                val firstEvent = (latestState.value as EventListUiState).events.firstOrNull() as EventListEvent?
                composerImpl.e0(403268192)
                // hideLoader is built once from flag and passed, together with the scope, to
                // frag.handleViewModelEvent. This branch does not remove the event from the state;
                // that is left to the fragment's handler.
                if (firstEvent != null) {
                    composerImpl.e0(1027741159)
                    var hideLoaderAction = composerImpl.T()
                    if (hideLoaderAction === empty) {
                        hideLoaderAction = FlagAction(2, flag)
                        composerImpl.o0(hideLoaderAction)
                    }
                    val hideLoader = hideLoaderAction as Function0<Unit>
                    composerImpl.s(false)
                    frag.handleViewModelEvent(firstEvent, scope, hideLoader)
                }
                composerImpl.s(false)
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and viewLifecycleOwner throws when the fragment has no view. Both are read on
                // every pass, before the check below.
                val dispatcher = frag.requireActivity().onBackPressedDispatcher
                val lifecycleOwner = frag.viewLifecycleOwner
                composerImpl.e0(403280458)
                // The code uses `or` rather than `||`, so both h calls run on every pass even when
                // the first one returns true.
                val location = composerImpl.h(latestState) or composerImpl.h(dismissSheet)
                var backAction = composerImpl.T()
                if (location || backAction === empty) {
                    // BackCallback captures dismissSheet and latestState. A new one is built and
                    // registered whenever either h call returned true or the sentinel was read.
                    backAction = BackCallback(11, dismissSheet, latestState)
                    composerImpl.o0(backAction)
                    BackDispatch.addCallback(dispatcher, lifecycleOwner, true, backAction as Function1<Any?, Unit>)
                }
                composerImpl.s(false)
                // The callback is tied to the fragment's view lifecycle, not to the fragment's own
                // lifecycle. It is registered only when the back action is first built or rebuilt.
                AppThemes.applyTheme(
                    true,
                    false,
                    ComposableLambdas.remember(
                        725735851,
                        EventListContent(
                            latestState,
                            frag,
                            isSheetVisible,
                            dismissSheet,
                            translator,
                            focusManager,
                            sheetVisible,
                            sheetLatestState,
                            keyboard,
                            flag,
                        ),
                        composerImpl,
                    ),
                    composerImpl,
                    390,
                    2,
                )
            }
            11 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The receiver must be CaptionsBottomSheetDialogFragment. Its captions list is
                // read twice in this branch: once for the clear button and once for the loop.
                val frag = receiver as CaptionsBottomSheetDialogFragment
                val modifier = ModifierRoot.instance
                // The measure policy is built from c_2.c and Alignments.defaultHorizontal and is
                // later set on the node together with the modifier.
                val columnMeasure = ColumnPolicies.measurePolicy(
                    androidx.compose.foundation.layout.c_2.c,
                    Alignments.defaultHorizontal,
                    composer,
                    0,
                )
                val composerImpl = composer as d_2
                val reuseKey = composerImpl.P
                val layoutSubtree = composerImpl.o()
                val composed = androidx.compose.ui.b_2.e(composer, modifier)
                val factory = androidx.compose.ui.node.d_2.b
                // The applier type is checked before any node work, and a mismatch calls
                // ComposeErrors.invalidApplier().
                if (composerImpl.a !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                }
                composerImpl.i0()
                if (composerImpl.O) {
                    composerImpl.n(factory)
                } else {
                    composerImpl.r0()
                }
                e_2.h(composer, columnMeasure, androidx.compose.ui.node.d_2.g)
                e_2.h(composer, layoutSubtree, androidx.compose.ui.node.d_2.f)
                val setterKey = androidx.compose.ui.node.d_2.j
                // KeyHashes.apply runs when O is true or when the read differs from reuseKey. That
                // comparison uses != (equality), not identity.
                if (composerImpl.O || composerImpl.T() != reuseKey) {
                    KeyHashes.apply(reuseKey, composerImpl, reuseKey, setterKey)
                }
                e_2.h(composer, composed, androidx.compose.ui.node.d_2.d)
                val translator = composerImpl.m(TranslationLocals.localTranslator) as TranslationProvider
                // The label for the clear button is looked up by the key "captions.disable" on
                // every pass.
                val clearLabel = translator.translate("captions.disable")
                val captions = frag.captions
                // True when no caption is selected, and also when the list is empty. Example: two
                // unselected captions give true, and one selected caption gives false.
                val noneSelected = captions.none { caption -> caption.selected }
                composerImpl.e0(1204915759)
                val fragmentChanged = composerImpl.j(frag)
                var onClearCaptionAction = composerImpl.T()
                if (fragmentChanged || onClearCaptionAction === empty) {
                    // CaptionsAction(frag, 9) is rebuilt whenever j(frag) returns true, and is
                    // otherwise reused from the stored value.
                    onClearCaptionAction = CaptionsAction(frag, 9)
                    composerImpl.o0(onClearCaptionAction)
                }
                val onClearCaption = onClearCaptionAction as Function0<Unit>
                composerImpl.s(false)
                // The clear button always comes first, followed by one button per caption in list
                // order.
                CaptionsKt.CaptionButton(
                    clearLabel,
                    noneSelected,
                    onClearCaption,
                    composer,
                    0,
                )
                composerImpl.e0(1204919268)
                for (caption in frag.captions) {
                    // The caption's own label is preferred. Example: label null with fallbackLabel
                    // "English" gives "English", and if both are null the button gets an empty
                    // label.
                    val label = caption.label ?: caption.fallbackLabel ?: ""
                    composerImpl.e0(-612808118)
                    // Using `or` means both j calls run for every caption, even when j(frag)
                    // already returned true.
                    val invalidate = composerImpl.j(frag) or composerImpl.j(caption)
                    var cached = composerImpl.T()
                    if (invalidate || cached === empty) {
                        // Each caption gets its own callback built from frag and that caption. It
                        // is rebuilt when either j call returned true.
                        cached = com.pspdfkit.document.image.b_2(13, frag, caption)
                        composerImpl.o0(cached)
                    }
                    val onClickCaption = cached as Function0<Unit>
                    composerImpl.s(false)
                    CaptionsKt.CaptionButton(
                        label,
                        caption.selected,
                        onClickCaption,
                        composer,
                        0,
                    )
                }
                composerImpl.s(false)
                composerImpl.s(true)
            }
            12 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The receiver must be a ReadableState. The tint is read from it through the
                // HomeFeedComposeFragment helper on every pass.
                val tint = HomeFeedComposeFragment.`CollapsingToolbar_PBTpf3Q$lambda$25`(receiver as ReadableState)
                // The icon comes from NavHelpers.clearIcon(). Its description is translated from
                // "feed.accessibility.clear_search" through Translations.provider() on every pass.
                e0_2.b(
                    NavHelpers.clearIcon(),
                    Translations.provider().translate("feed.accessibility.clear_search"),
                    null,
                    tint,
                    composer,
                    0,
                    4,
                )
            }
            13 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                val composerImpl = composer as d_2
                composerImpl.e0(-1561366486)
                var openFlag = composerImpl.T()
                if (openFlag === empty) {
                    // Starts as true, unlike the other remembered flags in this class. It is built
                    // once and passed with the activity to PermissionScreenContent.
                    openFlag = StateHelpers.mutable(true)
                    composerImpl.o0(openFlag)
                }
                val open = openFlag as WritableState
                composerImpl.s(false)
                // The receiver must be HealthConnectPermissionActivity. The content is built by
                // ComposableLambdas.remember and given to DiagnosticsTheme with false as its first
                // argument.
                ThemeKt.DiagnosticsTheme(
                    false,
                    ComposableLambdas.remember(
                        -614403174,
                        PermissionScreenContent(receiver as HealthConnectPermissionActivity, open, 1),
                        composerImpl,
                    ),
                    composerImpl,
                    48,
                    1,
                )
            }
            else -> {
                // This branch is reached by any caseId outside 0 through 13.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The receiver must be a ProspectFormState. The hint text is translated from
                // "prospects.form.manual_hint" on every pass.
                ProspectHints.manualHint(
                    receiver as ProspectFormState,
                    Translations.provider().translate("prospects.form.manual_hint"),
                    composer,
                    0,
                )
            }
        }
    }

    /**
     * p1 must be a ComposerApi and p2 any Number. toInt turns a Long 6L into 6, and values outside
     * the Int range are truncated. A null or a value of another type makes a cast throw. The
     * return value is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        content(p1 as ComposerApi, (p2 as Number).toInt())
        return Unit
    }

    companion object {
        @JvmStatic
        fun eventListUiState(state: ReadableState): EventListUiState = state.value as EventListUiState

        @JvmStatic
        fun isFlagSet(state: WritableState): Boolean = state.value as Boolean
    }
}
