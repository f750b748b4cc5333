package com.prirero.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.lambdas.EventActionHandler
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.activation.awaitDestination
import com.prirero.android.activation.connectTo
import com.prirero.android.activation.resetActivationPages
import com.prirero.android.activation.settle
import com.prirero.android.domain.data.model.PrireRoEvent
import eventserver.StandInServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * On a phone of 360 by 740 dp, each control and text of the screens that the start leads to lies on the
 * screen, is not 0 px and is reached by a touch at its centre; the walk follows the ways in by touch from the first
 * screen. The start's own database read stops on hidden string 5727, so its two routes are handed over as
 * PrireRoActivity's start hands them (an activated event's sync screen, a fresh install's landing page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartWalkTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() = resetActivationPages()

    /** A control or text on the screen: its place in the window and what a touch at its centre reaches. */
    private class Control(val name: String, val bounds: Rect, val reached: Boolean, val clickable: Boolean)

    private val faults = linkedSetOf<String>()

    private fun windows(): List<View> =
        ReflectionHelpers.getField<ArrayList<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown }

    /** The topmost view at a window point that draws or takes touches there. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < place[0] || y < place[1] || x >= place[0] + view.width || y >= place[1] + view.height) return null
        if (view is ViewGroup && view !is ViewRootForTest) {
            for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        }
        val draws = view.isClickable || view.background != null || view is ViewRootForTest ||
            (view is TextView && view.text.isNotEmpty()) || (view is ImageView && view.drawable != null)
        return if (draws) view else null
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun controls(): List<Control> {
        val window = windows().last()
        val out = mutableListOf<Control>()
        fun visit(view: View) {
            if (!view.isShown) return
            val place = IntArray(2).also { view.getLocationInWindow(it) }
            if (view is ViewRootForTest) {
                view.measureAndLayoutForTest()
                val nodes = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                nodes.forEach { node ->
                    val clickable = SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config
                    val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                    if (!clickable && text.isNullOrEmpty()) return@forEach
                    val b = node.boundsInWindow
                    val bounds = Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
                    // A clickable node drawn later whose bounds hold the centre takes the touch.
                    val later = nodes.drop(nodes.indexOf(node) + 1).any { other ->
                        SemanticsActions.OnClick in other.config && other.boundsInWindow.contains(b.center) &&
                            generateSequence(other.parent) { it.parent }.none { it.id == node.id }
                    }
                    val reached = !later && hit(window, bounds.centerX(), bounds.centerY()) == view
                    out += Control("${view.javaClass.simpleName} \"${text.orEmpty()}\"", bounds, reached, clickable)
                }
                return
            }
            if (view.isClickable || (view is TextView && view.text.isNotEmpty())) {
                val bounds = Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)
                val top = hit(window, bounds.centerX(), bounds.centerY())
                val reached = top != null && generateSequence(top) { it.parent as? View }.any { it === view }
                val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
                out += Control("${view.javaClass.simpleName} #$id \"${(view as? TextView)?.text ?: ""}\"", bounds, reached, view.isClickable && view.isEnabled)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(window)
        return out
    }

    /** Checks the screen's controls and gives those that a touch can take. */
    private fun check(screen: String): List<Control> {
        settle()
        val root = windows().last()
        val controls = controls()
        // A picture of each screen: target/walk/<n>.png, named in target/walk/screens.txt.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val shot = File("target/walk").apply { mkdirs() }.list()!!.count { it.endsWith(".png") }
        File("target/walk/$shot.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/walk/screens.txt").appendText("$shot.png $screen\n")
        controls.forEach { c ->
            println("$screen: ${c.name} ${c.bounds} reached=${c.reached}")
            when {
                c.bounds.width() <= 0 || c.bounds.height() <= 0 -> faults += "$screen: ${c.name} is 0 px (${c.bounds})"
                c.bounds.left < 0 || c.bounds.top < 0 || c.bounds.right > root.width || c.bounds.bottom > root.height ->
                    faults += "$screen: ${c.name} is off the screen (${c.bounds})"
                !c.reached -> faults += "$screen: ${c.name} is covered: a touch at its centre does not reach it"
            }
        }
        return controls.filter { it.clickable && it.reached && !it.bounds.isEmpty }
    }

    private lateinit var server: StandInServer
    private var screen: ActivityController<PrireRoActivity>? = null
    private val activity get() = screen!!.get()

    private fun touch(control: Control) {
        val root = windows().last()
        val x = control.bounds.exactCenterX()
        val y = control.bounds.exactCenterY()
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /** Which screen is up: the destination, the windows and what they show. */
    private fun signature() = "${activity.navController?.currentDestination?.id} ${windows().size} " + controls().joinToString { it.name }

    private fun route(event: PrireRoEvent?, destination: Int) {
        EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(event, false)
        activity.awaitDestination(destination)
    }

    private fun close() {
        runCatching { screen?.pause()?.stop()?.destroy() }
        screen = null
        windows().forEach { runCatching { WindowManagerGlobal.getInstance().removeView(it, true) } }
    }

    /** A fresh start handed over to the landing page, then the touches of [path]; what the last screen offers. */
    private fun open(path: List<String>): List<Control>? {
        close()
        resetActivationPages()
        connectTo(server)
        screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        route(null, R.id.fragment_landing)
        repeat(40) { settle(); Thread.sleep(50) }
        var ways = check("landing")
        path.forEachIndexed { i, name ->
            val way = ways.firstOrNull { it.name == name } ?: return null
            val before = signature()
            try {
                touch(way)
                repeat(100) { if (signature() == before) { settle(); Thread.sleep(50) } }
                if (signature() == before) return null
            } catch (e: Throwable) {
                // A screen that needs one of the hidden strings (see README) can't open on this host.
                if (generateSequence(e) { it.cause }.none { "str_" in it.message.orEmpty() }) throw e
                println("blocked: ${path.take(i + 1).joinToString(" > ")}: ${e.message}")
                return null
            }
            ways = check(path.take(i + 1).joinToString(" > ", "landing > "))
        }
        return ways
    }

    private val walked = mutableSetOf<String>()

    private fun walk(path: List<String>) {
        val ways = open(path) ?: return
        // A screen reached before by another way is not walked again.
        if (path.size < 3 && walked.add(signature())) ways.map { it.name }.distinct().forEach { walk(path + it) }
    }

    @Test
    fun eachControlFromTheStartIsOnTheScreenAndReachedByATouch() {
        StandInServer().use {
            server = it
            connectTo(server)
            screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            assertEquals(360, activity.window.decorView.width)
            check("splash")
            route(PrireRoEvent("demoevent00000000000000000000001", "p-demo", actCode = server.code()), R.id.fragment_sync)
            check("sync")
            walk(emptyList())
            close()
        }
        assertEquals(faults.joinToString("\n"), 0, faults.size)
    }
}
