/*
 * Draws the text label of one of three buttons inside a row, choosing the translation key and
 * palette color by kind. Kind 0 is the centered unblock label on the onPrimary color, and kind 1
 * is a single-line, 14 sp, medium-weight label in the primary color. Any other kind draws the
 * use-offline label in the primary color with default sizing. The row scope passed in is not read.
 */
package app.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import i18n.Translator

class ButtonContent(
                    val strings: Translator,
                    val config: ColorPalette,
                    val kind: Int,
                ) {
                    @Composable
                    fun drawButton(scope: RowScope) {
                        when (kind) {
                            // Passing the palette value as a ULong makes Color treat it as an
                            // already packed color value rather than as an ARGB int.
                            0 -> Text(
                                text = strings.translate("block_user.blocked_screen.button_unblock"),
                                modifier = Modifier,
                                color = Color(config.onPrimary.toULong()),
                                textAlign = TextAlign.Center,
                            )
                            1 -> {
                                // maxLines = 1 keeps the add-participant label on a single line
                                // inside the row.
                                Text(
                                    text = strings.translate("newmeeting_nav.add_external_participant"),
                                    color = Color(config.primary.toULong()),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1,
                                )
                            }

                            else -> {
                                // No size or weight is set here, so the ambient text style decides
                                // them.
                                Text(
                                    text = strings.translate("offline.notification.use_offline"),
                                    color = Color(config.primary.toULong()),
                                )
                            }
                        }
                    }
                }
