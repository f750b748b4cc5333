/*
 * Shows a lead list inside a fragment whose whole view is a Compose hierarchy: onCreateView hosts
 * the content, and LeadsTabs pairs a two-page pager with a tab row, one page for the user's own
 * leads and one for others' leads. Rows, avatars, the selection bar and the delete dialog all
 * report user actions to the view model and take their data from LeadsListUiState and paged lead
 * lists. The dialog's visibility lives in local remembered state, while selection and deletion go
 * through the view model's flows and calls. App reload callbacks end in viewModel.onRefresh. The
 * companion functions let other code redraw Avatar and OtherLeadsScreen with a composer it
 * supplies.
 */
package com.prirero.android.leads.list.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.jnj.prirero.events.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.leads.list.data.model.Lead
import com.prirero.android.leads.list.ui.UnsyncedImagesBar
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import common.CardBlockData2
import app.util.CommonUtils
import ef.aa_2
import app.image.ImageLoader.resolveImageUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import theme.LocalAppColors
import theme.LocalContrastModeHelper
import theme.LocalTranslator as LocalTrHelper
import theme.background
import theme.content

class LeadsListFragment : NavFrg<NavDoc>() {

    /**
     * The view model is created lazily by the factory from this fragment and its arguments, scoped
     * to the fragment, so it lives through configuration changes and the composables below share
     * one instance.
     */
    internal val viewModel: LeadsListViewModel by viewModels {
        LeadsListViewModel.Factory(this, arguments)
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        object : SimpleAppReloadReceiver() {
            // The labelled this makes the call reach the fragment's method; a bare call would
            // resolve to the receiver's own override and recurse.
            override fun onReloadTriggered() = this@LeadsListFragment.onReloadTriggered()
        }

    /**
     * One trigger entry, keyed by notifications; reloads reach onReloadTriggered below through the
     * receiver built above.
     */
    override fun getReloadTriggers(): ReloadTriggers = ReloadTriggers(mapOf("notifications" to "refresh-lead-list"))

    override fun onReloadTriggered() {
        // A reload only asks the view model to refresh; the UI updates from the state the view
        // model emits.
        viewModel.onRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than on
        // detach from the window, so state held in remember survives while the view exists.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LeadsListFragmentContent(this@LeadsListFragment)()
        }
    }

    /**
     * Floating button that starts a lead scan through the view model, tinted with the theme's
     * primary colour.
     */
    @Composable
    internal fun AddLeadButton() {
        FloatingActionButton(
            onClick = { viewModel.onScanLeadClicked() },
            backgroundColor = Color(LocalAppColors.current.primary.toULong())
        ) {
            Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
        }
    }

