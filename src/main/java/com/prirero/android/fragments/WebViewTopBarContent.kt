package com.prirero.android.fragments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.branding.ComposeStateFactory
import app.ui.compose.ColorPalette
import kotlin.Unit
import kotlin.jvm.functions.Function2

class WebViewTopBarContent(
    val fragment: WebViewNavFragment,
    val content: ColorPalette,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Without a toolbar nothing is composed, so no title or actions appear.
        if (fragment.hasToolbar) {
            ComposeStateFactory(
                title = fragment.title,
                backAction =
                    if (fragment.hasNavIcon) {
                        // Keyed on fragment, the same back action is kept across recompositions.
                        remember(fragment) { WebViewFragmentAction(fragment, 1) }
                    } else {
                        null
                    },
                content = NavBarActionsContent(fragment, content),
            )
        }
    }
}
