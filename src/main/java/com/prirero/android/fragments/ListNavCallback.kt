/*
 * Adapts ListNavFragment callbacks to a one-argument function. Kind 0 passes the item, which must
 * be a RecyclerView.ViewHolder, to resetPosition. Any other kind ignores the item and calls
 * onASError.
 */
package com.prirero.android.fragments

import androidx.recyclerview.widget.RecyclerView

class ListNavCallback(
    private val listFragment: ListNavFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        return when (kind) {
            0 -> listFragment.resetPosition.invoke(item as RecyclerView.ViewHolder)
            1 -> {
                listFragment.onASError.invoke()
                Unit
            }
            else -> {
                listFragment.onASError.invoke()
                Unit
            }
        }
    }
}
