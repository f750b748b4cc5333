/*
 * Renders a live-stream poll in Jetpack Compose: a card that slides in to open the poll, a
 * countdown timer, one vote button per answer with an animated result bar, and a word-cloud view.
 * PollUiState and LiveStreamViewState flow down into these composables. showPoll builds one
 * PollButton per answer and changes the caller-owned selection list on each click, while
 * showWordCloud adds the user's own answers to the cloud's words. Both poll views use
 * CountdownTimer, whose state and ticking effect are keyed on the voting-open timestamp and
 * duration. Some content comes from helper calls whose returned function is invoked at once with
 * the current receiver, as in PollingContent(...)(hasPoll).
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jnj.prirero.events.R
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.layouts.trimTrailingZero
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.WordCloudEntry
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.PollUiState

import text.StringTable

import app.ui.compose.ColorPalette
import theme.LocalContrastModeHelper
import app.i18n.TranslationProvider

import app.i18n.TranslationProvider as TranslationHelper
import theme.LocalColorPalette
import theme.LocalTranslator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import org.joda.time.DateTime

import kotlin.time.Duration.Companion.milliseconds

private const val QUESTION_ANIMATION_DURATION_MILLIS = 1_000

/**
 * Shows the poll card only when the view state asks for it and the poll has an id. initialOffsetY
 * = { it } starts the card one full card height below its place, so it slides up into view. It
 * fades out on exit.
 */
@Composable
fun AnimatedPollInformationCard(
    modifier: Modifier,
    viewState: LiveStreamViewState,
    pollData: PollUiState?,
    pagerState: PagerState,
    currentSelection: Int,
    columnScope: ColumnScope,
) {
    // A scope from rememberCoroutineScope lives as long as this composable and is cancelled when
    // it leaves composition, so anything the content launches with it stops together with the
    // card.
    val coroutineScope = rememberCoroutineScope()

    // Calling AnimatedVisibility on columnScope picks the ColumnScope overload. isNullOrEmpty is
    // true for a null pollData, a null id or an empty id, and any of these hides the card.
    columnScope.AnimatedVisibility(
        visible = viewState.showPoll && !pollData?.id.isNullOrEmpty(),
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = fadeOut(),
    ) {
        PollingCardContent(
            state = viewState,
            pollData = pollData,
            coroutineScope = coroutineScope,
            pagerState = pagerState,
            currentSelection = currentSelection
        )
    }
}

/**
 * Invokes the function returned by AnimatedPollInformationCardContent with this
 * AnimatedVisibilityScope as its argument, so that content can use the enclosing visibility
 * animation.
 */
@Composable
private fun AnimatedVisibilityScope.PollingCardContent(
    state: LiveStreamViewState,
    pollData: PollUiState?,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    currentSelection: Int
) {
    AnimatedPollInformationCardContent(state, pollData, coroutineScope, pagerState, currentSelection)(this)
}

/**
 * Remaining time comes from the wall clock minus votingOpenedTimestampMillis, not from counting
 * down, so it stays right after recomposition or re-entry. Example: countdownMillis 60000 and
 * voting opened 15000 ms ago give 45000 ms remaining, progress 0.75 and the text 00:00:45.
 */
@Composable
fun CountdownTimer(votingOpenedTimestampMillis: Long, countdownMillis: Int) {
    val palette = LocalColorPalette.current

    // dotState switches the text alpha between 1 and 0.5 once time is up. Both remembered values
    // are keyed on the two parameters, so a new countdown starts with fresh state.
    var dotState by remember(votingOpenedTimestampMillis, countdownMillis) { mutableStateOf(false) }
    var elapsedTime by remember(votingOpenedTimestampMillis, countdownMillis) {
        // Elapsed time is set from the clock right away, so the first frame already shows the true
        // remaining time and not the full duration.
        mutableStateOf(DateTime.now().millis - votingOpenedTimestampMillis)
    }
    val remainingTime by derivedStateOf { countdownMillis - elapsedTime }
    // progress is 1 when voting opens and falls toward 0 as time runs out.
    val progress by derivedStateOf { remainingTime.toFloat() / countdownMillis }
    // Animating the progress smooths the 250 ms jumps that come from the ticking effect below.
    val prog by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
    )

    // In contrast mode the border uses a palette colour; otherwise it is a fixed light grey.
    val bkg =
        if (LocalContrastModeHelper.current.isEnabled()) Color(palette.background5.toULong())
        else Color(0xFFDDDDDD)

    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .border(1.dp, bkg, RoundedCornerShape(4.dp))
    ) {
        //visual progress bar
        LinearProgressIndicator(
            progress = prog,
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
            color = Color(palette.primary.toULong()),
            backgroundColor = Color.Transparent,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_poll_countdown),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp),
                tint = Color(palette.primary.toULong())
            )
            // Negative remaining time is shown as 0, so the text stops at 00:00:00 and does not
            // show a negative duration.
            Text(
                text = if (remainingTime > 0L) {
                    remainingTime.toDuration()
                } else {
                    0L.toDuration()
                },
                modifier = Modifier
                    .alpha(if (dotState) 0.5f else 1f)
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                color = Color(palette.primary.toULong()),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    // Ticks the elapsed time while time is left, then blinks the text
    LaunchedEffect(votingOpenedTimestampMillis, countdownMillis) {
        // The loop ends only when the effect is cancelled, which happens when the timer leaves
        // composition or a key changes.
        while (true) {
            // This check reads the derived remaining time again on each pass, so it sees the
            // elapsed value written on the pass before.
            if (remainingTime > 0L) {
                delay(250)
                // Elapsed time is taken from the clock again, not increased by 250, so delays that
                // run late do not add up to drift.
                elapsedTime = DateTime.now().millis - votingOpenedTimestampMillis
            } else {
                delay(1000)
                dotState = !dotState
            }
        }
    }
}

