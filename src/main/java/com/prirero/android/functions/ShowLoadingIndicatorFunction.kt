package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val activity = fragment.activity as? PrireRoActivity
        // A missing or non-Boolean "enabled" hides the dialog. Outside a PrireRoActivity nothing
        // happens.
        activity?.also { it.toggleLoadingDialog(this.parameters["enabled"] as? Boolean ?: false) }
    }
}
