/*
 * Connects tap handling to text layout through a shared state. Kind 1 stores each new
 * TextLayoutResult and forwards it. Kind 0 turns a tap Offset into a character offset using the
 * stored layout.
 */
package app.feed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

class TextValueCallback(
                    val kind: Int,
                    val state: MutableState<TextLayoutResult?>,
                    val onChange: (Any) -> Unit,
                ) : (Any) -> Unit {
                    override fun invoke(value: Any) {
                        when (kind) {
                            0 -> {
                                val position = value as Offset
                                // layout may not be available yet, then the tap is ignored
                                val layoutResult = state.value
                                if (layoutResult != null) {
                                    // For example, a tap over the third character sends 2 to
                                    // onChange.
                                    onChange(layoutResult.getOffsetForPosition(position))
                                }
                            }

                            else -> {
                                val layoutResult = value as TextLayoutResult
                                // The layout must be stored here before a tap can resolve, because
                                // the tap branch reads this state.
                                state.value = layoutResult
                                onChange(layoutResult)
                            }
                        }
                    }
                }
