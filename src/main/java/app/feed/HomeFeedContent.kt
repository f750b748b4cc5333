/*
 * Renders either the new-post icon or the whole home feed body for a fragment, chosen by kind. For
 * the body, it looks up the theme's nav entry for the fragment's nav doc. It then provides that
 * entry and the app image loader as composition locals, so HomeFeedContentRoot and everything
 * under it can read them.
 */
package app.feed

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import app.branding.AppIcons
import app.services.AppContainer
import app.ui.compose.ActivationPagePreviews
import com.prirero.android.helpers.ContrastModeHelper
import coil.ImageLoader
import coil.compose.LocalImageLoader
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.homefeed.HomeFeedContentRoot
import ef.aa_2

class HomeFeedContent(
                    val fragment: HomeFeedComposeFragment,
                    val kind: Int,
                ) {
                    @Composable
                    fun drawContent() {
                        when (kind) {
                            0 -> {
                                // The content description comes from the fragment's translator,
                                // and the tint from the contrast-mode helper, converted to an Int
                                // so Color reads it as ARGB.
                                Icon(
                                    AppIcons.newPost(),
                                    fragment.trHelper.translate(aa_2.a(67)),
                                    tint = Color(ContrastModeHelper.getColorForFeedPostButton().toInt()),
                                )
                            }

                            else -> {
                                // This is looked up from the theme singleton each time this branch
                                // composes.
                                val nav: JsonNode = ThemeHelper.Companion.getInstance().theme.getNav(fragment.navDoc)

                                // The cast treats the container's loader as a Coil ImageLoader;
                                // any other type fails here at runtime.
                                CompositionLocalProvider(
                                    LocalImageLoader provides AppContainer.imageLoader as ImageLoader,
                                    ActivationPagePreviews.loadingState provides nav,
                                ) {
                                    HomeFeedContentRoot(fragment)
                                }
                            }
                        }
                    }
                }
