/*
 * Renders the live-stream Q&A panel in Compose: an empty-state message or a lazily built list of
 * question rows, a highlighted "answering now" card, and a header row that switches the list's
 * ordering. QuestionList picks an ordering from viewState.qnaSorting and feeds the sorted list to
 * a LazyColumn whose first item is the sorting header. When the question ids or the ordering
 * change, it may animate a scroll to keep the newest question in view. The ordering lives in the
 * shared LiveStreamViewState, so SortingRow's click handlers and QuestionList's fallback write it
 * and every reader recomposes from it; the dropdown's open flag is local remembered state.
 * QuestionRow and HighlightedQuestionCard each draw one question, choosing avatar and background
 * by whether it has a pid, and UpvoteButton reports taps by question id through an optional
 * callback.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import coil.transform.CircleCropTransformation
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.QnASorting
import com.prirero.android.ui.livestream.state.QnaUiState
import app.util.CommonUtils.resolveUrl as fileUrl
import app.services.AppContainer
import theme.LocalColorPalette
import app.ui.compose.ColorPalette
import theme.LocalContrastModeHelper
import theme.LocalTranslator
import java.text.DateFormat
import java.util.Date

/**
 * Shows the highlighted question inside the caller's ColumnScope only while
 * viewState.showHighlighted is set and the Q&A state holds a highlighted question. A null qnaState
 * counts as having no question, so the card stays hidden and its exit fade plays if it was
 * showing.
 */
@Composable
fun AnimatedHighlightedQuestionCard(
    modifier: Modifier,
    viewState: LiveStreamViewState,
    qnaState: QnaUiState?,
    onPaxClicked: (String) -> Unit,
    columnScope: ColumnScope,
    onQuestionUpvoted: ((String) -> Unit)?,
    shouldShowUserInitials: Boolean
) {
    val question = qnaState?.highlightedQuestion
    val isVisible = viewState.showHighlighted && question != null
    // Slides in from the bottom, fades out on exit
    columnScope.AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInVertically { it },
        exit = fadeOut()
    ) {
        // The builder returns a function that is called at once with the AnimatedVisibility scope,
        // so its content is composed inside the animated block and enters and leaves with it.
        AnimatedHighlightedQuestionCardContent(qnaState, question, shouldShowUserInitials, onPaxClicked, onQuestionUpvoted, viewState)(this)
    }
}

/**
 * A card version of QuestionRow that always draws the question as selected, with the "answering
 * now" badge. In a dialog it uses the medium shape and adds a close button at the top end;
 * elsewhere it uses the large shape and has no close button. With a null question only the card
 * surface is drawn, plus the close button in a dialog.
 */
@Composable
fun HighlightedQuestionCard(
    modifier: Modifier = Modifier.fillMaxWidth(),
    isInDialog: Boolean = false,
    question: Question?,
    isUpvoted: Boolean,
    eventImageUrl: String,
    shouldShowUserInitials: Boolean,
    upvotesEnabled: Boolean,
    onPaxClicked: (String) -> Unit,
    onQuestionUpvoted: ((String) -> Unit)?,
    onClose: () -> Unit = {}
) {
    val localColors = LocalColorPalette.current
    // Questions without a pid get background2 and those with one get background3. QuestionRow is
    // then given a transparent background so this card color shows through instead of the row
    // repainting it. Palette entries are packed color values turned into Compose colors through
    // toULong.
    val containerColor = if (question?.pid == null)
        Color(localColors.background2.toULong())
    else Color(localColors.background3.toULong())

    val shape = if (isInDialog) MaterialTheme.shapes.medium else MaterialTheme.shapes.large
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = containerColor,
        contentColor = Color.Transparent,
        elevation = 8.dp
    ) {
        // animateContentSize makes the card resize smoothly when a question of a different length
        // replaces the current one.
        Box(modifier = Modifier.animateContentSize()) {
            question?.let {
                QuestionRow(
                    question = it,
                    isUpvoted = isUpvoted,
                    isSelected = true,
                    eventImageUrl = eventImageUrl,
                    backgroundColor = Color.Transparent,
                    shouldShowUserInitials = shouldShowUserInitials,
                    upvotesEnabled = upvotesEnabled,
                    onPaxClicked = onPaxClicked,
                    onQuestionUpvoted = onQuestionUpvoted,
                    isInDialog = isInDialog
                )
            }
            // The close button is overlaid on the row's top-end corner. In a dialog QuestionRow
            // puts the upvote button in the author row instead of the badge row.
            if (isInDialog) {
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                    HighlightedQuestionCardCloseIcon(localColors)()
                }
            }
        }
    }
}


