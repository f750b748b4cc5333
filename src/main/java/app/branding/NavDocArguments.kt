package app.branding

import android.view.View
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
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

    /** Adds to graph a destination with the given id that shows the fragment of type. */
    @JvmStatic
    fun addDestination(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, id: Int) {
        graph.addDestination(provider.getNavigator(FragmentNavigator::class.java).createDestination().also {
            it.id = id
            it.setClassName(type.fragmentClass.name)
        })
    }

    /**
     * SyncFragment's step before it opens the home document. The nav graph already holds a
     * destination for each type (NavDirectionsType.destinationId), which NavDocDirections leads to,
     * so there is nothing left to bind.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun putNavDoc(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType) {
    }

    /** Leaving the sync screen: the back stack is cleared and the next screen fades in. */
    @JvmStatic
    fun onlineNavOptions(): NavOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true)
        .setEnterAnim(R.anim.fade_in).setExitAnim(R.anim.fade_out).build()

    /** Leaving the sync screen offline, for the offline home: as online. */
    @JvmStatic
    fun offlineNavOptions(): NavOptions = onlineNavOptions()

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
