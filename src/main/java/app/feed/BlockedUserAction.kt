/*
 * Wraps one of three zero-argument actions as a lambda, chosen by kind, and casts target and
 * argument to the types that branch needs. A mismatched pair makes the cast throw at invoke time.
 * Kind 0 unblocks a user through the blocked-user fragment, and kind 1 submits a blocks list
 * search. Any other kind either reloads the list or searches it, depending on the holder's search
 * text.
 */
package app.feed

import com.prirero.android.homefeed.BlockedUserFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.homefeed.HomeFeedViewModel
import com.prirero.android.models.navdoc.BlocksListNavDoc

class BlockedUserAction(
                    val kind: Int,
                    val target: Any,
                    val argument: Any,
                ) : () -> Any {
                    override fun invoke(): Any =
                        when (kind) {
                            0 -> BlockedUserFragment.unblockUserAction(target as BlockedUserFragment, argument as AuthorViewModel)
                            1 -> HomeFeedComposeFragment.submitSearch(target as HomeFeedViewModel, argument as HomeFeedComposeFragment.BlocksListStateHolder)
                            else -> {
                                val stateHolder = target as HomeFeedComposeFragment.BlocksListStateHolder
                                val fragmentRef = argument as HomeFeedComposeFragment
                                // Empty search text resets to the unfiltered list: the current
                                // page goes into the data source params and the search param is
                                // dropped before the reload.
                                if (stateHolder.searchText.isEmpty()) {
                                    val viewModel = fragmentRef.viewModel
                                    val params = (viewModel.navDoc as BlocksListNavDoc).dataSource.params
                                    params["page"] = viewModel.currentPage
                                    (viewModel.navDoc as BlocksListNavDoc).dataSource.params.remove("search")
                                    // The two updates run in order, and the second copy reads
                                    // uiState after the first update, so the loading flags set
                                    // here are kept while isSearching is cleared.
                                    viewModel.updateUiState(viewModel.uiState.copy(isRefreshing = false, isLoadingNewSearch = true, isLoadingMore = false))
                                    viewModel.updateUiState(viewModel.uiState.copy(isSearching = false))
                                    viewModel.loadData(shouldLazyLoad = false)
                                } else {
                                    // Non-empty text runs a search instead, with lazy loading on,
                                    // unlike the reload path above.
                                    fragmentRef.viewModel.search(stateHolder.searchText, shouldLazyLoad = true)
                                }
                                // Returns Unit so this branch fits the Any result type.
                                Unit
                            }
                        }
                }
