/*
 * A one-argument callback whose behaviour is chosen by kind. Kind 0 forwards the value, with a
 * focus object, to the fragment's search-field semantics handler. Other kinds hide the software
 * keyboard and then run a plain callback.
 */
package app.feed

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.text.SearchSemantics
import com.prirero.android.homefeed.HomeFeedComposeFragment

class InputActionHandler(
                    val kind: Int,
                    val target: Any?,
                    val callback: Any,
                ) : (Any) -> Unit {
                    override fun invoke(value: Any) {
                        // Other kinds ignore the value; a null target skips hiding the keyboard,
                        // but the callback still runs.
                        when (kind) {
                            0 ->
                                HomeFeedComposeFragment.searchFieldSemantics(
                                    target as HomeFeedComposeFragment,
                                    callback as androidx.compose.ui.focus.f_2,
                                    value as SearchSemantics,
                                )
                            else -> {
                                (target as SoftwareKeyboardController?)?.hide()
                                (callback as () -> Unit)()
                            }
                        }
                    }
                }
