package app.branding

import android.view.View
import androidx.navigation.NavGraph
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
}
