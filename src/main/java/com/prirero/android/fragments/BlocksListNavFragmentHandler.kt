/*
 * Turns callbacks into fragment updates: the branch fixed at construction decides whether invoke
 * appends a loaded page of blocks, resets a swiped row's position, or reports an app-script error.
 */
package com.prirero.android.fragments

import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.BlocksListNavDoc

class BlocksListNavFragmentHandler(
    private val fragment: BlocksListNavFragment,
    private val branch: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                val items = p1 as List<*>
                fragment.adapter.loading = false

                val navDoc = fragment.navDoc!!
                (navDoc as BlocksListNavDoc).dataSource.run {
                    // The page parameter is dropped once its result arrives, and whether a search
                    // parameter is present decides if the items join the search results or the
                    // plain block list.
                    params.remove("page")
                    if (params["search"] != null) {
                        fragment.searchBlocks.addAll(items)
                    } else {
                        fragment.blocks.addAll(items)
                    }
                }

                fragment.adapterCollection.addAll(items)
                fragment.adapter.run {
                    // itemCount is read after the add, so 30 rows with 10 new ones inserts a range
                    // starting at 20 with length 10.
                    notifyItemRangeInserted(itemCount - items.size, items.size)
                }

                fragment.onDsResult()
                Unit
            }

            1 -> {
                fragment.handleResetPosition(p1 as RecyclerView.ViewHolder)
            }

            2 -> {
                fragment.onASError.invoke()
                Unit
            }

            else -> {
                fragment.onASError.invoke()
                Unit
            }
        }
    }
}
