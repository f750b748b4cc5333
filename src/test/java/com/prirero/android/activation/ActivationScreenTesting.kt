package com.prirero.android.activation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.branding.ApiConfig
import com.jnj.prirero.events.R
import com.prirero.android.HostNetwork
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import eventserver.StandInServer
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the activation pages' screen tests share: the host draws no frames, so they idle, lay out and read semantics. */
fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

private fun composeRoot(view: View): ViewRootForTest? =
    view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

fun PrireRoActivity.currentPage() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    .childFragmentManager.primaryNavigationFragment as ActivationPageFragmentCompose

/** The current page's semantics nodes, laid out as a frame would lay them out. */
@OptIn(ExperimentalComposeUiApi::class)
fun PrireRoActivity.pageNodes() = composeRoot(currentPage().requireView())!!
    .also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

fun PrireRoActivity.awaitDestination(id: Int) {
    repeat(100) { if (navController!!.currentDestination?.id != id) { settle(); Thread.sleep(50) } }
    assertEquals(id, navController!!.currentDestination!!.id)
    settle()
}

/** The app pointed at [server] (its own override setting) on a connected host network. */
fun connectTo(server: StandInServer) {
    ApiConfig.overrideUrl = server.url + "/api/v1/"
    HostNetwork.connect()
}

/** After each test: the main looper idled, the server override and the activation pages' shared state cleared. */
fun resetActivationPages() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    ApiConfig.overrideUrl = null
    ActivationPagePresenter.activationInfo = null
    ActivationPagePresenter.pageIndex = 0
    ActivationPagePresenter.legalRequirements.clear()
}
