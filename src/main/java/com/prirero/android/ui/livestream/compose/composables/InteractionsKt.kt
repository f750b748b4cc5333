/*
 * Renders the bottom input bar of a live stream, which switches between typing a question and
 * typing a word-cloud answer depending on state.showWordCloudAnswerBar. Typed text goes through
 * onValueChange into one of two text fields on LiveStreamViewState. The send button reads that
 * field back, passes it to onSendQuestion or onSendWordCloudEntry, and then clears it. The
 * composable also writes inputTextFocused and showSendButton into the shared state object, so
 * other readers see the values from the latest composition. The colour helpers above it fade the
 * input background and placeholder whenever the input is disabled.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.defaultSize
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.PollUiState
import theme.LocalColorPalette as LocalColors
import theme.LocalContrastModeHelper as LocalContrastMode
import theme.LocalTranslator

/**
 * ###Extension Function
 * Darkens a color by blending it towards black
 * @param factor Float between 0.0 and 1.0: 1.0 would give you black.
 */
private fun Color.darker(factor: Float = 0.6f): Color {
    // ColorUtils works on packed ARGB ints, so the colour is converted and blended per channel,
    // alpha included. With the default factor 0.6, only 40% of the original survives: a channel of
    // 200 becomes 200*0.4 = 80.
    return Color(ColorUtils.blendARGB(this.toArgb(), Color.Black.toArgb(), factor))
}

/**
 * ### Extension Function
 * Lightens a color by blending it towards white
 * @param factor Float between 0.0 and 1.0: 1.0 would give you white.
 */
private fun Color.lighter(factor: Float = 0.6f): Color {
    // The blend mirrors darker but moves toward white: with factor 0.6, a channel of 100 becomes
    // 100*0.4 + 255*0.6 = 193.
    return Color(ColorUtils.blendARGB(this.toArgb(), Color.White.toArgb(), factor))
}

/**
 * ### Method
 * Calculates and returns a color to be used based on the current settings
 * Blends the provided color with either light or dark color when the input is disabled
 */
private fun colorForInput(color: Color, isInputEnabled: Boolean, isInDarkMode: Boolean): Color {
    // Enabled input keeps its colour. Disabled input is faded toward the background side of the
    // theme with the default factor 0.6: darkened in dark mode, lightened otherwise.
    if (!isInputEnabled) {
        return if (isInDarkMode) color.darker() else color.lighter()
    }
    return color
}

