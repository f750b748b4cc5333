package app.branding

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/** Snapshot states for view models and screens, precondition checks and the material theme wrap. */
object ComposeStateFactory {

    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic
    fun <T> createState(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> createMutableState(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> mutableState(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    @JvmStatic
    fun checkState(condition: Boolean) = check(condition)

    @JvmStatic
    fun checkArgument(condition: Boolean) = require(condition)

    /** context themed with the material overlay that attrs or defStyleAttr name. */
    @JvmStatic
    fun wrapThemeContext(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context =
        MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes)
}
