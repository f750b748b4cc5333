package app.branding

import android.view.View
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.jnj.prirero.events.R
import com.prirero.android.NavDirectionsType
import com.google.android.material.color.MaterialColors
import java.io.InputStream
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.source

/** Navigation-graph edits, theme colours and stream sources. */
object NavDocArguments {

    /** The colour the theme of view gives attr. */
    @JvmStatic
    fun resolveThemeColor(attr: Int, view: View): Int = MaterialColors.getColor(view, attr)

    /** overlay laid over background at the given alpha. */
    @JvmStatic
    fun compositeColor(alpha: Float, background: Int, overlay: Int): Int = MaterialColors.layer(background, overlay, alpha)

    @JvmStatic
    fun source(input: InputStream): Source = input.source()

    @JvmStatic
    fun buffer(source: Source): BufferedSource = source.buffer()

    /** Drops the destination with the given id from graph, if it holds one. */
    @JvmStatic
    fun removeDestination(graph: NavGraph, id: Int) {
        graph.findNode(id)?.let { graph.remove(it) }
    }

    /** Navigation with the slide transitions. */
    @JvmStatic
    fun animatedOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_left).setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_right).setPopExitAnim(R.anim.slide_out_right).build()

    /** The app's default navigation: the slide transitions. */
    @JvmStatic
    fun defaultNavOptions(): NavOptions = animatedOptions()

    /** Navigation without transitions. */
    @JvmStatic
    fun plainOptions(): NavOptions = NavOptions.Builder().build()

    /** Navigation that clears the back stack down to, and including, the home screen. */
    @JvmStatic
    fun rootOptions(): NavOptions = NavOptions.Builder().setPopUpTo(R.id.fragment_home, true).build()

    /** No shared elements. */
    @JvmStatic
    fun createDefaultExtras(): FragmentNavigator.Extras = FragmentNavigator.Extras.Builder().build()

    /** Records on entry the tab fragment the navigation leaves it for. */
    @JvmStatic
    fun bindTabId(entry: NavBackStackEntry?, fragmentId: Int) {
        entry?.savedStateHandle?.set("tab_id", fragmentId)
    }

    /** Makes the tab destination fragmentId of graph show the fragment of type; entry gets the tab id. */
    @JvmStatic
    fun bindDirections(graph: NavGraph, entry: NavBackStackEntry?, type: NavDirectionsType, fragmentId: Int) {
        (graph.findNode(fragmentId) as? FragmentNavigator.Destination)?.setClassName(type.fragmentClass.name)
        bindTabId(entry, fragmentId)
    }
}
