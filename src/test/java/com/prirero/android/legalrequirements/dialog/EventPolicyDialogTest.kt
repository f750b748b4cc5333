/*
 * Checks that the event policy dialog, after its activity is recreated, still holds its arguments.
 * Pressing OK then writes the accepted requirement ids to the shared legal requirements manager
 * and removes the dialog. The dialog is added under a tag so that the restored instance can be
 * looked up again.
 */
package com.prirero.android.legalrequirements.dialog

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.legalrequirements.data.LegalRequirement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The event policy dialog, rebuilt by the system after the screen turns, stores the accepted ids and closes on OK.
 * Its view is left out (it stays at CREATED): its buttons take their colour from a hidden string (id 3748).
 */
@RunWith(RobolectricTestRunner::class)
class EventPolicyDialogTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun okOnTheDialogRebuiltAfterTheScreenTurnsStoresTheAcceptedIds() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = EventPolicyDialog.newInstance {}
        // The requirement list travels in the arguments bundle, which is what survives recreation;
        // "terms" is marked accepted.
        dialog.arguments = bundleOf(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG to arrayListOf(LegalRequirement().apply { id = "terms"; isAccepted = true }))
        screen.get().supportFragmentManager.beginTransaction()
            .add(dialog, "event_policy_dialog").setMaxLifecycle(dialog, Lifecycle.State.CREATED).commitNow()

        // recreate() destroys the activity and builds a new one from saved state. The dialog found
        // afterwards is therefore a restored instance, not the one created above.
        screen.recreate()
        val rebuilt = screen.get().supportFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog
        val manager = AppContainer.legalRequirementsManagerProvider()
        // The manager comes from AppContainer and its stored ids can outlive a test. Clearing them
        // just before the click means the assertion sees only what this click wrote.
        manager.clearEventLegalRequirementsAcceptedIds()
        EventPolicyDialog.onOkButtonClick(rebuilt, null)
        // Lets the work queued by the click, including the dismissal, run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("terms"), manager.getEventLegalRequirementsAcceptedIds())
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("event_policy_dialog"))
        // Tears the activity down so that no live instance carries over into later tests.
        screen.pause().stop().destroy()
    }
}
