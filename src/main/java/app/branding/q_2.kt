package app.branding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object q_2 {
    /** A new observable state holding value. */
    @JvmStatic fun <T> r(value: T): MutableState<T> = mutableStateOf(value)
}
