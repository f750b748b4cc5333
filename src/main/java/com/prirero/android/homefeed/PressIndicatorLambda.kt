/*
 * Runs p_2.f on this pointer input scope with a TextValueCallback built over the given state and
 * onPress callback.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.gestures.p_2
import androidx.compose.ui.input.pointer.PointerInputScope
import app.feed.TextValueCallback
import androidx.compose.runtime.MutableState as MutableStateHolder

internal suspend fun PointerInputScope.pressIndicator(state: MutableStateHolder, onPress: Function1<*, *>) {
    p_2.f(this, TextValueCallback(0, state, onPress))
}