/**
 * Takes the plain question list plus a copy already ordered by upvotes; both time orderings are
 * computed here from safeApprovedTime. An empty questions list shows only the empty state, so the
 * highlighted card is hidden even when question is non-null. Otherwise the optional highlighted
 * card sits above a LazyColumn of rows whose upvote state is looked up by id in
 * upvotedQuestionsIds.
 */
@Composable
fun QuestionList(
    modifier: Modifier = Modifier.fillMaxSize(),
    questions: List<Question>,
    questionsSortedByUpvotes: List<Question>,
    upvotedQuestionsIds: List<String>,
    emptyString: String,
    eventImageUrl: String,
    onPaxClicked: (String) -> Unit,
    onQuestionUpvoted: ((String) -> Unit)?,
    question: Question?,
    shouldShowUserInitials: Boolean,
    upvotesEnabled: Boolean,
    listState: LazyListState,
    viewState: LiveStreamViewState,
    isPrivate: Boolean
) {
    // Sorting by upvotes is not available when upvotes are disabled
    if (!upvotesEnabled && viewState.qnaSorting == QnASorting.Upvotes) viewState.qnaSorting =
        QnASorting.TimeAscending
    val localColors = LocalColorPalette.current
    val translator = LocalTranslator.current
    when {
        questions.isEmpty() ->
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The bold title comes from a translation key chosen by isPrivate, and the second
                // line is the caller-supplied emptyString shown as given.
                val message = translator.translate(if (isPrivate) "qna.private_empty_title" else "qna.empty_title")
                Icon(
                    painter = painterResource(R.drawable.ic_empty_qna),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp),
                    tint = Color(localColors.primary.toULong())
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = message,
                    color = Color(localColors.foreground1.toULong()),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(text = emptyString, color = Color(localColors.foreground1.toULong()), textAlign = TextAlign.Center)
            }
        else ->
            Column {

                // The highlighted card is placed outside the LazyColumn, so it stays fixed while
                // the list scrolls.
                question?.let { question ->
                    HighlightedQuestionCard(
                        modifier = Modifier.padding(10.dp),
                        question = question,
                        isUpvoted = upvotedQuestionsIds.contains(question.id),
                        eventImageUrl = eventImageUrl,
                        shouldShowUserInitials = shouldShowUserInitials,
                        upvotesEnabled = upvotesEnabled,
                        onPaxClicked = onPaxClicked,
                        onQuestionUpvoted = onQuestionUpvoted
                    )
                }
                // Reading qnaSorting into a local and using it as a remember key makes the sorted
                // list rebuild when the user switches ordering, not only when the input lists
                // change.
                val qnaSorting = viewState.qnaSorting
                // sortedBy and sortedByDescending are stable, so questions with equal approval
                // times keep their incoming order. Example: times 30, 10, 20 become 10, 20, 30
                // ascending and 30, 20, 10 descending; Upvotes returns the caller's list
                // untouched.
                val currentList = remember(questions, questionsSortedByUpvotes, qnaSorting) {
                    when (viewState.qnaSorting) {
                        QnASorting.Upvotes -> questionsSortedByUpvotes
                        QnASorting.TimeDescending -> questions.sortedByDescending { it.safeApprovedTime }
                        QnASorting.TimeAscending -> questions.sortedBy { it.safeApprovedTime }
                    }
                }
                // Item 0 is the sorting header, so question i sits at lazy index i + 1. The scroll
                // effect below and shouldScrollToItem both depend on this offset.
                LazyColumn(state = listState) {
                    item {
                        QuestionListSortingRowContent(viewState, upvotesEnabled, localColors)(this)
                    }
                    // The per-row content is built once for this list and then called for each
                    // index with the item scope.
                    val itemContent = QuestionListItemContent(
                        currentList, upvotedQuestionsIds, eventImageUrl, shouldShowUserInitials,
                        upvotesEnabled, onPaxClicked, onQuestionUpvoted, localColors
                    )
                    // Keys come from question ids, so rows keep their identity and state when the
                    // order changes. Ids must be unique within the list, because LazyColumn
                    // rejects duplicate keys.
                    items(currentList.size, key = QuestionListItemKey({ it.id }, currentList)) { index ->
                        itemContent(this, index)
                    }
                }
                // shouldScroll reads the layout as it stands before the effect runs, i.e. where
                // the user was looking before the new content was placed.
                val shouldScroll by derivedStateOf { shouldScrollToItem(listState, questions, viewState) }
                // The effect restarts whenever the list of ids or the ordering changes, so a new
                // question or a reorder causes at most one scroll. Ascending scrolls to index
                // questions.size, which is the last question because of the header offset (5
                // questions means index 5). Descending scrolls to index 0, the header, which
                // leaves the newest question right below it. Upvotes ordering never scrolls on its
                // own.
                LaunchedEffect(questions.map { it.id }, viewState.qnaSorting) {
                    if (!shouldScroll) return@LaunchedEffect
                    when (viewState.qnaSorting) {
                        QnASorting.TimeDescending -> listState.animateScrollToItem(0)
                        QnASorting.TimeAscending -> listState.animateScrollToItem(questions.size)
                        QnASorting.Upvotes -> Unit
                    }
                }
            }
    }
}