/**
 * ### Composable Function
 * Scaffold for the bottom interactions bar:
 * Renders Text field, send button, anonymous checkbox and word cloud hint bar when possible
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomInteractionBar(
      modifier: Modifier = Modifier.fillMaxWidth()
    , state: LiveStreamViewState
    , pollUiState: PollUiState? = null
    , onSendQuestion: (question: String, anonymous: Boolean) -> Unit
    , onWordCloudTextChanged: (WordCloudInputText: String) -> Unit
    , onSendWordCloudEntry: (wordCloudInputText: String) -> Unit
    , anonymousAllowed: Boolean
    , isVod: Boolean
    , isVodQnAEnabled: Boolean
    , claps: Boolean
    , preview: Boolean = false
) {
    // The translator and palette come from composition locals, so they follow whatever theme
    // provider wraps this bar.
    val translator = LocalTranslator.current
    val localColors = LocalColors.current
    // These remember blocks have no keys, so each string is translated on the first composition
    // and then reused on every recomposition.
    val questionPlaceHolderText = remember { translator.translate("qna.input.hint") }
    val wordCloudPlaceHolderText = remember { translator.translate("live-stream.polling.wordcloud.input_placeholder") }
    val wordCloudTextTitle = remember { translator.translate("live-stream.polling.wordcloud.title") }
    val anonymouslyText = remember { translator.translate("qna.input.anonymous") }

    // Content desc
    val sendDescription = stringResource(R.string.send_question_button_description)
    // State compose stuff
    val anonymouslyCheckboxChecked = rememberSaveable { mutableStateOf(false) }
    // This is keyed on pollUiState, so a new poll state object rebuilds the derived value. It is
    // null whenever pollUiState is null, and the max-chars checks below then fall back to 30.
    val pollingWordCloudState by remember(pollUiState) { derivedStateOf { pollUiState?.wordCloudState } }

    // The palette stores colours as numbers that are converted with toULong into Compose's packed
    // Color value. The same conversion is used for every palette colour in this function.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        color = Color(localColors.background3.toULong()),
        contentColor = Color.Unspecified,
        elevation = 8.dp
    ) {
        /*
         * ### Main Container
         */
        Column(
            modifier = Modifier
                .padding(8.dp)

        ) {
            // Textfield and send button row:
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Word-cloud input stays enabled while accepted plus blocked answers are below the
                // limit and the limit is not flagged as exceeded. With a limit of 3, one answer
                // and one blocked answer give 2 < 3, so input is enabled; a third answer disables
                // it. With no poll state, 0 < 1 holds and input is enabled.
                val isInputEnabledForWordCloud = when (state.showWordCloudAnswerBar) {
                    true -> (((pollUiState?.userAnswers?.size ?: 0) + (pollUiState?.blockedUserAnswers?.size ?: 0)) < (pollUiState?.answerLimit ?: 1)
                            && pollUiState?.isAnswersLimitExceeded != true)
                    // For QNA:
                    else -> false
                }
                // Because && binds tighter than ||, this means: not in word-cloud mode, and either
                // a live stream or a VOD with Q&A turned on.
                val isTextfieldEnabled = (state.showWordCloudAnswerBar.not() && (isVod && isVodQnAEnabled || isVod.not()))
                // The two flags depend on opposite values of showWordCloudAnswerBar, so at most
                // one of them can be true at a time.
                val isInputEnabled: Boolean = isInputEnabledForWordCloud || isTextfieldEnabled
                // Each mode keeps its own text, so switching modes shows the other draft rather
                // than clearing it.
                val enteredText = when (state.showWordCloudAnswerBar) {
                    true -> state.inputTextWordcloud
                    else -> state.inputTextQnA
                }
                // This flag drives the background fade. The placeholder below reads the same
                // appearance again directly.
                val isDarkMode = LocalContrastMode.current.appearance == ContrastModeHelper.Appearance.Dark

                // Textfield / Input:
                TextField(
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged { state.inputTextFocused = it.isFocused },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color(localColors.foreground1.toULong()),
                        backgroundColor = colorForInput(Color(localColors.background2.toULong()), isInputEnabled, isDarkMode),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    ),
                    enabled = isInputEnabled,
                    value = enteredText,
                    onValueChange = { text ->
                        if (state.showWordCloudAnswerBar) {
                            // Unless the poll explicitly allows multiple words (false or null),
                            // every space character is removed, so "big data" becomes "bigdata".
                            // Only the space character is stripped, not other whitespace.
                            var filterTextFromNeededSpaces =  when (pollUiState?.wordCloudState?.allowMultipleWords) {
                                true -> text
                                else -> text.replace(" ", "") // removing spaces
                            }
                            // The text is cut to maxChars, or to 30 without poll state: with
                            // maxChars 5, "clouds" becomes "cloud". The callback receives the
                            // filtered text before the state is updated.
                            val suspectedNewText = filterTextFromNeededSpaces.take(pollingWordCloudState?.maxChars ?: 30)
                            onWordCloudTextChanged(suspectedNewText)
                            state.inputTextWordcloud = suspectedNewText
                        }
                        else {
                            // Question text is stored as typed, with no filtering or length cap.
                            state.inputTextQnA = text
                        }
                    },
                    placeholder = {
                        Text(
                            when (state.showWordCloudAnswerBar) {
                                // The placeholder follows the active mode and is faded with the
                                // same rule as the background.
                                true -> wordCloudPlaceHolderText
                                else -> questionPlaceHolderText
                            },
                            color = colorForInput(
                                Color(localColors.foreground2.toULong()),
                                isInputEnabled,
                                LocalContrastMode.current.appearance == ContrastModeHelper.Appearance.Dark
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(100)
                )

                // Icon button container:
                val sendButtonModifier = Modifier
                    .width(defaultSize.dp)
                    .align(Alignment.CenterVertically)
                    .aspectRatio(1f)
                // This value is written to shared state on every recomposition. Only the text of
                // the active mode shows the button. It is always hidden while
                // the poll answer button is shown.
                state.showSendButton = ((state.inputTextWordcloud.isNotEmpty() && state.showWordCloudAnswerBar)
                        || (state.inputTextQnA.isNotEmpty() && state.showWordCloudAnswerBar.not()))
                        && !state.showPollAnswerButton
                // The button is composed only when the state flag computed just above is true. It
                // is still disabled whenever the active mode's input is disabled.
                if (state.showSendButton) {
                    Button(
                        modifier = sendButtonModifier,
                        enabled = isInputEnabled,
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(localColors.primary.toULong()),
                            contentColor = Color(localColors.onPrimary.toULong())
                        ),
                        onClick = {
                            if (state.showWordCloudAnswerBar) {
                                // The word-cloud entry is handed off and the field is cleared
                                // right away, whatever the callback does with it.
                                onSendWordCloudEntry(state.inputTextWordcloud)
                                state.inputTextWordcloud = ""
                            }
                            else {
                                // The anonymous flag is read from the local checkbox state at
                                // click time, then the question draft is cleared.
                                onSendQuestion(state.inputTextQnA, anonymouslyCheckboxChecked.value)
                                state.inputTextQnA = ""
                            }
                        }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.send),
                            contentDescription = sendDescription,
                        )
                    }
                } else {
                    // When claps is true, an empty box the same size as the button holds its slot.
                    // Otherwise nothing is drawn, and the weighted text field takes the full row
                    // width.
                    if (claps)
                    Box(modifier = sendButtonModifier)
                }
            }

            // Anonymously checkbox container
            if (anonymousAllowed && (preview || state.inputTextFocused) && state.showWordCloudAnswerBar.not()) {
                // The checkbox row appears only when anonymity is allowed, in question mode, and
                // while the field is focused or in preview.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                ) {
                    // testTagsAsResourceId exposes the "anonymousCheckbox" tag as a resource id,
                    // so UI test tools can find the checkbox by it.
                    Checkbox(
                        checked = anonymouslyCheckboxChecked.value,
                        onCheckedChange = { anonymouslyCheckboxChecked.value = it },
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .testTag("anonymousCheckbox"),
                        colors = CheckboxDefaults.colors(
                            checkedColor = Color(localColors.foreground1.toULong()),
                            uncheckedColor = Color(localColors.foreground1.toULong()),
                            checkmarkColor = Color(0xFFFCFCFC)
                        )
                    )
                    // The label is a separate Text, so tapping it does not toggle the checkbox.
                    Text(
                        text = anonymouslyText,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(localColors.foreground1.toULong())
                    )
                }
            }

            // The hint bar is shown only in word-cloud mode, under the input row.
            if (state.showWordCloudAnswerBar) {
                // Hintbar showing the word cloud title & entered/max chars
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative, so its content description is null.
                    Icon(
                        painter = painterResource(R.drawable.word_cloud_icon),
                        contentDescription = null,
                        tint = Color(localColors.primary.toULong()),
                    )
                    // A weight of 1f lets the title fill the space and pushes the counter to the
                    // row's end.
                    Text(
                        text = wordCloudTextTitle,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        color = Color(localColors.primary.toULong()),
                        fontSize = 12.sp
                    )
                    // The counter shows the stored, already filtered length against the same limit
                    // used when truncating, for example "12/30".
                    Text(
                        text = "${state.inputTextWordcloud.length}/${pollingWordCloudState?.maxChars ?: 30}",
                        color = Color(localColors.foreground1.toULong()),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
