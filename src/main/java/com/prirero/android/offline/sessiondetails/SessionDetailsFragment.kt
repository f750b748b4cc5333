/*
 * Shows an offline agenda session's details on a Compose screen hosted in a fragment. onCreateView
 * builds a ComposeView whose content reads the view model's state and passes it to
 * SessionDetailsContent. That composable draws a top bar, then a date badge beside the title,
 * hours and tags, a registration banner, a markdown description and a row of speaker avatars, and
 * skips each section whose state field is missing. onResume reports a view analytics event for the
 * session id. The companion holds an argument key, a helper that runs the content with a caller's
 * composer, a lazy-list row helper, and a builder that turns an agenda row into SessionDetails.
 */
package com.prirero.android.offline.sessiondetails

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import analytics.AnalyticsConfig
import com.bumptech.glide.g_2
import com.jnj.prirero.events.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import components.TopBar
import dev.jeziellago.compose.markdowntext.MarkdownText
import sessiondetails.SessionDetailsState
import sessiondetails.SessionDetailsViewModelFactory
import text.StringTable
import theme.LocalContrastModeHelper
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.compose.ColorPalette
import theme.LocalTranslator

class SessionDetailsFragment : CoreFragment() {

    /**
     * Created lazily on first access and kept for the fragment's lifetime; the factory gets this
     * fragment and its arguments bundle, which may be null.
     */
    val viewModel: SessionDetailsViewModel by viewModels {
        SessionDetailsViewModelFactory(this, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so a view
            // rebuilt after returning from the back stack starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading the state through delegation makes the content recompose whenever the
                // view model publishes a new state.
                val state by viewModel.state
                // The whole screen scrolls vertically as one block; only the speakers row scrolls
                // sideways inside it.
                Box(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.Center,
                ) {
                    SessionDetailsContent(state)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the state value as it is at resume time, and sends the event only when that id is
        // non-null.
        viewModel.state.value.id?.let { uid ->
            AnalyticsConfig.track(PrireRoAnalyticsEvent("view", uid, "session"))
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun SessionDetailsContent(state: SessionDetailsState) {
        val palette = MaterialTheme.colors
        Column {
            // A null title shows as empty text; the back action goes through the activity's
            // dispatcher, so it behaves like the system back button.
            TopBar(state.title.orEmpty()) { requireActivity().onBackPressedDispatcher.onBackPressed() }
            Row(modifier = Modifier.background(palette.surface).padding(16.dp)) {
                Column(
                    modifier = Modifier.border(1.dp, palette.primary, RoundedCornerShape(4.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The date is shown as its first and last space-separated parts
                    state.date?.let { date ->
                        Text(
                            text = date.split(" ").first(),
                            modifier = Modifier
                                .background(palette.primary, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = palette.onSurface,
                            fontSize = 12.sp,
                        )
                        // For a date of "Tue 14" the header shows "Tue" and this line "14"; a
                        // single word such as "Today" appears in both.
                        Text(
                            text = date.split(" ").last(),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = palette.onSurface,
                            fontSize = 15.sp,
                        )
                    }
                }
                // Hours and tags sit inside this block, so a null title hides them as well;
                // weight(1f) gives the column the width left after the date badge.
                state.title?.let { title ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp)
                    ) {
                        Text(
                            text = title,
                            color = palette.onSurface,
                            fontSize = 24.sp,
                        )
                        Text(
                            text = state.hours.orEmpty(),
                            color = palette.secondary,
                            fontSize = 15.sp,
                        )
                        // Null or empty tags skip the FlowRow, which wraps labels onto more lines
                        // when they overflow the width.
                        state.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
                            FlowRow(modifier = Modifier.padding(top = 8.dp)) {
                                tags.forEach { tag ->
                                    Text(text = tag.label)
                                }
                            }
                        }
                    }
                }
            }
            // The banner is left out entirely when registration is unknown (null); only true gets
            // the fixed green background.
            state.isUserRegistered?.let { isInAgenda ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(
                            if (isInAgenda) Color(0xFF1F9449) else palette.surface,
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Registered rows always use the registered icon; otherwise dark contrast mode
                    // picks the dark variant.
                    val icon = if (isInAgenda) {
                        R.drawable.ic_registered_default
                    } else if (LocalContrastModeHelper.current.isDarkContrastEnabled()) {
                        R.drawable.ic_not_registered_dark
                    } else {
                        R.drawable.ic_not_registered_default
                    }
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp).size(20.dp),
                    )
                    // The text is white on the fixed green, and uses the palette's onSurface otherwise.
                    Text(
                        text = LocalTranslator.current.translate(
                            if (isInAgenda) {
                                "fstg_blocks.session_registrations.registered"
                            } else {
                                "fstg_blocks.session_registrations.not_registered_offline"
                            },
                        ),
                        color = if (isInAgenda) Color.White else palette.onSurface,
                        fontSize = 14.sp,
                    )
                }
            }
            // An empty description is treated the same as a missing one, so no empty surface block
            // is drawn.
            state.description?.takeIf { it.isNotEmpty() }?.let { description ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(palette.surface)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    MarkdownText(
                        markdown = description,
                        color = palette.onSurface,
                        fontSize = 15.sp,
                    )
                }
            }
            // The section, title included, is skipped when the speaker list is null or empty.
            state.speakers?.takeIf { it.isNotEmpty() }?.let { speakers ->
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(palette.surface)
                        .padding(vertical = 12.dp),
                ) {
                    Text(
                        text = getTrHelper().translate("section_title.speakers"),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = palette.onSurface,
                        fontSize = 15.sp,
                    )
                    // Separates the section title from the avatars, using the same 16dp horizontal
                    // inset as the title.
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        color = palette.onBackground,
                    )
                    // The content padding lines the first and last avatars up with the 16dp inset
                    // used by the text above.
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                        items(speakers) { speaker ->
                            // Avatar generated from the speaker's name
                            val avatar = remember {
                                // remember keeps the bitmap across recompositions of this item, so
                                // the drawable is only rasterised when the item first enters
                                // composition.
                                PaxQuestionDecorator.getTextDrawable(speaker)
                                    .toBitmap(g_2.n(76), g_2.n(76))
                                    .asImageBitmap()
                            }
                            val avatarModifier = remember { Modifier.size(76.dp) }
                            Column(
                                modifier = Modifier.padding(end = 12.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // Every avatar gets the same description from the string table,
                                // not the speaker's name.
                                Image(
                                    bitmap = avatar,
                                    contentDescription = StringTable.get(5014),
                                    modifier = avatarModifier,
                                )
                                // The speaker's name sits under the avatar, 12dp below it.
                                Text(
                                    text = speaker,
                                    modifier = Modifier.padding(top = 12.dp),
                                    color = palette.onSurface,
                                    fontSize = 14.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        /**
         * The details of an agenda row for the offline session details screen; the row carries no
         * location or speakers, and only regular rows have tags.
         */
        /**
         * Recomposes the fragment's content with the caller's composer (the restart lambda of the
         * merged composable callbacks calls it); [changed] is the stored change mask.
         */
        @JvmStatic
        fun renderSessionDetailsContent(fragment: SessionDetailsFragment, state: SessionDetailsState, changed: Int, composer: Composer, force: Int?): Any {
            // Wraps the member composable in a lambda so it can be invoked with the caller's
            // composer and change mask.
            val content: @Composable () -> Unit = { fragment.SessionDetailsContent(state) }
            (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
            // The mask has 1 ORed in before the call, so bit zero is set whatever the caller
            // passes; the result is always Unit.
            return Unit
        }

        /**
         * Adds one row per item to a lazy list, in the palette's text colour.
         */
        @JvmStatic
        fun bindKeyboardFocCompose(items: List<*>, colors: ColorPalette, scope: LazyListScope) {
            // One Text per item, using toString, so a null item shows as "null" and an empty list
            // adds nothing; the colour is foreground1 converted to ULong and used as a packed
            // Color value.
            scope.items(items) { item ->
                Text(text = item.toString(), modifier = Modifier.padding(16.dp), color = Color(colors.foreground1.toULong()))
            }
        }

        /**
         * Hours join whichever of start and end are non-null: both give "9:00 - 10:00", only a
         * start gives "9:00", neither gives an empty string. Rows that are not
         * RegularAgendaRowInfo, or that have null tags, get an empty tag list.
         */
        @JvmStatic
        fun createArgs(rowInfo: BaseAgendaRowInfo, simpleDayInfo: String): SessionDetails = SessionDetails(
            id = rowInfo.id,
            title = rowInfo.title,
            date = simpleDayInfo,
            hours = listOfNotNull(rowInfo.start, rowInfo.end).joinToString(" - "),
            location = null,
            isUserRegistered = rowInfo.isRegistered,
            description = rowInfo.description,
            speakers = null,
            tags = (rowInfo as? RegularAgendaRowInfo)?.tags.orEmpty(),
        )
    }
}