/**
 * Draws one question: an optional badge row, an author row with avatar, name, approval time and
 * maybe the upvote button, then the question text. The upvote button goes in the badge row when
 * isSelected and not isInDialog, and in the author row in every other case. So, when upvotes are
 * enabled, it appears in exactly one place.
 */
@Composable
fun QuestionRow(
    question: Question,
    isUpvoted: Boolean,
    isSelected: Boolean = false,
    eventImageUrl: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    shouldShowUserInitials: Boolean,
    upvotesEnabled: Boolean,
    onPaxClicked: (String) -> Unit,
    onQuestionUpvoted: ((String) -> Unit)?,
    isInDialog: Boolean = false
) {
    val translator = LocalTranslator.current
    val localColors = LocalColorPalette.current

    // getDateTimeInstance formats with the device's default locale and time zone, and a new
    // formatter is created each time the row recomposes.
    val dateFormat = DateFormat.getDateTimeInstance()
    // approved time is in seconds
    val date = Date(1000 * question.safeApprovedTime)
    // An explicit backgroundColor wins; otherwise the same pid rule as the highlighted card picks
    // background2 or background3.
    val containerColor = backgroundColor
        ?: if (question.pid == null) Color(localColors.background2.toULong()) else Color(localColors.background3.toULong())
    Box(modifier = modifier.fillMaxWidth().background(containerColor).padding(16.dp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (isSelected) {
                Row {
                    Text(
                        text = translator.translate("qna.answering_now").uppercase(),
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .background(Color(localColors.primary.toULong()), RoundedCornerShape(4.dp))
                            .padding(4.dp),
                        color = Color(localColors.onPrimary.toULong()),
                        fontSize = 10.sp
                    )
                    Box(modifier = Modifier.weight(1f))
                    if (!isInDialog) {
                        UpvoteButton(
                            upvotesEnabled = upvotesEnabled,
                            question = question,
                            isUpvoted = isUpvoted,
                            onQuestionUpvoted = onQuestionUpvoted
                        )
                    }
                }
            }
            Row {
                // Avatar choice: without a pid it shows the event image; with a pid it shows
                // generated initials when shouldShowUserInitials is set, else a generic
                // placeholder image. All three are drawn at 32dp and centred vertically.
                when {
                    question.pid == null -> Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(eventImageUrl)
                                .scale(Scale.FILL)
                                .build()
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp).align(Alignment.CenterVertically).clip(CircleShape)
                    )
                    shouldShowUserInitials -> {
                        // Keyed on question, so a row that shows another question redraws it.
                        val initials = remember(question) {
                            // The drawable from PaxQuestionDecorator is turned into a bitmap and
                            // then into an ImageBitmap. Because of the remember key, this happens
                            // only when the question changes.
                            PaxQuestionDecorator.getTextDrawable(question)
                                .toBitmap(com.bumptech.glide.g_2.n(32), com.bumptech.glide.g_2.n(32))
                                .asImageBitmap()
                        }
                        Image(
                            bitmap = initials,
                            contentDescription = "",
                            modifier = Modifier.size(32.dp).align(Alignment.CenterVertically)
                        )
                    }
                    else -> {
                        // The fixed placeholder path goes through the imported fileUrl helper
                        // before Coil loads it, circle-cropped and at its original size; the 32dp
                        // modifier sets the size on screen.
                        val noPhotoUrl = fileUrl("icon.nophoto/file.png")
                        Image(
                            painter = rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(noPhotoUrl)
                                    .transformations(CircleCropTransformation())
                                    .scale(Scale.FILL)
                                    .size(Size.ORIGINAL)
                                    .build()
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp).align(Alignment.CenterVertically)
                        )
                    }
                }
                // weight(1f) gives the name and time column the remaining width, which pushes the
                // upvote button to the row's end. The 40dp end padding keeps the text clear of
                // that edge.
                Column(modifier = Modifier.weight(1f).padding(start = 8.dp, end = 40.dp)) {
                    // The name falls back to the translated anonymous label when participant is
                    // null. A tap calls onPaxClicked only when the question has a pid, so the
                    // event-image entries do nothing.
                    Text(
                        text = question.participant ?: translator.translate("qna.input.anonymous"),
                        modifier = modifier.clickable { question.pid?.let { pax -> onPaxClicked(pax) } },
                        color = Color(localColors.foreground1.toULong()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = dateFormat.format(date),
                        color = Color(localColors.foreground2.toULong()),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // This pairs with the badge-row condition above so the button is never drawn
                // twice: the author row has it unless the row is selected outside a dialog.
                if (!isSelected || isInDialog) {
                    UpvoteButton(
                        upvotesEnabled = upvotesEnabled,
                        question = question,
                        isUpvoted = isUpvoted,
                        onQuestionUpvoted = onQuestionUpvoted
                    )
                }
            }

            Text(
                text = question.question,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = Color(localColors.foreground1.toULong())
            )
        }
    }
}