/**
 * Selecting the border colour, with result read as a 0 to 100 percentage. After release, an answer
 * the user chose gets green if correct and dark grey if not. An answer the user did not choose
 * keeps light grey. Before release, an answer the user chose or has selected gets the primary
 * colour.
 */
@Composable
fun PollButton(
    answer: PollAnswer,
    result: Float,
    hasUserAnswered: Boolean,
    resultsReleased: Boolean,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    multiAnswer: Boolean,
    shouldShowResultsLive: Boolean,
) {
    val palette = LocalColorPalette.current

    val color = when {
        resultsReleased && answer.isCorrect && hasUserAnswered -> colorResource(R.color.green_success)
        resultsReleased && !answer.isCorrect && hasUserAnswered -> Color(0xFF4A4A4A)
        !resultsReleased && (hasUserAnswered || selected) -> Color(palette.primary.toULong())
        else -> Color(0xFFF3F3F3)
    }
    // The background is tinted with 20% primary only after the user has answered and before
    // results are released. In every other case it is transparent.
    val backgroundColor by animateColorAsState(
        if (resultsReleased) Color.Transparent
        else if (hasUserAnswered) Color(palette.primary.toULong()).copy(alpha = 0.2f)
        else Color.Transparent
    )
    // progress starts at 0 for each answer id. The effect below then sets it to the result, so the
    // bar fills up from empty and does not appear already full.
    var progress by remember(answer.id) { mutableStateOf(0f) }

    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        enabled = enabled,
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Color.Unspecified,
            disabledBackgroundColor = backgroundColor,
            disabledContentColor = Color.Unspecified
        ),
        contentPadding = PaddingValues(8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button or checkbox shows only while the button is enabled. The row's
                // animateContentSize smooths the shift of the text when it hides.
                AnimatedVisibility(visible = enabled) {
                    PollButtonContent(multiAnswer, selected, palette)(this)
                }
                Text(
                    modifier = Modifier.weight(1f),
                    text = answer.text,
                    color = Color(palette.foreground1.toULong())
                )
            }

            // The result bar appears after results are released, or earlier when live results are
            // turned on.
            if (resultsReleased || shouldShowResultsLive) {
                val animatedProgress by animateFloatAsState(
                    targetValue = progress,
                    animationSpec = tween(durationMillis = 500)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The bar colours depend only on whether the answer is correct, not on what
                    // the user chose.
                    val progressColor = if (answer.isCorrect) {
                        colorResource(R.color.green_success)
                    } else {
                        Color(0xFF4A4A4A)
                    }
                    val trackColor = if (answer.isCorrect) {
                        colorResource(R.color.green_success_progress)
                    } else {
                        Color(0xFFDDDDDD)
                    }
                    // result is a percentage, so it is divided by 100 here. For example, 37.5
                    // becomes a progress of 0.375.
                    LinearProgressIndicator(
                        progress = animatedProgress / 100,
                        modifier = Modifier
                            .weight(1f)
                            .height(8.dp)
                            .clip(RoundedCornerShape(percent = 50)),
                        color = progressColor,
                        backgroundColor = trackColor
                    )
                    // While the bar animates, the label shows the truncated whole number. Once
                    // animatedProgress equals result exactly, it shows two decimals passed through
                    // trimTrailingZero. Example: a result of 33.333 counts up through labels like
                    // 12% and 33%, then ends as the trimmed form of 33.33 followed by %. A zero
                    // result always shows 0%.
                    Text(
                        text = if (result > 0f && result == animatedProgress) {
                            "%.2f".format(animatedProgress).trimTrailingZero() + "%"
                        } else if (result > 0f) {
                            "${animatedProgress.toInt()}%"
                        } else "0%",
                        modifier = Modifier.width(60.dp),
                        color = Color(palette.foreground1.toULong()),
                        textAlign = TextAlign.End
                    )
                }
                // Keyed on the result and the answer id, so each new result sets a new target and
                // the bar animates from its current value.
                LaunchedEffect(result, answer.id) {
                    progress = result
                }
            }
        }
    }
}

