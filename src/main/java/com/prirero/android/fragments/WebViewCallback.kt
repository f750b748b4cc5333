package com.prirero.android.fragments

import android.content.Intent
import android.net.Uri
import com.prirero.android.api.PrireRoUri
import kotlin.Unit

class WebViewCallback(
    val fragment: WebViewNavFragment,
    val function: Int,
) : Function1<@ParameterName(name = "message") Any?, Unit> {
    override fun invoke(message: Any?) {
        // 0 expects a Uri and any other value expects a String. A message of another type throws
        // ClassCastException.
        when (function) {
            0 -> {
                val uri = message as Uri
                // If the fragment has no activity, the Uri is dropped; otherwise it opens outside
                // the web view.
                fragment.activity?.runOnUiThread { fragment.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            }
            else -> {
                val url = message as String
                PrireRoUri.parse(url).toFunction()?.execute(fragment)
            }
        }
    }
}
