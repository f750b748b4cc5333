/*
 * Supplies one of three values on demand for a home feed fragment, picked by kind: its view model
 * owner, the result of navigating back, or a new blocks list state holder built from the
 * fragment's nav doc.
 */
package app.feed

import com.prirero.android.homefeed.HomeFeedComposeFragment

class BlocksListStateFactory(
                    val fragment: HomeFeedComposeFragment,
                    val kind: Int,
                ) : () -> Any {
                    override fun invoke(): Any =
                        when (kind) {
                            0 -> HomeFeedComposeFragment.viewModelOwner(fragment)
                            1 -> HomeFeedComposeFragment.navigateBack(fragment)
                            else -> {
                                val navDoc = fragment.navDoc
                                HomeFeedComposeFragment.BlocksListStateHolder(
                                    navDoc,
                                    isPullToRefreshEnabled = navDoc.isPullToRefreshEnabled,
                                    hasToolbar = navDoc.toolbar.isNotEmpty(),
                                    isSearchable = navDoc.isSearchable,
                                    navigationBarActions = navDoc.navigationBarActions ?: emptyList(),
                                )
                            }
                        }
                }