/**
 * Portrait layout stacks a title, the text and a button, with a close icon placed over the
 * top-right corner. Landscape layout is one row: close icon, then the text cut to one line with an
 * ellipsis, then the button. The title and the button label use the key from StringTable once
 * results are released, and the open-poll key before that.
 */
@Composable
fun PollInformationCard(
    modifier: Modifier,
    portrait: Boolean,
    resultReleased: Boolean,
    text: String,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    val palette = LocalColorPalette.current
    val trHelper = LocalTranslator.current
    val colorText = Color(palette.foreground1.toULong())
    Card(
        modifier = modifier,
        backgroundColor = Color(palette.background3.toULong()),
        contentColor = Color.Unspecified,
        elevation = 8.dp
    ) {
        val titleKey = StringTable.get(4437)
        // This label is computed once and used for the button in both layouts. It matches the
        // portrait title.
        val buttonText = if (resultReleased) {
            trHelper.translate(titleKey)
        } else {
            trHelper.translate("live-stream.polling.alert.open")
        }
        if (portrait) {
            Box {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .animateContentSize()
                ) {
                    Text(
                        text = if (resultReleased) {
                            trHelper.translate(titleKey)
                        } else {
                            trHelper.translate("live-stream.polling.alert.open")
                        },
                        modifier = Modifier.fillMaxWidth(),
                        color = colorText,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorText
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Button(
                        onClick = onButtonClick,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(palette.primary.toULong()),
                            contentColor = Color(palette.onPrimary.toULong())
                        )
                    ) {
                        PollInformationCardButtonContent(buttonText)(this)
                    }
                }
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    // The close icon helper is invoked with no arguments, unlike the button
                    // helpers, which get the RowScope.
                    PollInformationCardCloseIcon(palette)()
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .animateContentSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onCloseClick) {
                    PollInformationCardSecondaryCloseIcon(palette)()
                }
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.size(8.dp))
                Button(
                    onClick = onButtonClick,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(palette.primary.toULong()),
                        contentColor = Color(palette.onPrimary.toULong())
                    )
                ) {
                    PollInformationCardSecondaryButtonContent(buttonText)(this)
                }
            }
        }
    }
}

/**
 * selectedAnswers belongs to the caller and is passed down for the answer buttons to change. The
 * Crossfade key is only whether an id exists, so a switch between two polls that both have ids
 * does not crossfade.
 */
@Composable
fun Polling(
    modifier: Modifier = Modifier.fillMaxSize(),
    pollUiState: PollUiState,
    selectedAnswers: MutableList<String>,
    liveStreamState: LiveStream.State?
) {
    val palette = LocalColorPalette.current
    val trHelper = LocalTranslator.current

    // Fades between the empty state and the poll, which shows once the poll has an id.
    Crossfade(targetState = pollUiState.id != null) { hasPoll ->
        PollingContent(modifier, pollUiState, trHelper, selectedAnswers, liveStreamState, palette)(hasPoll)
    }
}

/**
 * Precondition: the target must be a BiasAlignment, as the built-in constants such as Center and
 * TopStart are; any other Alignment throws ClassCastException at the cast. Each bias animates on
 * its own over one second. From Center (0, 0) to TopStart (-1, -1), both biases move from 0 to -1.
 */
@Composable
fun animateAlignmentAsState(
    targetAlignment: Alignment
): State<Alignment> {
    val biasAlignment = targetAlignment as BiasAlignment
    val horizontal by animateFloatAsState(
        targetValue = biasAlignment.horizontalBias,
        animationSpec = tween(durationMillis = 1000)
    )
    val vertical by animateFloatAsState(
        targetValue = biasAlignment.verticalBias,
        animationSpec = tween(durationMillis = 1000)
    )
    // derivedStateOf builds a new BiasAlignment whenever either animated bias changes, so a reader
    // of the returned State follows the animation.
    return derivedStateOf { BiasAlignment(horizontal, vertical) }
}

