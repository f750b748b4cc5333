/*
 * Packs three Compose callbacks into one function object, with `kind` choosing the branch. Kind 0
 * fills the event list's lazy list from the UI state. Kind 1 writes a feed topic's spoken text and
 * custom accessibility actions into a semantics receiver. Any other value starts feed video
 * playback. The eight captured slots are untyped and are cast only inside the branch that reads
 * them, so each caller must fill them in the order its branch expects. The secondary constructor
 * fixes `kind` to 2 and arranges its arguments for the video branch.
 */
package app.eventlist.state

import android.view.View
import androidx.compose.foundation.lazy.e_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.helpers.ViewHelperKt
import com.prirero.android.homefeed.composables.FeedVideoKt
import com.prirero.android.translations.TrDocument
import com.prirero.player.view.PrireRoPlayerView
import app.ui.compose2.ComposeContent
import composeruntime.ComposeRuntime
import emptystate.EmptyEventListContent
import eventlistitems.eventItem
import eventlistitems.sectionHeader
import app.eventlist.model.EventRowInfo
import eventrows.EventRowAction
import app.compose.EventRowTypeMap
import app.feed.elements.FeedCard
import feed.blocks.FeedLink
import feeditems.FeedMedia
import app.feed.elements.Supplementary
import feed.blocks.TopicBlock
import feedui.FeedActionMapper
import feedui.FeedDimens
import feedui.FeedFunction
import feedui.ItemClickAction
import feedui.LinkClickAction
import app.compose.lambdas.LiveStreamPlayerListener
import feedui.OpenLinkAction
import app.i18n.TranslationProvider
import app.lambdas.LambdaDispatcher
import linkparsing.FeedLinkKt
import localization.Localizer
import platform.LinkOpener
import semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.runtime.MutableState as MutableStateHolder
import androidx.compose.runtime.State as StateHolder
import states.BooleanStates
import textlinks.TextLink
import textlinks.TextLinkDefaults

/**
 * The meaning of each captured slot depends on `kind`, so the same field may hold a listener in
 * one instance and a view in another.
 */
