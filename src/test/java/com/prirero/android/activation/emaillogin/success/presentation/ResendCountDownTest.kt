/*
 * Collects an ActivationEmailSuccessStateProvider's state while runResendCountDown runs a
 * two-second countdown in the same blocking coroutine scope. The test then compares the resend
 * button's text and enabled flag at each emission, and the completion event left in the page
 * state.
 */
package com.prirero.android.activation.emaillogin.success.presentation

import app.activation.ui.ResendCountDownComplete
import com.prirero.android.FakeAndroidKeyStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After the PIN mail, the resend button counts down each second and comes back at zero. */
@RunWith(RobolectricTestRunner::class)
class ResendCountDownTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun countsDownDisabledThenReEnablesAndSignalsCompletion() = runBlocking {
        // The lifecycle-owner lambda throws if it is called, so the test also proves the countdown
        // never needs a lifecycle.
        val provider = ActivationEmailSuccessStateProvider { error("no lifecycle needed") }
        val seen = mutableListOf<Pair<String, Boolean>>()
        val collector = launch { provider.stateFlow.collect { seen += it.resendButtonState.text to it.resendButtonState.isEnabled } }
        // The yield lets the collector start and record the initial state before the countdown
        // begins.
        yield()
        runResendCountDown(2, provider, "Resend")
        yield()
        collector.cancel()
        // drop(1) skips the initial state. From 2 seconds, only one tick shows, "(00:01)" while
        // disabled, and then the button comes back enabled with empty text.
        assertEquals(listOf("Resend (00:01)" to false, "" to true), seen.drop(1))
        assertEquals(listOf(ResendCountDownComplete.INSTANCE), provider.pageState.value.events)
    }
}
