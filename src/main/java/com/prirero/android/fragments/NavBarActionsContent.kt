package com.prirero.android.fragments

import androidx.compose.foundation.f_2
import androidx.compose.material.d0_2
import androidx.compose.material.e1_2
import androidx.compose.runtime.d_2
import com.prirero.android.models.navdoc.WebViewNavDoc
import compose.ComposerConstants
import image.ImageUrlHelper
import imageloading.PainterLoader
import lambdas.ComposableLambdas
import app.ui.compose2.NavigationBarActionItem
import navigation.NavigationBarCallbacks
import app.search.ui.BaseModifier

/**
 * Adds one navigation bar item per action in the nav doc. The nav doc must be a WebViewNavDoc, or
 * the cast below throws.
 */
class NavBarActionsContent(
    private val fragment: WebViewNavFragment,
    private val callbacks: NavigationBarCallbacks,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        navigationRowScope: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as d_2
        val changed = (changedArg as Number).toInt()

        // Nothing changed and the composer may skip: keep the previous content
        if ((changed and 0x11) == 16 && composer.J()) {
            composer.Y()
        } else {
            val actions = (fragment.navDoc as WebViewNavDoc).navigationBarActions

            for (action in actions) {
                composer.e0(283397983)
                val inputsChanged = composer.j(fragment) or composer.j(action)
                var remembered = composer.T()
                // The click handler is rebuilt only when inputsChanged is true or nothing is
                // stored yet. Otherwise the stored handler is reused across recompositions.
                if (inputsChanged || remembered == ComposerConstants.EMPTY) {
                    remembered = NavFragmentDispatcher(3, fragment, action)
                    composer.o0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.s(false)

                val icon = action.iconUrl
                // A null or empty iconUrl shows the action title as clickable text instead of an
                // icon.
                if (icon.isNullOrEmpty()) {
                    composer.e0(195563742)
                    val modifier = f_2.c(BaseModifier.DEFAULT, false, null, onClick, 7)
                    e1_2.b(
                        action.title, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131068
                    )
                    composer.s(false)
                    // Text-only actions skip the icon branch below.
                    continue
                }

                composer.e0(195994084)
                // The icon branch builds its image from iconUrl, which the check above guarantees
                // is non-empty.
                val imageModel = ImageUrlHelper.buildUrl(action.iconUrl, null, false, 6)
                composer.f0(1998134191)
                val painter = PainterLoader.rememberPainter(imageModel, composer, 8)
                composer.s(false)
                d0_2.a(
                    onClick,
                    null,
                    false,
                    null,
                    ComposableLambdas.create(
                        -1877207984,
                        NavigationBarActionItem(action, callbacks, painter, 1),
                        composer
                    ),
                    composer,
                    24576,
                    14
                )
                composer.s(false)
            }
        }
        return Unit
    }
}