/**
 * Once userAnswers is not empty and results are not yet released, a status banner appears and
 * every answer button is disabled. Below it, a scrolling area holds the countdown, the question, a
 * hint for multi-select polls and one PollButton per answer. currentUserSelections holds the
 * choices not yet submitted, and the click handlers change it in place.
 */
@Composable
internal fun showPoll(
    pollUiState: PollUiState,
    trHelper: TranslationHelper,
    currentUserSelections: MutableList<String>
) {
    val localColors = LocalColorPalette.current
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        //loading
        AnimatedVisibility(
            //for closed poll / live
            visible = pollUiState.userAnswers.isNotEmpty() && pollUiState.resultsReleased.not(),
        ) {
            // With live results turned on, the banner uses the live-results text; otherwise it
            // uses the general loading text.
            val text = if (pollUiState.shouldShowResultsLive && !pollUiState.resultsReleased)
                trHelper.translate("live-stream.polling.loading_results_live")
            else trHelper.translate("live-stream.polling.loading")
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .defaultMinSize(minHeight = 44.dp)
                    .background(colorResource(R.color.green_success_progress), RoundedCornerShape(8.dp))
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_polling_correct),
                    contentDescription = "",
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = text,
                    color = Color(0xFF4A4A4A)
                )
            }
        }

        // weight(1f) gives the scrolling area the height left below the banner. verticalScroll
        // needs that bounded height.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            AnimatedVisibility(
                //open poll
                visible = pollUiState.userAnswers.isEmpty() && !pollUiState.resultsReleased,
            ) {
                // No timer is drawn when the poll has no countdown state.
                pollUiState.pollCountdownState?.let {
                    CountdownTimer(
                        votingOpenedTimestampMillis = it.votingOpenedTimestampMillis,
                        countdownMillis = it.countdownMillis
                    )
                }
            }

            // An answerLimit above 1 makes the poll multi-select. A limit of 1 or less means each
            // click replaces the choice.
            val isMultiSelectionPoll = pollUiState.answerLimit > 1
            Spacer(modifier = Modifier.size(16.dp))
            //question
            pollUiState.question?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(localColors.foreground1.toULong()),
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            AnimatedVisibility(
                visible = isMultiSelectionPoll && pollUiState.userAnswers.isEmpty()
            ) {
                // The {0} placeholder is replaced with the limit. The first place the limit's
                // digits appear in the hint is then made bold. Example: limit 3 in "Pick up to 3"
                // makes the 3 bold.
                val hint = trHelper.translate("live-stream.polling.answer_limit_hint")
                    .replace("{0}", pollUiState.answerLimit.toString())
                // Bolds the answer limit inside the hint
                val annotatedHint = buildAnnotatedString {
                    append(hint)
                    val limit = pollUiState.answerLimit.toString()
                    hint.indexOf(limit)
                        .takeIf { it >= 0 && limit.length + it <= hint.length }
                        ?.let { start ->
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + limit.length)
                        }
                }
                Text(
                    text = annotatedHint,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(localColors.foreground1.toULong()),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.size(16.dp))
            }
            //buttons
            pollUiState.answers.forEach { answer ->
                val userAnsweredCurrent = currentUserSelections.contains(answer.id)
                // An answer that is missing from the results map counts as 0, which PollButton
                // shows as 0%.
                val percentage = pollUiState.results?.get(answer.id) ?: 0f
                val isUserSelection = pollUiState.userAnswers.contains(answer.id)
                // This value is the same for every answer: voting stays open only until results
                // are released or the user has answered.
                val isEnabled =
                    pollUiState.resultsReleased.not() && pollUiState.userAnswers.isEmpty()

                PollButton(
                    answer = answer,
                    result = percentage,
                    hasUserAnswered = isUserSelection,
                    resultsReleased = pollUiState.resultsReleased,
                    selected = userAnsweredCurrent,
                    enabled = isEnabled,
                    onClick = {
                        if (isMultiSelectionPoll) {
                            // The || check runs before remove, so a click that is already over the
                            // limit removes nothing. Trace with limit 2 and [a, b] selected:
                            // clicking c does nothing. Clicking a removes it, and because remove
                            // returns true, a is not added back. With only [a] selected, clicking
                            // c fails to remove and so adds c.
                            if ((userAnsweredCurrent || currentUserSelections.size < pollUiState.answerLimit) &&
                                !currentUserSelections.remove(answer.id)
                            ) {
                                currentUserSelections.add(answer.id)
                            }
                        } else {
                            // Single-select clears the list before adding, so it always holds
                            // exactly the last answer clicked.
                            currentUserSelections.clear()
                            currentUserSelections.add(answer.id)
                        }
                    },
                    multiAnswer = isMultiSelectionPoll,
                    shouldShowResultsLive = pollUiState.shouldShowResultsLive
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * With no words, the question sits in the centre with a padded background. Once words arrive, the
 * question moves to the top-left, its padding and background fade out, and the cloud fades in
 * under it. The countdown shows until results are released, whether or not the user has answered.
 */
@Composable
internal fun showWordCloud(
    pollUiState: PollUiState,
) {
    val palette = LocalColorPalette.current

    // add user answers as word count = 1
    val result = remember(pollUiState) {
        // The merge result is null when there is no word-cloud state or no word list. Example:
        // words [Blue 5] and user answers [blue, Red] add only Red with 1, since blue matches Blue
        // when case is ignored.
        pollUiState.wordCloudState?.words?.let { words ->
            words.toMutableList().apply {
                // Filter out user answers equal to word in the word cloud
                val missingWordCloudPollAnswers = pollUiState.userAnswers.filter { userAnswer ->
                    words.none { word -> word.text.equals(userAnswer, ignoreCase = true) }
                }
                // Map missed items to entries with a count of 1
                val finalMissedPOlls = missingWordCloudPollAnswers.map { missedItem ->
                    WordCloudEntry(missedItem, 1)
                }
                addAll(finalMissedPOlls)
            }
        }
    }
    // Empty and null merge results both count as having no words. This flag drives the padding,
    // background alpha and alignment animations below.
    val hasWords = remember(result) { !result.isNullOrEmpty() }
    val questionPadding by animateDpAsState(
        targetValue = if (hasWords) 0.dp else 8.dp,
        animationSpec = tween(durationMillis = 1000)
    )
    val questionBackgroundAlpha by animateFloatAsState(
        targetValue = if (!hasWords) 1f else 0f,
        animationSpec = tween(durationMillis = 1000)
    )
    val targetAlignment = remember(hasWords) {
        if (!hasWords) Alignment.Center else Alignment.TopStart
    }
    val alignment by animateAlignmentAsState(targetAlignment)

    AnimatedVisibility(visible = !pollUiState.resultsReleased) {
        pollUiState.pollCountdownState?.let {
            CountdownTimer(
                votingOpenedTimestampMillis = it.votingOpenedTimestampMillis,
                countdownMillis = it.countdownMillis
            )
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = alignment
    ) {
        val density = LocalDensity.current
        // The measured height of the question becomes the top padding of the cloud, so the cloud
        // sits below it. It is measured again on every placement.
        var questionHeight by remember { mutableStateOf(0.dp) }

        //question
        pollUiState.question?.let { question ->
            Box(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .background(
                        Color(palette.background2.toULong()).copy(alpha = questionBackgroundAlpha),
                        RoundedCornerShape(8.dp)
                    )
                    .onGloballyPositioned { coordinates ->
                        questionHeight = with(density) { coordinates.size.height.toDp() }
                    }
            ) {
                Text(
                    text = question,
                    modifier = Modifier.padding(questionPadding),
                    color = Color(palette.foreground1.toULong()),
                    fontWeight = FontWeight.Bold
                )
            }
        }

        AnimatedVisibility(
            visible = hasWords,
            modifier = Modifier
                .padding(top = questionHeight)
                .fillMaxSize(),
            enter = fadeIn(tween(durationMillis = 1000)),
            exit = fadeOut(tween(durationMillis = 1000))
        ) {
            Column {
                if (!result.isNullOrEmpty()) {
                    // Entries are sorted by their text in descending, case-sensitive string order
                    // before they reach WordCloud.
                    WordCloud(
                        result.sortedByDescending { resultPoll -> resultPoll.text },
                        pollUiState.wordCloudState?.colors ?: emptyList()
                    )
                }
            }
        }
    }
}


/**
 * Formats milliseconds as HH:MM:SS and drops the part under one second. Example: 3725000 gives
 * 01:02:05, and 999 gives 00:00:00. Hours can go past 99 and then take more digits.
 */
private fun Long.toDuration(): String {
    return this.milliseconds.toComponents { hours, minutes, seconds, _ ->
        "%02d:%02d:%02d".format(
            hours,
            minutes,
            seconds
        )
    }
}
