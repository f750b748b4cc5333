@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.branding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.text.Layout
import android.view.Surface
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.findActiveFocusNode
import androidx.compose.ui.focus.focusRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import coil.compose.rememberImagePainter
import androidx.compose.ui.text.AnnotatedString as StringHolder
import androidx.compose.ui.text.LinkAnnotation as TextHost
import androidx.compose.ui.text.intersect
import theme.LocalColorPalette
import app.ui.compose2.NavigationBarActionItem
import app.util.CommonUtils as ImageLoaderState
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.net.URLEncoder
import java.util.Locale
import kotlin.math.abs
import com.jnj.prirero.events.R
import com.prirero.android.models.actions.NavigationBarAction

/**
 * Helpers used across views, Compose UI, camera setup and text layout.
 */
abstract class ViewUtils {
    abstract fun onEventReceived(value: Float, target: Any)

    companion object {
        @JvmField
        var scaleRotateBuilderConstructor: Constructor<*>? = null

        @JvmField
        var setRotationDegreesMethod: Method? = null

        @JvmField
        var scaleRotateBuildMethod: Method? = null

        @JvmField
        var frameProcessorFactoryBuilderConstructor: Constructor<*>? = null

        @JvmField
        var frameProcessorBuildMethod: Method? = null

        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOf<Any>()

        @JvmStatic
        fun sumArray(array: IntArray): Int {
            // An empty array gives 0, and the sum wraps silently on Int overflow.
            var sum = 0
            for (a in array) {
                sum += a
            }
            return sum
        }

        /**
         * A surface without border that uses the medium shape, the surface color and an
         * elevation of 1.dp unless told otherwise.
         */
        @Composable
        @JvmStatic
        fun LinearProgressIndicator(
            modifier: Modifier = Modifier,
            shape: Shape = MaterialTheme.shapes.medium,
            backgroundColor: Color = MaterialTheme.colors.surface,
            contentColor: Color = contentColorFor(backgroundColor),
            elevation: Dp = 1.dp,
            content: @Composable () -> Unit
        ) {
            Surface(
                modifier = modifier,
                shape = shape,
                color = backgroundColor,
                contentColor = contentColor,
                border = null,
                elevation = elevation,
                content = content
            )
        }

        /**
         * Shows each navigation action as a clickable title, or as an icon button when it has an icon.
         */
        @Composable
        @JvmStatic
        fun NavigationActionButtons(
            navigationActions: ArrayList<NavigationBarAction>,
            textButton: Boolean = true,
            handleNavigationAction: (NavigationBarAction) -> Unit
        ) {
            val palette = LocalColorPalette.current
            navigationActions.forEach {
                // Keying remember on both the callback and the action keeps the same onClick
                // lambda across recompositions until either changes.
                val action = remember(handleNavigationAction, it) { { handleNavigationAction(it) } }
                // textButton sets enabled for both text and icon entries.
                if (it.iconUrl.isNullOrEmpty()) {
                    Text(
                        text = it.title,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clickable(enabled = textButton, onClick = action),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                } else {
                    // An icon is loaded only for actions with a non-empty iconUrl.
                    val icon = rememberImagePainter(ImageLoaderState.resolveUrl(it.iconUrl))
                    IconButton(
                        onClick = action,
                        enabled = textButton
                    ) {
                        NavigationBarActionItem(
                            action = it,
                            palette = palette,
                            icon = icon
                        )
                    }
                }
            }
        }

        /**
         * Creates a new preview request on [device].
         *
         * @param device The camera device to create the request with.
         * @param previewSurface The [Surface] to receive the preview frames.
         * @param imageAnalysisSurface The [Surface] to process the preview frames.
         */
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun createPreviewRequest(
            device: CameraDevice,
            previewSurface: Surface,
            imageAnalysisSurface: Surface
        ): CaptureRequest.Builder {
            val captureBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureBuilder.addTarget(previewSurface)
            // Both surfaces have to be outputs of the capture session the request is used with.
            captureBuilder.addTarget(imageAnalysisSurface)
            return captureBuilder
        }

        /**
         * Returns whether the parent of [anchor] is an ancestor of [compare].
         */
        @JvmStatic
        fun sharesParent(anchor: View, compare: View): Boolean {
            var parent = compare.parent
            while (parent != null) {
                // The check is by identity against anchor.parent and starts above compare, so an
                // anchor without a parent always gives false.
                if (parent === anchor.parent) return true
                parent = parent.parent
            }
            return false
        }

        /**
         * Returns the bounds of the focused node in the coordinates of [embeddedView],
         * or null when nothing is focused.
         */
        @JvmStatic
        fun getFocusedRect(focusOwner: FocusOwner, hostView: View, embeddedView: View): Rect? {
            val hostViewOffset = IntArray(2)
            hostView.getLocationOnScreen(hostViewOffset)
            val embeddedViewOffset = IntArray(2)
            embeddedView.getLocationOnScreen(embeddedViewOffset)
            // The cast throws ClassCastException for any other FocusOwner implementation. Bounds
            // are truncated to ints and then shifted from host to embedded coordinates. With the
            // host at y 100, the embedded view at y 40 and a focus top of 10, the result top is
            // 70.
            val focusedRect = (focusOwner as FocusOwnerImpl).rootFocusNode.findActiveFocusNode()?.focusRect()
                ?: return null
            return Rect(
                focusedRect.left.toInt() + hostViewOffset[0] - embeddedViewOffset[0],
                focusedRect.top.toInt() + hostViewOffset[1] - embeddedViewOffset[1],
                focusedRect.right.toInt() + hostViewOffset[0] - embeddedViewOffset[0],
                focusedRect.bottom.toInt() + hostViewOffset[1] - embeddedViewOffset[1]
            )
        }

        /**
         * For interop views we fetch the view from the LayoutNodes. This is a non-public API.
         */
        @JvmStatic
        fun getInteropView(focusTargetNode: Modifier.Node): View {
            val nestedNode = focusTargetNode.node
            // This throws when the layout node has no interop view holder.
            return nestedNode.requireLayoutNode().interopViewFactoryHolder?.view
                ?: throw error("Could not fetch interop view")
        }

        /**
         * Returns whether both objects are of the same class.
         */
        @JvmStatic
        fun hasSameClass(first: Any, second: Any): Boolean {
            // Instances of a class and its subclass do not match.
            return first.javaClass == second.javaClass
        }

        /**
         * Calculates the contrast ratio of [foreground] against [overlay], drawn with
         * [overlayAlpha] over [background].
         */
        @JvmStatic
        fun contrastRatio(overlay: Color, overlayAlpha: Float, foreground: Color, background: Color): Float {
            // The overlay's own alpha is replaced by overlayAlpha before it is blended onto
            // background.
            val compositeBackground = overlay.copy(alpha = overlayAlpha).compositeOver(background)
            // The 0.05 terms follow the WCAG contrast formula, and max over min makes the order
            // irrelevant. The result runs from 1 to 21, where white on black gives 1.05 / 0.05 =
            // 21.
            val luminance1 = foreground.compositeOver(compositeBackground).luminance() + 0.05f
            val luminance2 = compositeBackground.luminance() + 0.05f
            return maxOf(luminance1, luminance2) / minOf(luminance1, luminance2)
        }

        /**
         * Ensures the minimum, medium and maximum zoom levels are in ascending order.
         */
        @JvmStatic
        fun validateZoomLevels(min: Float, mid: Float, max: Float) {
            // require throws IllegalArgumentException, so equal levels fail too.
            require(min < mid) {
                "Minimum zoom has to be less than Medium zoom." +
                    " Call setMinimumZoom() with a more appropriate value"
            }
            require(mid < max) {
                "Medium zoom has to be less than Maximum zoom." +
                    " Call setMaximumZoom() with a more appropriate value"
            }
        }

        /**
         * When both system cameras "0" and "1" are included, returns the other one of them if
         * the camera looked up already faces the requested [lensFacing]; otherwise null.
         */
        @JvmStatic
        @Throws(CameraAccessExceptionCompat::class)
        fun findCameraIdForLensFacing(
            provider: CameraManagerCompat,
            lensFacing: Int?,
            includedSystemCameraIds: List<String>,
        ): String? = if (
            lensFacing == null || !includedSystemCameraIds.containsAll(listOf("0", "1"))
        ) {
            null
        } else if (lensFacing == 1) {
            // In camera2, LENS_FACING 1 is back and 0 is front. A request for 1 gives "1" only
            // when camera "0" reports back, and a request for 0 gives "0" only when camera "1"
            // reports front. Any other value, or a null characteristic, gives null.
            if (provider.getCameraCharacteristicsCompat("0").get(
                    CameraCharacteristics.LENS_FACING,
                ) == 1
            ) {
                "1"
            } else {
                null
            }
        } else if (lensFacing == 0) {
            if (provider.getCameraCharacteristicsCompat("1").get(
                    CameraCharacteristics.LENS_FACING,
                ) == 0
            ) {
                "0"
            } else {
                null
            }
        } else {
            null
        }

        /**
         * Returns the component of the pager's drag offset along its orientation.
         */
        @JvmStatic
        fun PagerState.getPageSizeOnAxis(): Float {
            // Every orientation other than horizontal uses the y component.
            return when (layoutInfo.orientation) {
                Orientation.Horizontal -> upDownDifference.x
                else -> upDownDifference.y
            }
        }

        /**
         * Returns whether the drag offset points forward with respect to the pager's layout direction.
         */
        @JvmStatic
        fun PagerState.shouldSnapToPage(): Boolean {
            val reverseLayout = layoutInfo.reverseLayout
            val delta = getPageSizeOnAxis()
            // A zero offset counts as forward only when the layout is not reversed.
            return (delta > 0 && reverseLayout) || (getPageSizeOnAxis() <= 0 && !reverseLayout)
        }

        /**
         * Returns the part before the first "-", or else the first three characters upper-cased.
         */
        @JvmStatic
        fun getCodePrefix(code: String): String =
            code.let { barcode ->
                when {
                    // "ab-12" gives "ab" unchanged in case, and "-12" gives "". Without '-',
                    // "abcdef" gives "ABC" and anything shorter than 3 characters gives "".
                    barcode.contains("-") -> {
                        val codeParts = barcode.split("-")
                        codeParts.first()
                    }
                    else -> {
                        if (barcode.length < 3) {
                            null
                        } else {
                            // Locale.ENGLISH keeps upper-casing independent of the device locale.
                            barcode.substring(0, 3).uppercase(Locale.ENGLISH)
                        }
                    }
                }
            } ?: ""

        /**
         * Returns the upper-cased first letters of the first and last words.
         */
        @JvmStatic
        fun String.getInitials(): String {
            // Empty input is returned as is.
            if (isEmpty()) return this
            // Runs of spaces produce empty words, which add no letter, so " John  Smith " gives
            // "JS". Whitespace-only input gives "".
            val strValues = trim().split(" ")
            return with(StringBuilder()) {
                append(strValues.firstOrNull()?.firstOrNull() ?: "")
                if (strValues.size > 1) {
                    append(strValues.lastOrNull()?.firstOrNull() ?: "")
                }
            }.toString().uppercase(Locale.getDefault())
        }

        @JvmStatic
        fun extraBoldWeight(): FontWeight = FontWeight.ExtraBold

        @JvmStatic
        fun boldWeight(): FontWeight = FontWeight.Bold

        @JvmStatic
        fun semiBoldWeight(): FontWeight = FontWeight.SemiBold

        /**
         * Returns the padding that moves an ellipsized right-to-left line whose right edge
         * exceeds the layout width, taking the paragraph alignment into account.
         */
        @JvmStatic
        fun getEllipsisRightOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
            val ellipsisCount = layout.getEllipsisCount(lineIndex)
            val lineRight = layout.getLineRight(lineIndex)
            return when {
                // Only right-to-left paragraphs (direction -1) that are ellipsized and whose right
                // edge passes the layout width get an offset; everything else gets 0.
                ellipsisCount <= 0 || layout.getParagraphDirection(lineIndex) != -1 || layout.width >= lineRight -> 0f
                else -> {
                    val ellipsisStart =
                        layout.getLineStart(lineIndex) + layout.getEllipsisStart(
                            lineIndex
                        )
                    // This is the width from the ellipsis start to the line's right edge, plus the
                    // width of the ellipsis glyph.
                    val endPoint =
                        lineRight - layout.getPrimaryHorizontal(ellipsisStart) + paint.measureText("\u2026")
                    // Centered lines take half of the remaining space. With width 100, lineRight
                    // 120 and endPoint 90, a centered line gives -20 - 5 = -25, and any other
                    // alignment gives -20 - 10 = -30.
                    when (layout.getParagraphAlignment(lineIndex)) {
                        Layout.Alignment.ALIGN_CENTER -> {
                            (layout.width - lineRight) - (layout.width - endPoint) / 2f
                        }
                        else -> {
                            (layout.width - lineRight) - (layout.width - endPoint)
                        }
                    }
                }
            }
        }

        /**
         * Returns the padding that moves an ellipsized left-to-right line with a negative left
         * edge back into view, taking the paragraph alignment into account.
         */
        @JvmStatic
        fun getEllipsisLeftOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
            val ellipsisOffset = layout.getEllipsisCount(lineIndex)
            val paddingLeft = layout.getLineLeft(lineIndex)
            // Only left-to-right paragraphs (direction 1) that are ellipsized and start left of
            // zero get an offset.
            return if (ellipsisOffset <= 0 || layout.getParagraphDirection(lineIndex) != 1 || paddingLeft >= 0f) {
                0f
            } else {
                val ellipsisStart =
                    layout.getLineStart(lineIndex) +
                        layout.getEllipsisStart(
                            lineIndex,
                        )
                val endPoint =
                    layout.getPrimaryHorizontal(ellipsisStart) - paddingLeft + paint.measureText("\u2026")
                // With lineLeft -20, width 100 and endPoint 90, a centered line gives 20 + 5 = 25,
                // and any other alignment gives 20 + 10 = 30.
                when (layout.getParagraphAlignment(lineIndex)) {
                    Layout.Alignment.ALIGN_CENTER -> {
                        abs(paddingLeft) + (layout.width - endPoint) / 2f
                    }
                    else -> {
                        abs(paddingLeft) + (layout.width - endPoint)
                    }
                }
            }
        }

