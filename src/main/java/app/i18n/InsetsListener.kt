/*
 * Passes each insets dispatch to action with the same Bounds instance given at construction, then
 * returns the insets unchanged without consuming any.
 */
package app.i18n

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

class InsetsListener(
    private val action: (View, WindowInsetsCompat, Bounds) -> Unit,
    private val state: Bounds
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        action.invoke(v, insets, state)
        return insets
    }
}
