/*
 * Supplies the two composable bodies of the menu snackbar as one Function3, picked by kind, with
 * the composer and an integer flag word as the second and third arguments. The outer kind works
 * from the snackbar host state. Depending on its flags and the composer, it either calls the
 * composer's Y or hands e_2.l a nested kind-0 lambda for the same fragment. Kind 0 calls u0_2.b
 * with the fragment's snackbar background colour.
 */
package app.menu

import androidx.compose.material.e_2
import androidx.compose.material.r0_2
import androidx.compose.material.u0_2
import androidx.compose.runtime.d_2
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
import androidx.compose.runtime.Composer
import lambdas.ComposableLambdas
import layout.CreationInspectorView

/**
 * Composable lambdas for the menu snackbar. Kind 0 draws the snackbar with the
 * fragment's background colour; any other kind wraps kind 0 for the given data.
 */
@Suppress("MagicNumber")
class MenuSnackbarLambda(
    @JvmField val fragment: SpotManMenuComposeFragment,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composable = p1 as CreationInspectorView
                val composer = p2 as Composer
                // Only the bits of mask 14 are forwarded, both to the colour lookup and to u0_2.b.
                val bitMask = (p3 as Number).toInt()
                u0_2.b(
                    composable, null, false, null, fragment.SnackbarBackgroundColor_XeAY9LY(composable, composer, (bitMask and 14)),
                    0L, 0L, 0.0f, composer, bitMask and 14, 238,
                )
            }
            else -> {
                val snackbarHostState = p1 as r0_2
                val composer = p2 as Composer
                var i = (p3 as Number).toInt()
                // When neither bit of 6 is set, 4 or 2 is added according to the composer's h on
                // the host state.
                if ((i and 6) == 0) {
                    i = i or if ((composer as d_2).h(snackbarHostState)) 4 else 2
                }
                if ((i and 19) == 18 && (composer as d_2).J()) {
                    (composer as d_2).Y()
                } else {
                    e_2.l(
                        snackbarHostState,
                        null,
                        ComposableLambdas.composableLambda(-258373605, MenuSnackbarLambda(fragment, 0), composer),
                        composer,
                        (i and 14) or 384,
                        2,
                    )
                }
            }
        }
    }
}
