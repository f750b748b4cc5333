/*
 * Runs the activateevent function three times through PrireRoUri.fromParams on a bare Host
 * fragment. The fragment's view carries a NavController that records directions instead of
 * navigating. A call with actcode yields a SyncFragmentAction to to_fragment_sync, marked as an
 * invitation and not from a deep link. A call with deeplink, eid and pid yields directions
 * carrying eid_arg and from_deeplink, with no is_invitation key. A call with only eid opens
 * nothing, so two directions are recorded in all.
 */
package com.prirero.android.functions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.api.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sync.loading.SyncFragmentAction

/** "activateevent" with a code opens the sync screen for an invitation; a deep link opens it as such. */
@RunWith(RobolectricTestRunner::class)
class ActivateEventFunctionTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    class Host : Fragment() {
        /**
         * Gives the fragment a view, which Navigation.setViewNavController needs in order to
         * attach the controller.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(requireContext())
    }

    private fun run(fragment: Fragment, params: Map<String, Any>) =
        PrireRoUri.fromParams(mapOf("method" to "activateevent", "params" to params)).toFunction().execute(fragment)

    @Test
    fun codeAndDeepLinkOpenTheSyncScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val opened = mutableListOf<NavDirections>()
        // Only navigate(NavDirections) is overridden. It collects the directions so the test can
        // read their ids and arguments without a navigation graph.
        Navigation.setViewNavController(fragment.requireView(), object : NavController(activity) {
            override fun navigate(directions: NavDirections) { opened += directions }
        })

        run(fragment, mapOf("actcode" to "DEMO1"))
        run(fragment, mapOf("deeplink" to true, "eid" to "e1", "pid" to "p1"))
        run(fragment, mapOf("eid" to "e1"))

        assertEquals(2, opened.size)
        val byCode = opened[0] as SyncFragmentAction
        assertEquals(R.id.to_fragment_sync, byCode.actionId)
        assertEquals(true, byCode.arguments.getBoolean("is_invitation"))
        assertEquals(false, byCode.arguments.getBoolean("from_deeplink"))
        val byLink = opened[1].arguments
        assertEquals("e1", byLink.getString("eid_arg"))
        assertEquals(true, byLink.getBoolean("from_deeplink"))
        // Bundle.get returns null for an absent key, so this checks the flag is left out, not set
        // to false.
        assertNull(byLink.get("is_invitation"))
    }
}