    @Composable
    internal fun LeadsTabs(
        screenState: LeadsListUiState,
        scope: CoroutineScope,
        myLeads: LazyPagingItems<out Lead>,
        otherLeads: LazyPagingItems<out Lead>
    ) {
        val colors = LocalAppColors.current
        LocalContrastModeHelper.current.isContrastModeEnabled()
        // Exactly two pages: page 0 is the user's leads and page 1 the others' leads; the pager's
        // when has no content for any other index.
        val pagerState = rememberPagerState { 2 }
        val trHelper = LocalTrHelper.current

        // Keyed on the pager state, so the page observer starts once for this pager and is
        // cancelled when LeadsTabs leaves the composition.
        LaunchedEffect(pagerState) {
            observeCurrentPage(pagerState, this@LeadsListFragment)
        }

        Column {
            // Progress of pending image uploads, as done of total plus a syncing flag; its action
            // asks the view model to sync the pending images.
            UnsyncedImagesBar(
                screenState.prospectImagesSyncState.done,
                screenState.prospectImagesSyncState.total,
                screenState.prospectImagesSyncState.syncing,
                { viewModel.onSyncPendingImages() }
            )
            // The selected tab follows pagerState.currentPage, so a swipe in the pager also moves
            // the tab indicator.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.shadow(8.dp),
                backgroundColor = colors.background,
                indicator = { tabPositions -> LeadsTabsPagerContent(pagerState)(tabPositions) }
            ) {
                LeadsTabsItems(pagerState, trHelper, scope, colors, screenState)()
            }

            // zIndex(-1f) puts the pager under the tab row, so the tab row's 8dp shadow is drawn
            // over the page content instead of being hidden by it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(-1f),
                verticalAlignment = Alignment.Top
            ) { page ->
                when (page) {
                    0 -> MyLeadsScreen(
                        state = screenState,
                        myLeads = myLeads
                    )

                    // The others' page is drawn by building LeadsListSyncContent and invoking it
                    // straight away with the current composer.
                    1 -> LeadsListSyncContent(this@LeadsListFragment, otherLeads, screenState.shouldShowUserInitials, 0, 1)
                        .invoke(currentComposer, 0)

                    else -> {}
                }
            }
        }
    }

    /**
     * Full-screen placeholder with an illustration, a title, a subtitle and a scan button, shown
     * when there are no leads at all.
     */
    @Composable
    internal fun EmptyState() {
        val colors = LocalAppColors.current
        val isContrastMode = LocalContrastModeHelper.current.isContrastModeEnabled()
        val trHelper = LocalTrHelper.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // High-contrast mode takes the dark drawable, normal mode the light one.
            Image(
                painter = painterResource(
                    if (isContrastMode) R.drawable.ic_no_leads_dark else R.drawable.ic_no_leads_light
                ),
                contentDescription = "qr code",
                modifier = Modifier.size(113.dp)
            )
            Text(
                text = trHelper.translate("leads.empty_state.title"),
                modifier = Modifier.padding(top = 16.dp),
                color = colors.content,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = trHelper.translate("leads.empty_state.subtitle"),
                modifier = Modifier.padding(top = 16.dp),
                color = Color(colors.foreground2.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            Button(
                onClick = { viewModel.onScanLeadClicked() },
                modifier = Modifier.padding(top = 16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(LocalAppColors.current.primary.toULong()))
            ) {
                Text(trHelper.translate("leads.scan"), color = colors.background)
            }
        }
    }

    /**
     * Lists search results from a plain list in the state, not from paging, with the same
     * selection bar and delete confirmation as the user's own page.
     */
    @Composable
    internal fun SearchResults(state: LeadsListUiState) {
        val colors = LocalAppColors.current
        // The dialog flag is local to this composable: it resets to false whenever the results
        // leave the composition, and the view model never sees it.
        var isDeleteAlertDialogVisible by remember {
            mutableStateOf(false)
        }
        Column(Modifier.background(colors.background)) {
            // Unlike MyLeadsScreen, the selection bar appears here only when the state asks for
            // it.
            if (state.showDeleteBlock) {
                DeleteLeadsBlock(
                    state = state,
                    onDeleteClick = { isDeleteAlertDialogVisible = true },
                    onToggleClick = { viewModel.onToggleSelection() }
                )
            }
            LazyColumn {
                items(state.searchResults.size) { index ->
                    val lead = state.searchResults[index]
                    // isFirst is true only at index 0, so that row alone is drawn without a
                    // divider above it.
                    LeadRow(
                        lead = lead,
                        isSelected = state.isSelectionEnabled,
                        isFirst = index == 0,
                        onSelect = viewModel::onLeadSelected,
                        onClick = viewModel::onLeadClicked,
                        shouldShowUserInitials = state.shouldShowUserInitials
                    )
                }
            }
        }
        // The dialog sits outside the Column and is shown only while the flag is true. Deleting
        // closes it first and then asks the view model to delete the selected leads.
        if (isDeleteAlertDialogVisible) {
            DeleteLeadAlertDialog(
                onDismiss = { isDeleteAlertDialogVisible = false },
                onCancel = { isDeleteAlertDialogVisible = false },
                onDelete = {
                    isDeleteAlertDialogVisible = false
                    viewModel.onDeleteLeads()
                }
            )
        }
    }

    /**
     * Centred progress spinner in the primary colour on the background3 colour, filling all
     * available space.
     */
    @Composable
    internal fun LoadingAnimation() {
        val colors = LocalAppColors.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(colors.background3.toULong())),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(colors.primary.toULong()))
        }
    }

    /**
     * Others' leads page: it has no selection bar, and its rows never show checkboxes.
     */
    @Composable
    private fun OtherLeadsScreen(
        otherLeads: LazyPagingItems<out Lead>,
        shouldShowUserInitials: Boolean
    ) {
        val colors = LocalAppColors.current
        val trHelper = LocalTrHelper.current
        //if there is no leads received yet
        if (otherLeads.itemCount == 0) {
            LeadsSingleEmptyState(text = trHelper.translate("leads.no_leads_others"))
            return
        }

        LazyColumn(Modifier.background(colors.background)) {
            items(otherLeads.itemCount) { index ->
                otherLeads[index]?.let { lead ->
                    LeadRow(
                        lead = lead,
                        isSelected = false,
                        isFirst = index == 0,
                        onClick = viewModel::onLeadClicked,
                        shouldShowUserInitials = shouldShowUserInitials
                    )
                }
            }
        }
    }

    /**
     * The user's own leads, with the selection bar always shown above a paged list and a delete
     * confirmation dialog.
     */
    @Composable
    private fun MyLeadsScreen(
        state: LeadsListUiState,
        myLeads: LazyPagingItems<out Lead>
    ) {
        val colors = LocalAppColors.current
        //if there is no leads received yet
        if (myLeads.itemCount == 0) {
            LeadsSingleEmptyState(text = trHelper.translate("leads.no_leads_my"))
            return
        }

        // This flag is declared after the early return, so it exists only while the list has items
        // and starts as false again once the list has been empty.
        var isDeleteAlertDialogVisible by remember {
            mutableStateOf(false)
        }

        Column(Modifier.background(colors.background)) {
            DeleteLeadsBlock(
                state = state,
                onDeleteClick = { isDeleteAlertDialogVisible = true },
                onToggleClick = { viewModel.onToggleSelection() }
            )
            LazyColumn {
                items(myLeads.itemCount) { index ->
                    myLeads[index]?.let { lead ->
                        LeadRow(
                            lead = lead,
                            isSelected = state.isSelectionEnabled,
                            isFirst = index == 0,
                            shouldShowUserInitials = state.shouldShowUserInitials,
                            onSelect = viewModel::onLeadSelected,
                            onClick = viewModel::onLeadClicked
                        )
                    }
                }
            }
        }
        if (isDeleteAlertDialogVisible) {
            DeleteLeadAlertDialog(
                onDismiss = { isDeleteAlertDialogVisible = false },
                onCancel = { isDeleteAlertDialogVisible = false },
                onDelete = {
                    isDeleteAlertDialogVisible = false
                    viewModel.onDeleteLeads()
                }
            )
        }
    }

    /**
     * Draws one lead row with an optional fading checkbox, an avatar, one to three lines of text
     * and a help icon for incomplete leads. A tap on the row reports the lead id through onClick,
     * and the checkbox content receives onSelect.
     */
    @Composable
    internal fun LeadRow(
        lead: Lead,
        isSelected: Boolean,
        isFirst: Boolean,
        onSelect: (id: String) -> Unit = {},
        onClick: (id: String) -> Unit = {},
        shouldShowUserInitials: Boolean
    ) {
        val colors = LocalAppColors.current
        val incompleteLead = lead as? Lead.MyLead
        // Only the user's own leads can be incomplete: isComplete must be exactly false, and a
        // null isDraft counts as not a draft. For example isComplete=false with isDraft=null gives
        // true, and isComplete=false with isDraft=true gives false.
        val isIncompleteLead = incompleteLead != null && incompleteLead.isComplete == false &&
            incompleteLead.isDraft != true

        // Every row except the first one is separated from the previous one
        if (!isFirst) {
            Divider(color = Color(colors.background5.toULong()))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(lead.id) }
                .padding(vertical = 12.dp)
                .heightIn(min = 42.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox is present only in selection mode and fades in and out as that mode is
            // toggled.
            AnimatedVisibility(
                visible = isSelected,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                LeadRowCheckboxContent(lead, isSelected, colors, onSelect)()
            }
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the packed size, as the merged callbacks take it
            val cardSize = (if (isIncompleteLead) 16.sp else 20.sp).packedValue
            // The avatar is drawn by building LeadsListItemContent and invoking it right away with
            // the current composer.
            LeadsListItemContent(this@LeadsListFragment, lead, Modifier.padding(start = 12.dp), shouldShowUserInitials, cardSize, 0, 0, 0)
                .invoke(currentComposer, 0)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = lead.representation,
                    color = colors.content,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // For an incomplete lead the warning line replaces the second representation line,
                // so representationLine2 is not shown for it.
                if (isIncompleteLead) {
                    Text(
                        text = trHelper.translate("leads.more_details_needed"),
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(0xFFB26800),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                } else {
                    lead.representationLine2?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(colors.foreground2.toULong()),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                // Others' leads add a third line with the representative; a null representative
                // still takes up a line, showing empty text.
                if (lead is Lead.OtherLead) {
                    Text(
                        text = lead.representative ?: "",
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(colors.foreground2.toULong()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            // The help icon at the row end appears exactly when the warning text does, since both
            // depend on the same flag.
            if (isIncompleteLead) {
                Icon(
                    painter = painterResource(R.drawable.help_with_circle),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                    tint = Color(0xFFFF9800)
                )
            }
        }
    }

    /**
     * Draws a 42dp lead avatar: drafts get a tinted circle with a profile icon, and every other
     * lead gets an image, initials or both, with a warning border when incomplete.
     */
    @Composable
    private fun Avatar(
        lead: Lead,
        modifier: Modifier,
        shouldShowInitials: Boolean,
        cardSize: TextUnit = 20.sp
    ) {
        // Unlike LeadRow this ignores isDraft, but drafts return early below, so they never get
        // the border.
        val isIncompleteLead = (lead as? Lead.MyLead)?.isComplete == false
        val colors = LocalAppColors.current

        // Drafts stop here, so no image request is made for them.
        if (lead.isDraft == true) {
            Box(
                modifier = modifier
                    .size(42.dp)
                    .background(Color(colors.primary.toULong()).copy(alpha = 0.2f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_lead_details_profile),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color(colors.primary.toULong())
                )
            }
            return
        }

        // Remembered per representationImage, so a new image address resets the value and any
        // earlier change from the error listener is dropped.
        var thumbnailUrl by remember(lead.representationImage) {
            mutableStateOf(resolveImageUrl(lead.representationImage))
        }

        // No image is loaded for this kind of URL when initials are shown instead
        val imageUrl = if (thumbnailUrl.contains(aa_2.a(7370)) && shouldShowInitials) null else thumbnailUrl

        // With no image address the painter stays null and no image request is made.
        val painter = if (imageUrl == null) {
            null
        } else {
            // When loading fails and initials are on, the listener clears thumbnailUrl; that state
            // write recomposes the avatar with the new value.
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(thumbnailUrl)
                    .listener(onError = { _, _ ->
                        if (shouldShowInitials) thumbnailUrl = ""
                    })
                    .crossfade(true)
                    .transformations(CircleCropTransformation())
                    .build()
            )
        }

        // Initials are computed only when they will be shown; otherwise an empty string is passed.
        val subsetOfRepresentationName = when (shouldShowInitials) {
            true -> CommonUtils.getInitials(lead.representation)
            else -> ""
        }

        var borderModifier: Modifier = Modifier
        // The border modifier drawn later ends up on top: the 2dp orange ring covers the outer
        // half of the 4dp background ring, which leaves a 2dp gap in the background colour between
        // the orange ring and the image.
        if (isIncompleteLead) {
            borderModifier = borderModifier
                .border(2.dp, Color(0xFFFF9800), CircleShape)
                .border(4.dp, colors.background, CircleShape)
        }

        Box(modifier = modifier.then(borderModifier)) {
            CardBlockData2(
                42,
                cardSize,
                painter,
                subsetOfRepresentationName,
                showInitials = shouldShowInitials
            )
        }
    }

    /**
     * Selection toolbar with a delete button that shows the selection count, a select or cancel
     * toggle, and a divider. The divider sits outside the Row, so it is emitted as a separate
     * child of the caller's layout.
     */
    @Composable
    private fun DeleteLeadsBlock(state: LeadsListUiState, onDeleteClick: () -> Unit, onToggleClick: () -> Unit) {
        val colors = LocalAppColors.current
        // Collects the view model's selection flow; each emission recomposes the readers below.
        val items = viewModel.selectedItemsFlow.collectAsState()
        // derivedStateOf passes on only changes of the count, so a selection change that leaves
        // the size the same does not recompose this composable.
        val itemsSize by remember(items) { derivedStateOf { items.value.size } }
        val hasSelection = itemsSize > 0
        val trHelper = LocalTrHelper.current
        Row(Modifier.background(colors.background)) {
            AnimatedVisibility(
                visible = state.isSelectionEnabled,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Delete is disabled while nothing is selected and is visible only in selection
                // mode; the label ends with the count, for example Delete (3).
                TextButton(onClick = onDeleteClick, enabled = hasSelection) {
                    Text("${trHelper.translate("general.delete")} ($itemsSize)", color = Color(colors.primary.toULong()))
                }
            }
            Spacer(Modifier.weight(1f))
            // The same tap area reads Cancel in selection mode and Select otherwise; both call the
            // same toggle.
            Text(
                text = trHelper.translate(if (state.isSelectionEnabled) "general.cancel" else "leads.select"),
                modifier = Modifier
                    .clickable { onToggleClick() }
                    .padding(12.dp),
                color = Color(colors.primary.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Divider(color = Color(colors.background5.toULong()))
    }

    companion object {
        /**
         * Restart entries of Avatar, the merged callbacks' ListItem bodies (LeadsListItemContent,
         * one for its early return and one for its end): draw the avatar again with the caller's
         * composer; [changed] is the stored change mask.
         */
        @JvmStatic
        @JvmName("ListItem\$lambda\$0")
        fun restartAvatar(fragment: LeadsListFragment, lead: Lead, modifier: Modifier, shouldShowInitials: Boolean, cardSize: TextUnit, changed: Int, default: Int, composer: Composer, force: Int?): Any {
            // A @Composable () -> Unit takes a Composer and an Int when run, which is what the
            // cast relies on; the lowest bit of the change mask is set before the lambda is
            // invoked.
            val content: @Composable () -> Unit = { fragment.Avatar(lead, modifier, shouldShowInitials, cardSize) }
            (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
            // The result is always Unit, returned as Any to match the declared return type.
            return Unit
        }

        /**
         * Second JVM name for the same Avatar redraw; it only forwards, so both names draw the
         * same way.
         */
        @JvmStatic
        @JvmName("ListItem\$lambda\$22")
        fun restartAvatarEnd(fragment: LeadsListFragment, lead: Lead, modifier: Modifier, shouldShowInitials: Boolean, cardSize: TextUnit, changed: Int, default: Int, composer: Composer, force: Int?): Any =
            restartAvatar(fragment, lead, modifier, shouldShowInitials, cardSize, changed, default, composer, force)

        /**
         * Restart entries of OtherLeadsScreen, the merged callbacks' bodies 0 and 1
         * (LeadsListSyncContent, one for its empty-list return and one for its end): draw the
         * other leads' page again with the caller's composer.
         */
        @JvmStatic
        @JvmName("RenderFirstLoad\$lambda\$10")
        fun restartOtherLeadsScreen(fragment: LeadsListFragment, otherLeads: LazyPagingItems<out Lead>, shouldShowUserInitials: Boolean, changed: Int, composer: Composer, force: Int?): Any {
            // Same pattern as restartAvatar: close over the arguments, cast, and invoke with the
            // given composer and the mask with its lowest bit set.
            val content: @Composable () -> Unit = { fragment.OtherLeadsScreen(otherLeads, shouldShowUserInitials) }
            (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
            return Unit
        }

        /**
         * Second JVM name for the other leads' page, forwarding every argument unchanged.
         */
        @JvmStatic
        @JvmName("RenderEmptyNotes\$lambda\$11")
        fun restartOtherLeadsScreenEmpty(fragment: LeadsListFragment, otherLeads: LazyPagingItems<out Lead>, shouldShowUserInitials: Boolean, changed: Int, composer: Composer, force: Int?): Any =
            restartOtherLeadsScreen(fragment, otherLeads, shouldShowUserInitials, changed, composer, force)
    }

    /**
     * Confirmation dialog with Cancel and a red Delete. Outside taps and back presses go to
     * onDismiss, separately from onCancel, although both callers here only hide the dialog.
     */
    @Composable
    private fun DeleteLeadAlertDialog(onDismiss: () -> Unit, onCancel: () -> Unit, onDelete: () -> Unit) {
        val colors = LocalAppColors.current
        val trHelper = LocalTrHelper.current
        AlertDialog(
            onDismissRequest = { onDismiss() },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onCancel) {
                        Text(trHelper.translate("general.cancel"), color = colors.content)
                    }
                    TextButton(onClick = onDelete) {
                        Text(trHelper.translate("general.delete"), color = Color.Red)
                    }
                }
            },
            title = { Text(trHelper.translate("leads.delete_dialog.title")) },
            text = { Text(trHelper.translate("leads.delete_dialog.message")) }
        )
    }

    /**
     * Compact empty message for a single pager page: a scan icon above the given text, with fixed
     * padding and full width but not full height.
     */
    @Composable
    private fun LeadsSingleEmptyState(text: String) {
        val colors = LocalAppColors.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background)
                .padding(horizontal = 16.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_leads_scan),
                contentDescription = "Scan",
                modifier = Modifier.size(24.dp),
                tint = colors.content
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = Color(colors.foreground2.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }

    /**
     * No-results message centred in half of the available height, since fillMaxHeight(0.5f) takes
     * 50% of the height offered.
     */
    @Composable
    internal fun NoSearchResults() {
        val colors = LocalAppColors.current
        Column(
            modifier = Modifier
                .fillMaxHeight(0.5f)
                .fillMaxWidth()
                .background(colors.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.magnifying_glass),
                contentDescription = "Magnifying glass",
                modifier = Modifier.size(24.dp),
                tint = colors.content
            )
            Text(
                text = trHelper.translate("leads.no_results"),
                modifier = Modifier.padding(top = 16.dp),
                color = colors.content,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/** Whether the search bar is open. */
internal fun isSearchOpen(searchOpen: androidx.compose.runtime.MutableState<Boolean>): Boolean = searchOpen.value

/** Opens or closes the search bar. */
internal fun setSearchOpen(searchOpen: androidx.compose.runtime.MutableState<Boolean>, open: Boolean) {
    // Writing the state makes every composable that read searchOpen recompose.
    searchOpen.value = open
}

/** The text typed in the search field. */
internal fun searchTextValue(searchText: androidx.compose.runtime.MutableState<String>): String = searchText.value

/** Replaces the text of the search field. */
internal fun setSearchText(searchText: androidx.compose.runtime.MutableState<String>, text: String) {
    // Replaces the whole text value; readers of searchText recompose with it.
    searchText.value = text
}

/** The screen state the view model last emitted. */
internal fun screenState(screenState: androidx.compose.runtime.State<LeadsListUiState>): LeadsListUiState = screenState.value
