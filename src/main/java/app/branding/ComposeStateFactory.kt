package app.branding

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import components.AppTopBar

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

    /** The app's top bar: a back arrow, the title slot and the actions, in the given colours. */
    @JvmStatic
    @Composable
    fun PrireRoTopAppBar(title: @Composable () -> Unit, backgroundColor: Color, contentColor: Color, onNavigateBack: () -> Unit, actions: @Composable RowScope.() -> Unit) {
        AppTopBar(title, backgroundColor, contentColor, onNavigateBack, actions)
    }
}
