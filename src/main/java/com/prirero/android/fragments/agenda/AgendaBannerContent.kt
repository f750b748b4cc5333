/*
 * Shows an agenda banner for one id and hides it five seconds later. A Boolean state, true at
 * first, is stored through o0 and rebuilt whenever h(id) returns true. A suspend block that waits
 * and then sets that state to false is passed with id to f0_2.e. The state's current value goes to
 * b_2.d together with a shared content lambda.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.animation.b_2
import androidx.compose.animation.e_2
import androidx.compose.runtime.d_2

import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import n8.j_2

import r1.f0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import kotlin.time.Duration.Companion.seconds

internal class AgendaBannerContent(
    private val id: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The early return happens only when the two low bits of changed equal 2 (for example
        // changed = 6, since 6 and 3 = 2) and J() also returns true; then Y is called and nothing
        // else runs.
        if ((changed and 0x3) == 2) {
            if ((composer as d_2).J()) {
                composer.Y()
                return
            }
        }
        val composerImpl = composer as d_2

        // Visibility state, remembered per banner id
        composerImpl.e0(-852265335)
        val idChanged = composerImpl.h(id)
        var rememberedState = composerImpl.T()
        val empty = j_2.f
        if (idChanged || rememberedState === empty) {
            rememberedState = mutableStateOf(true)
            composerImpl.o0(rememberedState)
        }
        @Suppress("UNCHECKED_CAST")
        val showAnotherBanner = rememberedState as MutableState<Boolean>
        composerImpl.s(false)

        // Hides the banner after five seconds
        composerImpl.e0(-852262723)
        val stateChanged = composerImpl.h(showAnotherBanner)
        var hideEffect = composerImpl.T()
        // The lambda captures showAnotherBanner, so a reused stored block would write to whichever
        // state it captured when it was built.
        if (stateChanged || hideEffect === empty) {
            val hide: suspend CoroutineScope.() -> Unit = {
                delay(5.seconds)
                showAnotherBanner.value = false
            }
            hideEffect = hide
            composerImpl.o0(hideEffect)
        }
        @Suppress("UNCHECKED_CAST")
        val hideBlock = hideEffect as suspend CoroutineScope.() -> Unit
        composerImpl.s(false)
        f0_2.e(id, hideBlock, composerImpl)

        b_2.d(
            showAnotherBanner.value,
            null,
            null,
            e_2.i(null, 3).c(e_2.g()).c(e_2.d(null, 3)),
            null,
            `ComposableSingletons$AgendaNavFragmentKt`.INSTANCE.`getLambda_1$app_fullRelease`(),
            composerImpl,
            199680,
            22,
        )
    }
}