/**
 * A header row with a time-direction toggle on the left and, when sortOptionsEnabled is true, a
 * dropdown trigger on the right. In Upvotes mode the left side is empty. Every choice is written
 * to the shared state.qnaSorting, which reorders QuestionList.
 */
@Composable
internal fun SortingRow(state: LiveStreamViewState, sortOptionsEnabled: Boolean) {

    val localColors = LocalColorPalette.current
    val contrastHelper = LocalContrastModeHelper.current
    Row(
        modifier = Modifier.background(Color(localColors.background3.toULong())).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remembered flag holds whether the dropdown is open. It drives the menu, the chevron
        // rotation and the trigger's highlight, and only the private helpers below write it.
        val sorting = remember { mutableStateOf(false) }
        when (state.qnaSorting) {
            QnASorting.Upvotes -> {

            }
            // Tapping the direction label toggles it
            QnASorting.TimeDescending -> {
                // Shown while newest questions are on top; tapping it switches to ascending order
                // and closes the dropdown.
                Text(
                    text = LocalTranslator.current.translate("qna.sort_direction.newest_top"),
                    modifier = Modifier
                        .clickable { selectTimeAscending(state, sorting) }
                        .padding(end = 4.dp),
                    color = Color(localColors.foreground2.toULong()),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Icon(
                    painter = painterResource(R.drawable.ic_sorting),
                    contentDescription = null,
                    tint = Color(localColors.foreground2.toULong())
                )
            }
            QnASorting.TimeAscending -> {
                // The opposite case: newest at the bottom, and tapping switches to descending.
                Text(
                    text = LocalTranslator.current.translate("qna.sort_direction.newest_bottom"),
                    modifier = Modifier
                        .clickable { selectTimeDescending(state, sorting) }
                        .padding(end = 4.dp),
                    color = Color(localColors.foreground2.toULong()),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Icon(
                    painter = painterResource(R.drawable.ic_sorting),
                    contentDescription = null,
                    tint = Color(localColors.foreground2.toULong())
                )
            }
        }
        // This weighted empty box takes up the free width, so the dropdown trigger sits at the far
        // end of the row.
        Box(modifier = Modifier.weight(1f))
        if (sortOptionsEnabled) {
            Box(contentAlignment = Alignment.TopEnd) {
                // The chevron animates to 180 degrees while the menu is open and back to 0 when it
                // closes.
                val angle = animateFloatAsState(if (sorting.value) 180f else 0f).value
                // The trigger gets a rounded background only while open. In contrast mode the
                // color comes from the contrast helper, otherwise from background2.
                val headerModifier = if (sorting.value) {
                    val headerColor = if (contrastHelper.isContrastModeEnabled()) {
                        Color(contrastHelper.getColor(ContrastModeColor.Background1, -1))
                    } else {
                        Color(localColors.background2.toULong())
                    }
                    Modifier.background(headerColor, RoundedCornerShape(4.dp))
                } else {
                    Modifier
                }
                Row(
                    modifier = headerModifier.padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label reads "upvotes" only in Upvotes mode; both time orders share the
                    // "newest" label, and the direction is shown by the toggle on the left.
                    Text(
                        text = LocalTranslator.current.translate(
                            if (state.qnaSorting == QnASorting.Upvotes) "qna.sort_options.upvotes"
                            else "qna.sort_options.newest"
                        ),
                        modifier = Modifier.clickable { expandSorting(sorting) },
                        color = Color(localColors.foreground1.toULong()),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron),
                        contentDescription = null,
                        modifier = Modifier.rotate(angle),
                        tint = Color(localColors.foreground1.toULong())
                    )
                }
                // In dark appearance the menu uses the contrast helper's Background1 color without
                // a border. Otherwise it uses background3 with a 1dp background2 border. It opens
                // 8dp below the trigger.
                val isDark = contrastHelper.appearance == ContrastModeHelper.Appearance.Dark
                DropdownMenu(
                    expanded = sorting.value,
                    onDismissRequest = { collapseSorting(sorting) },
                    modifier = Modifier
                        .background(
                            if (isDark) Color(contrastHelper.getColor(ContrastModeColor.Background1, -1))
                            else Color(localColors.background3.toULong()),
                            RoundedCornerShape(4.dp)
                        )
                        .then(
                            if (!isDark) Modifier.border(1.dp, Color(localColors.background2.toULong()), RoundedCornerShape(4.dp))
                            else Modifier
                        ),
                    offset = DpOffset(0.dp, 8.dp)
                ) {
                    // The options builder is called with the menu's ColumnScope and gets the open
                    // flag and the shared state, so an option can change the ordering and close
                    // the menu.
                    SortingRowOptionsContent(contrastHelper, localColors, state, sorting)(this)
                }
            }
        }
    }
}

/**
 * Draws nothing when upvotes are disabled. With a null callback it is display-only: the count and
 * icon still show, but there is no click handling and no border. Upvoted state turns the icon and
 * border to primary.
 */
@Composable
fun UpvoteButton(
    upvotesEnabled: Boolean,
    question: Question,
    isUpvoted: Boolean,
    onQuestionUpvoted: ((String) -> Unit)?
) {
    if (!upvotesEnabled) return
    val localColors = LocalColorPalette.current
    val contrastHelper = LocalContrastModeHelper.current
    // Modifier order is background, then click and border, then padding, so the ripple and border
    // wrap the padded content and the background fills the same rounded shape.
    val backgroundModifier = Modifier.background(Color(localColors.background3.toULong()), RoundedCornerShape(4.dp))
    val clickModifier = if (onQuestionUpvoted == null) {
        Modifier
    } else {
        Modifier
            .clickable { onQuestionUpvoted?.invoke(question.id) }
            .border(
                1.dp,
                if (isUpvoted) Color(localColors.primary.toULong()) else Color(localColors.foreground2.toULong()),
                RoundedCornerShape(4.dp)
            )
    }
    Row(
        modifier = backgroundModifier.then(clickModifier).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.thumb_up),
            contentDescription = "upvote",
            modifier = Modifier.size(16.dp).padding(end = 4.dp),
            tint = if (isUpvoted) Color(localColors.primary.toULong()) else Color(localColors.foreground2.toULong())
        )
        Text(
            text = question.upvotes.toString(),
            color = when {
                // In dark appearance an upvoted count stays foreground1, and only the icon and
                // border show the primary color.
                isUpvoted && contrastHelper.appearance != ContrastModeHelper.Appearance.Dark -> Color(localColors.primary.toULong())
                else -> Color(localColors.foreground1.toULong())
            },
            fontSize = 14.sp
        )
    }
}

