/*
 * Builds a six-box activation code entry row in Compose and a full-screen loading overlay.
 * ActivationCodeInput stores no text itself: it shows the caller's code, and each
 * PinCharacterField reports typed characters or deletions back through callbacks. Focus then moves
 * through the focus manager to the next or previous box. Whenever a box gains focus,
 * moveFocusForLength steers focus toward the box that matches the current code length. Once the
 * code reaches six characters, focus is cleared.
 */
package com.prirero.android.compose.formcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import accessibility.AccessibilityAnnouncer
import androidx.compose.material.Text
import components.BorderedBox
import app.services.AppContainer
import theme.LocalColorPalette

/**
 * One box of the code row. Its background is chosen with focus taking priority over the error
 * state, and a border colour is drawn only when the field is in error.
 */
@Composable
fun RowScope.PinCharacterField(
    modifier: Modifier = Modifier,
    value: String,
    isError: Boolean = false,
    label: String,
    onValueChange: (String) -> Unit = {},
    onClick: () -> Unit,
    onFocusLost: () -> Unit,
    focusRequester: FocusRequester? = null,
    onCharacterEntered: (String) -> Unit
) {
    val colors = LocalColorPalette.current
    // Local state set only by onFocusChanged, so the focused colour is decided here and not by the
    // caller.
    val fieldFocused = remember { mutableStateOf(false) }
    val backgroundColor = when {
        fieldFocused.value -> Color(colors.background1.toULong())
        isError -> Color(colors.foreground1.toULong())
        else -> Color(colors.foreground2.toULong())
    }

    BorderedBox(
        modifier
            .padding(horizontal = 4.dp)
            .widthIn(max = 40.dp)
            .weight(1f, fill = false)
            .height(64.dp)
            .clickable(enabled = false) {},
        Alignment.Center,
        if (isError) Color(colors.foreground1.toULong()) else Color.Transparent,
        backgroundColor,
        true,
        4.dp
    ) {
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                onValueChange(newValue)
                if (newValue.isNotEmpty()) {
                    // Only the newest character is forwarded. If the box shows "3" and the user
                    // types "7", newValue is "37" and "7" is passed on, so the caller decides what
                    // to store.
                    onCharacterEntered(newValue.takeLast(1))
                }
            },
            modifier = Modifier
                .testTag(label)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .onFocusChanged { state ->
                    fieldFocused.value = state.isFocused
                    // Each time the box gains focus it calls onClick, which in ActivationCodeInput
                    // may move focus again, so focus can hop box by box.
                    if (state.isFocused) onClick()
                },
            textStyle = TextStyle(textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onFocusLost() }),
            singleLine = true
        )
    }
}

/**
 * Code entry row of six boxes with a 3+3 divider and an optional error hint below. All code
 * changes go through the add, remove and submit callbacks.
 */
@Composable
fun ActivationCodeInput(
    modifier: Modifier = Modifier.padding(bottom = 40.dp),
    code: String,
    hint: String = "",
    addPinCharacter: (String) -> Unit,
    removeFocus: () -> Unit,
    removePinCharacter: () -> Unit,
    submitCode: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val colors = LocalColorPalette.current
    // A non-empty hint serves both as the error flag for every box and as the error text.
    val isError = hint.isNotEmpty()

    Column(modifier = modifier) {
        Box {
            // When the announcer reports that accessibility is enabled, a full-width row is added
            // inside the Box. Tapping it focuses box 0; with a non-empty code it then steps one
            // box right.
            if ((AppContainer.accessibilityProvider() as AccessibilityAnnouncer).isEnabled()) {
                // Single clickable target for screen readers covering the whole pin row
                Row(
                    modifier = Modifier
                        .semantics { }
                        .clickable(
                            onClickLabel = AppContainer.userSessionService
                                .translate("instantiation.accessibility.pinview_hint")
                        ) {
                            focusRequester.requestFocus()
                            moveFocusForLength(code, focusManager, 0)
                        }
                        .fillMaxWidth()
                        .height(64.dp)
                ) {}
            }

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Box i shows the character at index i, or nothing past the end of the code.
                for (i in 0..5) {
                    PinCharacterField(
                        value = code.getOrNull(i)?.toString() ?: "",
                        isError = isError,
                        label = "codeDigit$i",
                        onValueChange = { newValue ->
                            if (newValue.isEmpty() && i < code.length) {
                                removePinCharacter()
                                focusManager.moveFocus(FocusDirection.Left)
                            }
                        },
                        onClick = { moveFocusForLength(code, focusManager, i) },
                        onFocusLost = removeFocus,
                        focusRequester = if (i == 0) focusRequester else null,
                        onCharacterEntered = { character ->
                            addPinCharacter(character)
                            if (i == 5) submitCode() else focusManager.moveFocus(FocusDirection.Right)
                        }
                    )

                    if (i == 2) {
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .width(23.dp)
                                .background(Color(colors.foreground2.toULong()), RoundedCornerShape(2.dp)),
                            color = Color(colors.foreground2.toULong()),
                            thickness = 4.dp
                        )
                    }
                }
            }
        }

        // Because isError already equals a non-empty hint, this reduces to showing the hint
        // whenever it is non-empty.
        if (isError && hint.isNotEmpty()) {
            Text(text = hint)
        }
    }

    // Runs again each time code changes and releases focus only at exactly six characters.
    LaunchedEffect(code) {
        if (code.length == 6) focusManager.clearFocus()
    }
}

/**
 * Full-size overlay filled with the given colour, or the palette's background2, with a centred
 * spinner. Pointer input on it is handled by runLoadingAnimation.
 */
@Composable
fun LoadingAnimation(
    backgroundColor: Color? = null
) {
    val colors = LocalColorPalette.current
    Box(
        Modifier
            .fillMaxSize()
            .background(backgroundColor ?: Color(colors.background2.toULong()))
            .pointerInput(Unit) { runLoadingAnimation() },
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(colors.background1.toULong()))
    }
}

/**
 * Moves focus at most one step per call. Because focusing a box calls this again, focus walks
 * until the index matches the code length. With "12", tapping box 4 moves left to 3, then 2, where
 * it stops. Tapping box 0 moves right to 1, then 2. With six characters and i = 5, neither branch
 * fires and focus stays put.
 */
fun moveFocusForLength(
    str: String,
    focusManager: FocusManager,
    i: Int
) {
    if (i > 0 && str.length < i) {
        focusManager.moveFocus(FocusDirection.Left)
    } else if (str.length != i && i < 5) {
        focusManager.moveFocus(FocusDirection.Right)
    }
}
