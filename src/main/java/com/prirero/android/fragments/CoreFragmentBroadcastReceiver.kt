/*
 * Relays broadcasts to a fragment, and the branch chosen at construction decides the reaction:
 * refreshing block rows, re-theming the navigation view, scrolling to the top, or handing web-view
 * data to page script. Each branch casts the fragment to the subclass it needs, so pairing a
 * branch with the wrong fragment type throws. The scroll branch is the exception, because it
 * catches and logs the error.
 */
package com.prirero.android.fragments

class CoreFragmentBroadcastReceiver(private val fragment: CoreFragment, private val branch: Int) : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
        when (branch) {
            0 -> {
                if (intent.hasExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition")) {
                    // A negative position, including the -1 default, is ignored; only when the
                    // extra is absent altogether is the whole list refreshed.
                    intent.getIntExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition", -1)
                        .takeIf { it > -1 }?.let {
                            (fragment as BlocksListNavFragment).adapter.notifyItemChanged(it)
                            fragment.navView?.invalidateAdapterDecorations()
                        }
                } else {
                    (fragment as BlocksListNavFragment).adapter.notifyDataSetChanged()
                    fragment.navView?.invalidateAdapterDecorations()
                }
            }

            1 -> {
                (fragment as NavFragment<*, *>).navView?.apply {
                    reThemeViews()
                }
            }

            2 -> {
                try {
                    (fragment as ScrollableNavFragment<*, *>).run {
                        scrollToTop()
                    }
                } catch (e: Exception) {
                    timber.log.Timber.e(e, "Couldn't scroll to top triggered from broadcast")
                }
            }

            else -> {
                // Nothing runs unless the intent carries a map under the web-view data key.
                intent.extras?.let { extras ->
                    val data = extras.getSerializable("webview:data") as HashMap<String, Any>?

                    if (data != null) {
                        (fragment as WebViewNavFragment).runOnNotificationJs(data)
                    }
                }
            }
        }
    }
}
