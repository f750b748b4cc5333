/*
 * Renders an attendance dashboard: a header with an animated progress ring comparing the
 * checked-in count with room capacity or expected attendees, an optional table of the individual
 * counts, and below it one or more attendee lists. DashboardTab reads a nullable DashboardTabState
 * and passes each PaxListTab to PaxList, which draws column headers and clickable rows and reports
 * a row's pid through onPaxClicked. The ring's target progress lives in remembered state that a
 * LaunchedEffect keyed on the state object sets. All visible strings go through
 * LocalTranslationHelper and all colors come from LocalColors.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LocalColors
import theme.LocalTranslator as LocalTranslationHelper
import components.TabIndicator as PagerTabIndicator
import app.camera8.PagerTab

/**
 * Emits nothing when state is null. Otherwise the header always renders. The list area renders
 * only when paxListTabs is non-empty, as a single titled list for one tab or as a TabRow over a
 * HorizontalPager for two or more.
 */
@Composable
fun DashboardTab(state: DashboardTabState?, onPaxClicked: (String) -> Unit) {
    val trHelper = LocalTranslationHelper.current
    if (state == null) return
    val scope = rememberCoroutineScope()
    val localColors = LocalColors.current

    Column(Modifier.fillMaxSize().background(localColors.background3)) { // Attendance overview
        // Starts at 0 and is written only by the LaunchedEffect below. progressAnimation eases
        // toward it over 500 ms, so each new state sweeps the ring from its previous position
        // instead of jumping.
        var progress by remember { mutableStateOf(0f) }
        val progressAnimation by animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = 500
            ),
        )

        Row(
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .background(localColors.background1)
                .padding(32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // True only when checkedIn is present and room capacity, walk-ins and expected
            // attendees are all null. In that case the ring shows the bare checked-in number and
            // the detail table is hidden. It is recomputed whenever state changes.
            val simpleMode = remember(state) {
                state.checkedIn != null &&
                        state.roomCapacity == null &&
                        state.walkIns == null &&
                        state.expectedAttendees == null
            }

            // Checked in / total counter
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                // Two rings of the same size are stacked. The first is drawn at full progress in
                // background2 as a track, and the animated red ring is drawn on top of it.
                Box(contentAlignment = Alignment.Center) {
                    // Attendance progress ring
                    CircularProgressIndicator(
                        progress = 1f,
                        modifier = Modifier.size(136.dp),
                        color = localColors.background2,
                        strokeWidth = 12.dp,
                    )
                    CircularProgressIndicator(
                        progress = progressAnimation,
                        modifier = Modifier.size(136.dp),
                        color = localColors.red,
                        strokeWidth = 12.dp,
                    )
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // In detailed mode the text is checked/total, where total is room capacity
                        // if positive, else expected attendees if positive, else 0, and a null
                        // checkedIn shows as 0. For example, checkedIn 12, capacity 0 and expected
                        // 40 give "12/40". In simple mode checkedIn is known to be non-null, so
                        // only the number is shown.
                        val countText = if (!simpleMode) "${state.checkedIn ?: 0}/${
                            state.roomCapacity?.let {
                                if (it > 0) it else null
                            } ?: state.expectedAttendees?.let {
                                if (it > 0) it else null
                            } ?: 0
                        }" else state.checkedIn.toString()
                        // Both values reset when countText changes, so each new count is fitted
                        // again starting from 28 sp rather than from the last shrunken size.
                        var countFontSize by remember(countText) { mutableStateOf(28) }
                        var readyToDraw by remember(countText) { mutableStateOf(false) }

                        // The 110 dp width cap is narrower than the 136 dp ring. Drawing stays
                        // suppressed while the size steps down one sp per layout pass, so no
                        // intermediate overflowing size is ever shown.
                        Text(
                            countText,
                            modifier = Modifier
                                .widthIn(0.dp, 110.dp)
                                .drawWithContent { if (readyToDraw) drawContent() },
                            color = localColors.foreground1,
                            fontSize = countFontSize.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Visible,
                            softWrap = false,
                            maxLines = 1,
                            onTextLayout = {
                                // Shrink the font until the count fits, then draw it
                                if (it.didOverflowWidth) countFontSize -= 1 else readyToDraw = true
                            },
                        )

                        Text(
                            trHelper.translate("attendance_nav.checked_in"),
                            color = localColors.foreground2,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            }

            // The divider's height comes from the row's IntrinsicSize.Min height, so it spans the
            // taller of the two columns.
            if (!simpleMode) {
                // Detailed pax counts
                Divider(Modifier.fillMaxHeight().width(1.dp), color = localColors.background2)
                // Null fields are dropped, and the remaining pairs keep a fixed order: capacity,
                // expected, checked in, walk-ins. Each pair holds a translated label and its value
                // as text.
                val counts = listOfNotNull(
                    state.roomCapacity?.let { trHelper.translate("attendance_nav.room_capacity") to it.toString() },
                    state.expectedAttendees?.let { trHelper.translate("attendance_nav.expected_attendees") to it.toString() },
                    state.checkedIn?.let { trHelper.translate("attendance_nav.checked_in") to it.toString() },
                    state.walkIns?.let { trHelper.translate("attendance_nav.walks_in") to it.toString() },
                )
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(
                        Modifier.fillMaxWidth().padding(start = 16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // Labels take the remaining width and ellipsize. Values are sized to their
                        // content and right-aligned. Both columns walk the same counts list, so a
                        // label and its value are paired only by their position.
                        Column(
                            Modifier.fillMaxHeight().weight(1f),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            for (it in counts) Text(
                                it.first,
                                color = localColors.foreground2,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                            )
                        }
                        Column(
                            Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.End,
                        ) {
                            for (it in counts) Text(
                                it.second,
                                color = localColors.foreground1,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.End,
                                overflow = TextOverflow.Visible,
                                softWrap = false,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }

        // Keyed on state, so progress is recomputed whenever the state value changes.
        LaunchedEffect(state) {
            // A null checkedIn counts as 0, so a state with no check-ins yields progress 0.
            val activeText = state.checkedIn ?: 0
            // A capacity of 0 or less falls back to expected attendees; the divisor is at least 1. For
            // example, 30 checked in against 120 expected gives 0.25, and 0 against 0 gives 0.
            val expectedText = state.roomCapacity?.takeIf { it > 0 } ?: state.expectedAttendees ?: 1
            // The ratio is not capped at 1. For example, 150 checked in against a capacity of 120
            // gives 1.25.
            progress = (activeText.toFloat() / expectedText.coerceAtLeast(1))
        }

        // Drawn in background3, the same color as the root column, so it reads as a 24 dp gap
        // rather than as a line.
        Divider(Modifier.height(24.dp), color = localColors.background3)

        // With no tabs the composable stops here, leaving only the header and the gap.
        if (state.paxListTabs.isEmpty()) return
        // The page count lambda reads the tab list size, so the pager follows the current number
        // of tabs.
        val listPagerState = rememberPagerState(pageCount = { state.paxListTabs.size })

        // Animations for tabs
        val tabColor = if (listPagerState.currentPage == 1) localColors.orange
        else localColors.blue
        val tabColorAnimation by animateColorAsState(
            targetValue = tabColor,
            animationSpec = tween(
                durationMillis = 250
            ),
        )

        // As an expression, this when compiles only because CheckedIn and NotCheckedIn cover every
        // PaxListTab. Adding a subtype therefore needs a branch here and another in PaxList.
        if (state.paxListTabs.size == 1) {
            // Icon & title
            val tab = state.paxListTabs.first()
            val tabTint = when (tab) {
                is PaxListTab.CheckedIn -> localColors.blue
                is PaxListTab.NotCheckedIn -> localColors.orange
            }
            Row(Modifier.fillMaxWidth().background(localColors.background1).padding(12.dp)) {
                Icon(painterResource(tab.resourceId), null, tint = tabTint)
                Text(
                    trHelper.translate(tab.title),
                    color = tabTint,
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                )
            }
            // With a single tab there is no pager, and the list sits directly under the titled
            // header.
            PaxList(tab, onPaxClicked)
        } else {
            // Title String & Icon
            TabRow(
                listPagerState.currentPage,
                backgroundColor = localColors.background1,
                indicator = { tabPositions -> PagerTabIndicator(tabPositions, listPagerState.currentPage) },
                divider = {},
            ) {
                // Fixed color for tabs that are not on the pager's current page.
                val unselectedTabColor = Color(0xFF7D8082)
                val colors = LocalColors.current
                state.paxListTabs.forEachIndexed { pageIndex, tab ->
                    val isSelected = listPagerState.currentPage == pageIndex
                    val titleColor = if (isSelected) {
                        if (tab is PaxListTab.NotCheckedIn) colors.orange else colors.blue
                    } else unselectedTabColor
                    // Each tab receives its translated title, the coroutine scope, the shared
                    // pager state, its own index, whether it is selected, and a width fraction of
                    // 1/size. For example, two tabs give 0.5 each.
                    PagerTab(
                        trHelper.translate(tab.title),
                        scope,
                        listPagerState,
                        pageIndex,
                        isSelected,
                        1f / state.paxListTabs.size,
                        colors,
                        null,
                        Modifier,
                    )
                }
            }
            // Each page shows the list of the tab at the same index. Swiping changes currentPage,
            // which drives the TabRow selection and indicator above.
            HorizontalPager(state = listPagerState, Modifier.fillMaxSize()) { pageIndex ->
                PaxList(state.paxListTabs[pageIndex], onPaxClicked)
            }
        }
    }
}

/**
 * Shows a centered icon and a subtype-specific empty message when paxList is empty. Otherwise it
 * shows a header row of the listLabels key names above a lazily built list of attendee rows.
 */
@Composable
fun PaxList(item: PaxListTab, onPaxClicked: (String) -> Unit) {
    val trHelper = LocalTranslationHelper.current
    val localColors = LocalColors.current
    if (item.paxList.isEmpty()) Column(
        Modifier.fillMaxSize().background(localColors.background1),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painterResource(item.resourceId), null, tint = localColors.foreground2)
        Text(
            trHelper.translate(
                when (item) {
                    is PaxListTab.CheckedIn -> "attendance_nav.no_checked_in"
                    is PaxListTab.NotCheckedIn -> "attendance_nav.no_unchecked"
                }
            ),
            color = localColors.foreground2,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            modifier = Modifier.padding(start = 4.dp),
        )
    } else Column(Modifier.fillMaxSize().background(localColors.background1)) {
        // Attendee list column headers
        Row(Modifier.fillMaxWidth()) {
            // Every header cell has the same weight, so the cells split the row evenly whatever
            // their count. For example, three labels each take a third of the width, and 0.3
            // matters only relative to its siblings.
            for (label in item.listLabels) Text(
                label.keyName,
                Modifier.weight(0.3f).padding(12.dp),
                color = localColors.foreground1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Attendance lists
        LazyColumn {
            // Items are supplied without keys, so rows are identified by their position in
            // paxList.
            items(item.paxList) {
                // A row whose displayData count differs from the number of labels emits nothing.
                // This keeps every drawn cell under its header, but that attendee silently
                // disappears from the list.
                if (it.displayData.size != item.listLabels.size) return@items
                Column {
                    Divider(Modifier.height(1.dp), color = localColors.background2)
                    // The whole row is the click target and passes the attendee's pid to
                    // onPaxClicked.
                    Row(Modifier.clickable { onPaxClicked(it.pid) }) {
                        // Values are drawn in displayData order with the same weight and padding
                        // as the headers, so each value lines up with the label at the same index.
                        for (value in it.displayData) Text(
                            value.value,
                            Modifier.weight(0.3f).padding(12.dp),
                            color = localColors.foreground1,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}