class EventListContentLambda(
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?,
    private val captured6: Any?,
    private val captured7: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * This moves `playerState` from second place to the last slot and sets kind 2. The else branch
     * of invoke later passes that last slot back as the second argument of `launchFeedVideo`.
     */
    constructor(
        lifecycleOwner: androidx.lifecycle.Lifecycle,
        playerState: ParcelableSnapshotMutableState<*>,
        videoUrl: String,
        listener: LiveStreamPlayerListener,
        videoTitle: String,
        playerView: PrireRoPlayerView,
        playbackState: MutableStateHolder<*>,
        controlsState: MutableStateHolder<*>
    ) : this(lifecycleOwner, videoUrl, listener, videoTitle, playerView, playbackState, controlsState, playerState, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A slot holding the wrong type fails with a ClassCastException only when its branch runs,
        // not when the object is constructed.
        val b2 = captured0
        val c = captured1
        val d = captured2
        val e = captured3
        val f = captured4
        val g = captured5
        val h = captured6
        val i = captured7
        when (kind) {
            0 -> {
                val onEventSelected = b2 as Function1<EventRowInfo, Unit>
                val onEventLongClick = c as Function1<EventRowInfo, Unit>
                val onInvitationSelected = d as Function1<EventRowInfo, Unit>
                val viewModel = e as StateHolder<EventListUiState>
                val translationProvider = f as TranslationProvider
                val trackEvent = g as Function0<Unit>
                val eventListFragment = h as EventListFragment
                val initialised = i as MutableStateHolder<Boolean>
                // The argument is the lazy list scope being filled; each row or header below is
                // added to it in call order.
                val lazyListScope = p1 as e_2

                // The current-event header and row appear only when the flag is set and an active
                // event exists. If either is missing, the section is skipped entirely.
                if (viewModel.value.shouldShowActiveEvent) {
                    viewModel.value.activeEvent?.let { activeEvent ->
                        lazyListScope.sectionHeader(
                            translationProvider.translate(
                                "eventslist.sections.current_event",
                                TrDocument.getTranslations()
                            )
                        )

                        // Clicking the active event runs `trackEvent`, which takes no row
                        // argument. Deletion follows admin mode, as it does for the ordinary rows
                        // below.
                        lazyListScope.eventItem(
                            imageUrl = activeEvent.imageUrl,
                            title = activeEvent.title,
                            locationTime = activeEvent.formatDateRange(false),
                            locationTimeAlt = activeEvent.formatDateRange(true),
                            address = activeEvent.city,
                            canDelete = viewModel.value.isAdminMode,
                            email = activeEvent.username,
                            onClick = trackEvent,
                            onDeleteEvent = com.pspdfkit.document.image.b_2(12, eventListFragment, activeEvent)
                        )
                    }
                }

                // The filter header is added only while `BooleanStates.isTrue` does not report
                // `initialised` as true.
                if (!BooleanStates.isTrue(initialised)) {
                    val filtersList = viewModel.value.eventsFiltersList
                    val content = ComposeContent(3, filtersList, LambdaDispatcher(12, eventListFragment, viewModel))
                    val runtimeMarker = ComposeRuntime.marker
                    val lambda = androidx.compose.runtime.internal.a_2(true, -2061254562, content)
                    // sticky header holding the category filters
                    val intervalContent = lazyListScope as androidx.compose.foundation.lazy.c_2
                    // The index list is created and stored back on first use, so later additions
                    // go into the same list instead of a discarded new one.
                    val headerIndexes = intervalContent.b ?: ArrayList<Int>().also { intervalContent.b = it }
                    headerIndexes.add(intervalContent.a.b)
                    intervalContent.n(null, null, lambda)
                }

                // `eventsData` may be null; this is treated the same as an empty list.
                val events = viewModel.value.eventsData?.eventsRowInfo

                // When there are no rows, the empty-state content is handed to the scope instead,
                // so the list never shows as blank.
                if (events != null && events.isNotEmpty()) {
                    val isAdminMode = viewModel.value.isAdminMode
                    events.forEach { rowInfo ->
                        val type = rowInfo.type?.ordinal?.let { EventRowTypeMap.switchMap[it] } ?: -1
                        when (type) {
                            // This is an ordinary event. A click goes to `onEventSelected`, and
                            // the delete action goes to `onEventLongClick`, each bound to this
                            // row.
                            1 -> {
                                lazyListScope.eventItem(
                                    imageUrl = rowInfo.imageUrl,
                                    title = rowInfo.title,
                                    locationTime = rowInfo.formatDateRange(false),
                                    locationTimeAlt = rowInfo.formatDateRange(true),
                                    address = rowInfo.city,
                                    canDelete = isAdminMode,
                                    email = rowInfo.username,
                                    onClick = EventRowAction(
                                        onEventSelected,
                                        rowInfo,
                                        0
                                    ),
                                    onDeleteEvent = EventRowAction(onEventLongClick, rowInfo, 1)
                                )
                            }
                            // This is an invitation row. It is marked as a link activity, shows no
                            // owner email or delete option, and sends clicks to
                            // `onInvitationSelected`.
                            2 -> {
                                lazyListScope.eventItem(
                                    imageUrl = rowInfo.imageUrl,
                                    title = rowInfo.title,
                                    locationTime = rowInfo.formatDateRange(false),
                                    locationTimeAlt = rowInfo.formatDateRange(true),
                                    address = rowInfo.city,
                                    isLinkActivity = true,
                                    onClick = EventRowAction(onInvitationSelected, rowInfo, 2)
                                )
                            }
                            // This row only splits the list; its title becomes a section header.
                            3 -> {
                                lazyListScope.sectionHeader(rowInfo.title)
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    e_2.a(lazyListScope, EmptyEventListContent.content)
                }

                // Unit is returned because the class is typed as Function1<Any?, Any?>.
                return Unit
            }
            1 -> {
                // In this branch the slots hold the topic's parts plus the click handler, and the
                // argument is the semantics receiver.
                val subtitle = b2 as Supplementary?
                val firstFeedCard = c as FeedCard?
                val acc = d as Sequence<Any?>
                val orderedDisplayBlock = e as TopicBlock
                val overrides = f as LinkOpener
                val context = g as View
                val parent = h as coil.compose.AsyncImagePainter
                val onClick = i as Function2<Any?, Any?, Any?>
                val sep = p1 as SemanticsScope
                val separator = FeedDimens.topicGap

                // spoken description of the topic
                val supplementaryText = (subtitle?.supplementaryText ?: "") + "\n"
                // Empty card fields are dropped, not turned into blank lines. For example, title
                // "" and subtitle "Finals" add only "Finals\n".
                val title = firstFeedCard?.title
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { "$it\n" }
                val details = firstFeedCard?.info
                val feedName = details?.feedName?.takeIf { it.isNotEmpty() }
                val feedPreposition = details?.feedPreposition
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { "$it\n" }
                val subTitle = firstFeedCard?.subtitle
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { "$it\n" }
                val feedBody = firstFeedCard?.body
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { "$it\n" }
                // The description reads in this order: supplementary text, title, feed name, feed
                // preposition, subtitle, body, then media.
                val body = StringBuilder().apply {
                    append(title ?: "")
                    append(feedName ?: "")
                    append(feedPreposition ?: "")
                    append(subTitle ?: "")
                    append(feedBody ?: "")
                }.toString()
                // Each media item is mapped through `FeedFunction(22)` and joined by newlines,
                // with a final newline added. An empty sequence contributes just "\n".
                val media = acc.map(FeedFunction(22)).joinToString("\n") + "\n"

                androidx.compose.ui.semantics.e_2.g(sep, supplementaryText + body + media)

                // Only the first card and the first supplementary block are used, even if the
                // topic holds more than one.
                val firstCard = orderedDisplayBlock.data
                    .filterIsInstance<FeedCard>()
                    .firstOrNull()

                val firstLinks: Sequence<FeedLink> = orderedDisplayBlock.data
                    .filterIsInstance<FeedLink>()

                val firstMedia: Sequence<FeedMedia> = orderedDisplayBlock.data
                    .filterIsInstance<FeedMedia>()

                val supplementary = orderedDisplayBlock.data
                    .filterIsInstance<Supplementary>()
                    .firstOrNull()

                // custom accessibility actions
                val result = ArrayList<Any?>()

                // The open-feed action exists only when the first card has a feed preposition.
                // That text follows the translated prefix after a space.
                firstCard?.info?.feedPreposition?.let { feedLabel ->
                    result.add(
                        AccessibilityAction(
                            Localizer.getInstance().translate("feed.accessibility.open_feed") + " " + feedLabel,
                            com.pspdfkit.document.image.b_2(20, onClick, orderedDisplayBlock)
                        )
                    )
                }

                // A supplementary block adds one translated open hint followed by its own text.
                if (supplementary != null) {
                    result.add(
                        AccessibilityAction(
                            Localizer.getInstance().translate("accessibility.open_hint") + " " +
                                supplementary.supplementaryText,
                            ItemClickAction(onClick, supplementary, 1)
                        )
                    )
                }

                // Only feed links accepted by `FeedFunction(21)` become actions.
                result.addAll(
                    firstLinks
                        .filter(FeedFunction(21) as (FeedLink) -> Boolean)
                        .map(FeedActionMapper(onClick, 2))
                        .toList()
                )

                val cardBody = firstCard?.body
                // Links are found in the first card's body text. When the card or its body is
                // null, no text-link actions are added.
                val textLinks: List<TextLink> = if (cardBody != null) {
                    val linkStyle = TextLinkDefaults.style
                    FeedLinkKt.findLinks(cardBody)
                } else {
                    emptyList()
                }
                // Each found link opens through the captured `LinkOpener`, labelled with the
                // translated hint and the link text.
                result.addAll(textLinks.map { link ->
                    AccessibilityAction(
                        Localizer.getInstance().translate("accessibility.open_hint") + " " + link.text,
                        OpenLinkAction(overrides, link, 1)
                    )
                })

                // Card links with a null action are skipped. The others keep their own label, with
                // no translation.
                firstCard?.links
                    ?.filter { it.action != null }
                    ?.map { link -> AccessibilityAction(link.label, LinkClickAction(onClick, link, 1)) }
                    ?.let { result.addAll(it) }

                // A media action is added only when the first card has media. The activity for it
                // is found from the captured view.
                if (firstCard != null && firstCard.media != null) {
                    val activity = ViewHelperKt.findPrireRoActivity(context)
                    result.add(
                        AccessibilityAction(
                            Localizer.getInstance().translate("feed.accessibility.open_media"),
                            FeedMediaAction(3, firstCard, activity, context, parent)
                        )
                    )
                }

                // Every media block in the topic adds its own action, after all the other actions.
                result.addAll(firstMedia.map(FeedActionMapper(onClick, 3)).toList())

                // The actions are passed in the order they were added above: feed, supplementary,
                // feed links, text links, card links, card media, media blocks.
                androidx.compose.ui.semantics.e_2.h(sep, result)
                return Unit
            }
            else -> {
                // The result of `launchFeedVideo` is returned as this call's result, not Unit.
                return FeedVideoKt.launchFeedVideo(
                    (b2 as androidx.lifecycle.Lifecycle),
                    (i as MutableStateHolder<*>),
                    (c as String),
                    (d as LiveStreamPlayerListener),
                    (e as String),
                    (f as PrireRoPlayerView),
                    (g as MutableStateHolder<*>),
                    (h as MutableStateHolder<*>),
                    (p1 as PrireRoPlayerView)
                )
            }
        }
    }
}