        /**
         * Returns the localized label for the given index, or an empty string.
         */
        @Composable
        @JvmStatic
        fun getMenuItemLabel(item: Int): String {
            // Reading the configuration recomposes this on configuration changes
            LocalConfiguration.current
            // Indices outside 0 to 6 give an empty string.
            return LocalContext.current.resources.run {
                when (item) {
                    0 -> getString(R.string.navigation_menu)
                    1 -> getString(R.string.close_drawer)
                    2 -> getString(R.string.close_sheet)
                    3 -> getString(R.string.default_error_message)
                    4 -> getString(R.string.dropdown_menu)
                    5 -> getString(R.string.range_start)
                    6 -> getString(R.string.range_end)
                    else -> ""
                }
            }
        }

        /**
         * Returns whether any [TextHost] annotation of [value] intersects its text.
         */
        @JvmStatic
        fun hasLinks(value: StringHolder): Boolean {
            val length = value.length
            // Null links give false.
            val links = value.annotations ?: return false
            links.fastForEach {
                // Only TextHost items count, tested against the whole text range [0, length).
                if (it.item is TextHost &&
                    intersect(0, length, it.start, it.end)
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns whether the text has exactly one "@" with non-blank parts around it and a
         * domain that needs no URL encoding, contains a dot, and neither starts nor ends with
         * one nor has two in a row.
         */
        @JvmStatic
        fun String.isValidEmail(): Boolean {
            if (isBlank()) return false
            // Input like "a@b@c" splits into three parts and is rejected, as is a missing "@".
            val parts = split('@')
            if (parts.size != 2 || parts.any { it.isBlank() }) return false
            val domain = parts.last()
            // URLEncoder.encode leaves only letters, digits, '.', '-', '*' and '_' unchanged, so
            // the equality admits only domains made of those characters. For example,
            // "mail.example.com" passes and "exa mple.com" fails.
            return domain == URLEncoder.encode(domain, "UTF-8") &&
                domain.contains('.') &&
                !domain.contains("..") &&
                !domain.startsWith('.') &&
                !domain.endsWith('.')
        }

        /**
         * Returns whether the code point belongs to one of the punctuation categories.
         */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val type = Character.getType(codePoint)
            return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
                type == Character.DASH_PUNCTUATION.toInt() ||
                type == Character.END_PUNCTUATION.toInt() ||
                type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.OTHER_PUNCTUATION.toInt() ||
                type == Character.START_PUNCTUATION.toInt()
        }

        /**
         * Plays [animators] together, preceded by an empty animator that lasts as long as the
         * longest start delay plus duration among them.
         */
        @JvmStatic
        fun playTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            var totalDuration = 0L
            for (i in 0 until animators.size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                totalDuration = maxOf(totalDuration, animator.duration + startDelay)
            }
            // An int animation from 0 to 0 changes nothing and only makes the set last as long as
            // its longest member. With a 300 ms animator delayed by 100 ms and a 250 ms animator,
            // it lasts 400 ms.
            val placeholder: Animator = ValueAnimator.ofInt(0, 0)
            placeholder.duration = totalDuration
            // The placeholder is inserted at index 0 of the caller's list, so that list grows by
            // one. Passing the same list again adds a second placeholder.
            animators.add(0, placeholder)
            animatorSet.playTogether(animators)
        }

        /**
         * Looks up the media3 effect builders by reflection, unless already done.
         */
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun initializeReflection() {
            // Each group is looked up only while one of its members is null, so repeated calls do
            // nothing once all are set. If the second lookup throws, the first group stays set.
            if (scaleRotateBuilderConstructor == null || setRotationDegreesMethod == null || scaleRotateBuildMethod == null) {
                // The "$" is escaped so Kotlin reads it as part of the nested class's binary name,
                // not a template.
                val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
                scaleRotateBuilderConstructor = builderClass.getConstructor()
                // javaPrimitiveType selects the overload taking a primitive float.
                setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                scaleRotateBuildMethod = builderClass.getMethod("build")
            }
            if (frameProcessorFactoryBuilderConstructor == null || frameProcessorBuildMethod == null) {
                val builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
                frameProcessorFactoryBuilderConstructor = builderClass.getConstructor()
                frameProcessorBuildMethod = builderClass.getMethod("build")
            }
        }

        /**
         * Rounds half away from zero.
         */
        @JvmStatic
        fun roundToNearest(value: Float): Int {
            // Adding ±0.5 and then truncating toward zero rounds halves away from zero: 2.5f gives
            // 3, -2.5f gives -3 and -2.4f gives -2.
            return (value + if (value < 0f) -0.5f else 0.5f).toInt()
        }
    }
}