/**
 * Writes the shared ordering, which makes QuestionList re-sort and restarts its scroll effect. It
 * also clears the open flag so the dropdown closes.
 */
private fun selectTimeDescending(viewState: LiveStreamViewState, sorting: MutableState<Boolean>) {
    viewState.qnaSorting = QnASorting.TimeDescending
    sorting.value = false
}

/**
 * Mirror of selectTimeDescending for oldest-first order; it also clears the open flag.
 */
private fun selectTimeAscending(viewState: LiveStreamViewState, sorting: MutableState<Boolean>) {
    viewState.qnaSorting = QnASorting.TimeAscending
    sorting.value = false
}

/**
 * Opens the dropdown. The chevron rotation and trigger highlight follow the same flag.
 */
private fun expandSorting(sorting: MutableState<Boolean>) {
    sorting.value = true
}

/**
 * Called when the menu is dismissed by tapping outside it or by the back action.
 */
private fun collapseSorting(sorting: MutableState<Boolean>) {
    sorting.value = false
}

/**
 * Whether the list should scroll after its content or sorting changes:
 *   -  nothing is laid out yet while there are questions
 *   -  sorted oldest first and the last question is visible
 *   -  sorted newest first and the first question is the first visible item
 */
private fun shouldScrollToItem(
    listState: LazyListState,
    questions: List<Question>,
    viewState: LiveStreamViewState
): Boolean {
    // Both indices fall back to -1 when nothing is laid out. That keeps the ascending test false
    // through maxVisibleIndex > 0, while the first clause covers the empty layout.
    val minVisibleIndex = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1
    // Example with 5 questions: ascending and visible indices 1..4 gives max 4 ≥ 4, so the list
    // scrolls to index 5. Descending with the header visible (min 0) does not scroll; with min 1
    // it scrolls back to the top.
    val maxVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
    // Indices count the sorting row as 0, so maxVisibleIndex == questions.size means the last
    // question is on screen, and questions.size - 1 means the layout still ends at the question
    // that was last before one arrived; minVisibleIndex == 1 means the sorting row has scrolled
    // off and the first question leads.
    return listState.layoutInfo.visibleItemsInfo.isEmpty() && questions.isNotEmpty() ||
            (viewState.qnaSorting == QnASorting.TimeAscending && questions.isNotEmpty() && maxVisibleIndex > 0 && maxVisibleIndex >= questions.size - 1) ||
            (viewState.qnaSorting == QnASorting.TimeDescending && questions.isNotEmpty() && minVisibleIndex == 1)
}
