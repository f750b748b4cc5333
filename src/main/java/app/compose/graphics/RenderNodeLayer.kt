/*
 * Implements LayerBackend on top of a platform RenderNode. Each property setter stores its value
 * and passes it straight to the node, while setPosition, setPivotOffset, setOutline and clip keep
 * the node's bounds, pivot and clipping consistent with each other. Drawing happens in two phases:
 * record replays a draw block into the node's display list at the size from the last setPosition,
 * and draw later emits the node into a display list canvas. During record, the shared canvas
 * holder and draw scope are pointed at the recording canvas, then restored. reset, onAttach,
 * onDetach and onRecycle do nothing.
 */
package app.compose.graphics

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.LayoutDirection
import app.color.ColorDefaults
import app.common.IntComparisons
import app.common.OffsetChecks
import app.common.SizeConversions
import app.drawscope.LayerDrawScope
import app.geometry.PackedOffset
import app.graphics.DrawCanvas
import app.graphics.DrawCanvasHolder
import app.graphics.NativeCanvasAccess
import app.unit.PackedIntSize
import app.unit.ScreenDensity
import text.StringTable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Layer backed by a [RenderNode].
 */
internal class RenderNodeLayer(
    ownerView: ViewGroup,
    private val canvasHolder: DrawCanvasHolder,
    private val drawScope: LayerDrawScope
) : LayerBackend {
    /**
     * Created on the first calculateMatrix call and reused after that.
     */
    private var matrix: Matrix? = null
    /**
     * Set by setOutline. applyClip reads it to choose between clipping to the bounds and clipping
     * to the outline.
     */
    private var hasOutline = false
    /**
     * True after setPivotOffset gets an unspecified pivot, so that setPosition re-centres the
     * pivot whenever the size changes.
     */
    private var pivotAtCenter = false
    /**
     * Last clip flags actually sent to the node, used so applyClip calls the node only when a flag
     * changes.
     */
    private var clipToBoundsApplied = false
    private var clipToOutlineApplied = false
    private val renderNode: RenderNode = RenderNode.create(StringTable.decode(2481), ownerView)
    /**
     * Packed size from the last setPosition. It is 0 until then, which makes a recording 0 by 0
     * and puts a centred pivot at (0, 0).
     */
    private var size: Long = 0L

    init {
        // needsInit is shared by all instances, and getAndSet(false) returns true only once, so
        // only the first RenderNodeLayer created in the process runs this block, even when
        // constructed concurrently.
        if (needsInit.getAndSet(false)) {
            // Sets every attribute of the RenderNode once to its current value.
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            if (Build.VERSION.SDK_INT >= 28) {
                Api28Helper.setAmbientShadowColor(renderNode, Api28Helper.getAmbientShadowColor(renderNode))
                Api28Helper.setSpotShadowColor(renderNode, Api28Helper.getSpotShadowColor(renderNode))
            }
            DisplayListHelper.discardDisplayList(renderNode)
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Every instance starts with bounds clipping off, matching clipToBoundsApplied starting as
        // false, and with the default strategy 0.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(0)
    }

    override var compositingStrategy: Int = 0
        set(value) {
            field = value
            // blendMode is fixed at 3, so this applies strategy 1 only when value is 1 and
            // otherwise applies value itself. A blend mode other than 3 would force strategy 1.
            if (value == 1 || blendMode != 3) {
                applyCompositingStrategy(1)
            } else {
                applyCompositingStrategy(value)
            }
        }

    override val blendMode: Int = 3

    override var alpha: Float = 1.0f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    override var scaleX: Float = 1.0f
        set(value) {
            field = value
            renderNode.setScaleX(value)
        }

    override var scaleY: Float = 1.0f
        set(value) {
            field = value
            renderNode.setScaleY(value)
        }

    override var ambientShadowColor: Long = ColorDefaults.black()
        set(value) {
            // Below API 28 the value is ignored and the field is not updated, so the property
            // keeps reporting black.
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                // The packed Compose colour is turned into an ARGB int, the form the node accepts.
                Api28Helper.setAmbientShadowColor(renderNode, Color(value.toULong()).toArgb())
            }
        }

    override var spotShadowColor: Long = ColorDefaults.black()
        set(value) {
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                Api28Helper.setSpotShadowColor(renderNode, Color(value.toULong()).toArgb())
            }
        }

    override var cameraDistance: Float = 8.0f
        set(value) {
            field = value
            // The node receives the negated value, so 8 becomes -8, while the property keeps the
            // positive 8.
            renderNode.setCameraDistance(-value)
        }

    override var translationX: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationX(value)
        }

    override var translationY: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationY(value)
        }

    override var shadowElevation: Float = 0f
        set(value) {
            field = value
            renderNode.setElevation(value)
        }

    override var rotationX: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationX(value)
        }

    override var rotationY: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationY(value)
        }

    override var rotationZ: Float = 0f
        set(value) {
            field = value
            renderNode.setRotation(value)
        }

    override var clip: Boolean = false
        set(value) {
            field = value
            // The clip mode depends on this flag and on whether an outline is set, so applyClip
            // makes the choice.
            applyClip()
        }

    /**
     * Returns the same Matrix instance on every call, refilled from the node each time. A caller
     * that keeps the result sees it overwritten by the next call.
     */
    override fun calculateMatrix(): Matrix {
        var matrix = this.matrix
        if (matrix == null) {
            matrix = Matrix()
            this.matrix = matrix
        }
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun setPivotOffset(pivot: Long) {
        if (OffsetChecks.isUnspecified(pivot)) {
            // No explicit pivot: keep it in the middle of the layer
            pivotAtCenter = true
            // For a size of 200 by 100 this puts the pivot at (100, 50).
            renderNode.setPivotX(PackedIntSize.width(size) / 2.0f)
            renderNode.setPivotY(PackedIntSize.height(size) / 2.0f)
        } else {
            pivotAtCenter = false
            renderNode.setPivotX(PackedOffset.x(pivot))
            renderNode.setPivotY(PackedOffset.y(pivot))
        }
    }

    override fun reset() {}

    override fun setPosition(size: Long, x: Int, y: Int) {
        // For a size of 100 by 50 at x = 10, y = 20, the node bounds become (10, 20, 110, 70).
        val right = PackedIntSize.width(size) + x
        val bottom = PackedIntSize.height(size) + y
        renderNode.setLeftTopRightBottom(x, y, right, bottom)
        // The pivot is re-centred only when the size actually changes and the pivot was left
        // unspecified. An explicit pivot is never moved.
        if (!PackedIntSize.isEqual(this.size, size)) {
            if (pivotAtCenter) {
                renderNode.setPivotX(PackedIntSize.width(size) / 2.0f)
                renderNode.setPivotY(PackedIntSize.height(size) / 2.0f)
            }
            this.size = size
        }
    }

    /**
     * Clips to the bounds when there is no outline, otherwise to the outline.
     */
    fun applyClip() {
        // Clip true without an outline clips to bounds, clip true with an outline clips to the
        // outline, and clip false turns both off.
        val clipToBounds = clip && !hasOutline
        val clipToOutline = clip && hasOutline
        if (clipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    /**
     * Strategy 1 renders through a hardware layer. Strategy 2 uses no layer and declares no
     * overlapping rendering, so alpha is applied to each draw operation. Any other value uses no
     * layer with overlapping rendering.
     */
    fun applyCompositingStrategy(strategy: Int) {
        if (IntComparisons.isEqual(strategy, 1)) {
            // Render into a hardware layer
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(true)
        } else if (IntComparisons.isEqual(strategy, 2)) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(null)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    override fun discardDisplayList() {
        DisplayListHelper.discardDisplayList(renderNode)
    }

    override fun hasDisplayList(): Boolean {
        return renderNode.isValid
    }

    override fun onAttach() {}

    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        // A null outline clears hasOutline, so a clipping layer falls back to its bounds.
        hasOutline = outline != null
        applyClip()
    }

    /**
     * The canvas's native canvas must be a DisplayListCanvas, otherwise the cast throws.
     */
    override fun draw(canvas: DrawCanvas) {
        (NativeCanvasAccess.nativeCanvas(canvas) as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun onDetach() {}

    override fun onRecycle() {}

    override fun record(
        density: ScreenDensity,
        layoutDirection: LayoutDirection,
        layer: GraphicsLayer,
        block: (LayerDrawScope) -> Unit
    ) {
        val width = PackedIntSize.width(size)
        val height = PackedIntSize.height(size)
        // The recording is sized from the last setPosition, not from the GraphicsLayer passed in.
        val recordingCanvas = renderNode.start(width, height)
        try {
            val holder = canvasHolder
            // The holder's previous internal canvas is saved so it can be put back after drawing.
            val previousCanvas = holder.androidCanvas().getInternalCanvas()
            holder.androidCanvas().setInternalCanvas(recordingCanvas as Canvas)
            val androidCanvas = holder.androidCanvas()
            val scope = drawScope
            val drawSize = SizeConversions.toSize(size)
            // Remember the draw context so it can be restored after drawing
            val previousDensity = scope.drawContext().getDensity()
            val previousLayoutDirection = scope.drawContext().getLayoutDirection()
            val previousDrawCanvas = scope.drawContext().getCanvas()
            val previousSize = scope.drawContext().getSize()
            val previousLayer = scope.drawContext().getGraphicsLayer()
            val context = scope.drawContext()
            context.setDensity(density)
            context.setLayoutDirection(layoutDirection)
            context.setCanvas(androidCanvas)
            context.setSize(drawSize)
            context.setGraphicsLayer(layer)
            // save and restore undo any clip or transform the block leaves on the canvas.
            androidCanvas.save()
            try {
                block.invoke(scope)
            } finally {
                androidCanvas.restore()
                val restoredContext = scope.drawContext()
                restoredContext.setDensity(previousDensity)
                restoredContext.setLayoutDirection(previousLayoutDirection)
                restoredContext.setCanvas(previousDrawCanvas)
                restoredContext.setSize(previousSize)
                restoredContext.setGraphicsLayer(previousLayer)
            }
            holder.androidCanvas().setInternalCanvas(previousCanvas)
        } finally {
            // end runs even if drawing throws, so the recording started above is always closed.
            renderNode.end(recordingCanvas)
        }
    }

    internal companion object {
        // Cleared once the shared RenderNode attributes have been initialized
        @JvmField
        val needsInit = AtomicBoolean(true)
    }
}
