package pathdata

import android.graphics.Path
import androidx.core.graphics.PathParser

/** One command of SVG path data (its letter and numbers), as the vector path parser splits it. */
class PathSegment(@JvmField val type: Char, @JvmField val params: FloatArray) {

    constructor(other: PathSegment) : this(other.type, other.params.copyOf())

    companion object {
        /** Adds the commands to path, drawn by the core path parser. */
        @JvmStatic
        fun nodesToPath(nodes: Array<PathSegment>, path: Path) {
            val data = nodes.joinToString(" ") { node -> node.type + node.params.joinToString(",") }
            path.addPath(PathParser.createPathFromPathData(data))
        }
    }
}
