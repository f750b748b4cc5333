/*
 * Closes the universal capture screen, then runs the completion functions listed in the
 * parameters. Each completion entry is rendered as a template and parsed before the screen is
 * popped.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.api.PrireRoUri
import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment
import com.prirero.android.utils.RenderValues
import app.i18n.TemplateRenderer
import timber.log.Timber

class HideUniversalCaptureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Any other fragment type is ignored.
        if (fragment !is UniversalCaptureFragment)
            return

        try {
            val data = RenderValues()
            // A missing or non-list completion entry gives no follow-up functions.
            val completionFuncs = (parameters["completion"] as? List<String>)?.map {
                PrireRoUri.parse(TemplateRenderer.renderTemplate(data, it))
            } ?: listOf()

            NavHostFragment.findNavController(fragment).popBackStack()
            completionFuncs.forEach { it.toFunction().execute(fragment) }
        } catch (ex: Exception) {
            // A failure in parsing, popping or any completion function is logged; a parse failure
            // prevents the pop, and later completion functions are skipped.
            Timber.e(ex, "Unable to pop backstack or execute functions")
        }

    }
}
