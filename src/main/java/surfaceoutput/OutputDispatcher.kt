package surfaceoutput

import androidx.camera.core.processing.SurfaceEdge

/** Sends a surface output, built from the input edge, to the processor for one out config/edge entry. */
interface OutputDispatcher {
    fun dispatchOutput(input: SurfaceEdge?, entry: Map.Entry<*, *>?)
}
