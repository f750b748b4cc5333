package app.branding

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.plugins.RxJavaPlugins

/** Helpers the Compose screens and their fragments share. */
object ComposeUtils {

    /** The paging logger, installed once by the first paging state holder. */
    @JvmField
    var logSink: Any? = null

    /** The $changed flags of a restarted group: each "same" bit becomes "different-or-same". */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val low = flags and 0x12492492
        val high = flags and 0x24924924
        return (flags and (0x12492492 or 0x24924924).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun controllerOf(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun findController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun navigatorOf(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun findNavigator(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun getHostActivity(fragment: Fragment): FragmentActivity = fragment.requireActivity()

    /** An error no subscriber handled goes to the Rx error handler. */
    @JvmStatic
    fun onError(error: Throwable) = RxJavaPlugins.onError(error)

    @JvmStatic
    fun clearIcon(): ImageVector = Icons.Filled.Clear

    @JvmStatic
    fun getIcon(): ImageVector = Icons.Filled.Search

    @JvmStatic
    @Composable
    fun painterResource(id: Int): Painter = androidx.compose.ui.res.painterResource(id)

    /** A line of text in the given colour and size (in sp). */
    @JvmStatic
    @JvmName("label")
    @Composable
    fun label(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified, fontSize: Int = 14) {
        Text(text = text, modifier = modifier, color = color, fontSize = fontSize.sp)
    }

    /**
     * A one-line search field on the given background colour, with the placeholder while empty;
     * the keyboard's search action hands the current text to onSearch.
     */
    @JvmStatic
    @Composable
    fun SearchField(modifier: Modifier, value: String, onValueChange: (String) -> Unit, onSearch: (String) -> Unit, color: Color, placeholder: String) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            placeholder = { Text(placeholder) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = color),
        )
    }
}
