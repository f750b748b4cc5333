/*
 * A string callback for the blocks list search field. Kind 0 passes the text to the fragment's
 * change handler, and other kinds only store it in the holder.
 */
package app.feed

import com.prirero.android.homefeed.HomeFeedComposeFragment

class SearchQueryHandler(
                    val holder: HomeFeedComposeFragment.BlocksListStateHolder,
                    val kind: Int,
                ) : (String) -> Unit {
                    override fun invoke(value: String) {
                        when (kind) {
                            // Stores the text without any side effect.
                            0 -> HomeFeedComposeFragment.onSearchTextChanged(holder, value)
                            else -> {
                                holder.searchText = value
                            }
                        }
                    }
                }
