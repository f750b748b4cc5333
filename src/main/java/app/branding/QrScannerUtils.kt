package app.branding

import alignment.Alignments
import android.content.ContentProviderClient
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.graphics.Path
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.f2_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.viewbinding.ViewBindings
import androidx.media3.common.Metadata
import capture.QRScanSetup
import app.capture.QRScannerTabState2
import capture.QrScannerContentRestart
import capture.ScanditScannerRestart
import column.ColumnLayout
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture
import com.belritra.datacapture.core.ui.DataCaptureView
import com.prirero.android.compose.formcomponents.ProgressIndicator
import com.prirero.android.ui.livestream.compose.composables.BelritraCaptureEffect
import components.ButtonContent
import components.ButtonRestart
import components.LicenseCallback
import lambdas.ComposableLambdas
import composables.ScannerPanelLambda
import app.config3.Version
import decoder.DecoderPool
import app.audio.DispatchRunnable
import fonts.FontEntry
import format.TextJoiner
import galois.GaloisField
import graphics.ColorValue
import graphics.Image2
import graphics.SizedImage
import lambdas.SelectorFunction
import media.MetadataBuffer
import modifier.ModifierCompanion
import modifier.UiModifier
import ui.painter.BitmapPainter
import pathdata.PathSegment
import permission.PermissionGranted
import provider.ProviderClientHolder
import request.FontQuery
import androidx.compose.runtime.Composer
import runtime.Effects
import androidx.compose.runtime.MutableState as MutableStateHolder
import runtime.NodeApplier
import androidx.compose.runtime.State as StateHolder
import slots.SlotMarkers
import support.BitMatrix
import support.BitMatrixReader
import support.ErrorCorrectionEncoder
import text.ParagraphRange
import text.TextRanges
import app.ui.compose.ColorPalette
import theme.PaletteLocals
import unit.PackedInts
import unnamed.ComposeLongArgLambda
import unnamed.DrawBlock
import unnamed.StateSetter
import unnamed.ViewProvider
import app.util.CommonUtils
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executors

abstract class QrScannerUtils {

    fun decode(buffer: MetadataBuffer): Metadata? {
        val data = buffer.data!!
        CoreUtils.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return if (buffer.isDecodeOnly()) null else decodeData(buffer, data)
    }

    abstract fun decodeData(buffer: MetadataBuffer, data: ByteBuffer): Metadata?

    companion object {
        /** The view with the given id in rootView or below it, or null (for the view bindings). */
        @JvmStatic
        fun <T : View> findViewByIdRecursive(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

        @JvmStatic
        fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

        @JvmField
        val EMPTY_INT_ARRAY_1 = intArrayOf()

        @JvmField
        val decoderPool = DecoderPool(29)

        @JvmField
        val signatureComparator = f2_2(5)

        @JvmField
        val bitLengthTable = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)

        @JvmField
        val EMPTY_INT_ARRAY_3 = intArrayOf()

        @JvmField
        val EMPTY_INTS = intArrayOf()

        @JvmStatic
        public fun runOnMainThread(view: View, block: (View) -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block(view)
            } else {
                view.post(DispatchRunnable(7, block, view))
            }
        }

        @JvmStatic
        public fun setCodecSpecificData(format: MediaFormat, data: List<ByteArray>) {
            for (i in data.indices) {
                format.setByteBuffer(CommonUtils.concatInt("", i), ByteBuffer.wrap(data[i]))
            }
        }

        @JvmStatic
        public fun encodeCodewords(wordSize: Int, bits: BitMatrixReader): BitMatrixReader {
            val result = BitMatrixReader()
            val size = bits.size
            val mask = (1 shl wordSize) - 2
            var position = 0
            while (position < size) {
                var word = 0
                for (bitOffset in 0 until wordSize) {
                    val index = position + bitOffset
                    if (index >= size || bits.get(index)) {
                        word = word or (1 shl (wordSize - 1 - bitOffset))
                    }
                }
                // A word whose upper bits are all ones or all zeros gets a stuffed bit,
                // so the last input bit is read again for the next word.
                val maskedValue = word and mask
                if (maskedValue == mask) {
                    result.appendBits(maskedValue, wordSize)
                    position--
                } else if (maskedValue == 0) {
                    result.appendBits(word or 1, wordSize)
                    position--
                } else {
                    result.appendBits(word, wordSize)
                }
                position += wordSize
            }
            return result
        }

        @JvmStatic
        public fun unpackSize(packed: Long): Long {
            return LayoutUtils.packOffset((packed shr 32).toInt(), PackedInts.low(packed))
        }

        @JvmStatic
        public fun wrapWithHeight(image: Image2, filterQuality: Int): BitmapPainter {
            val sized = image as SizedImage
            val size = packTwoInts(sized.width(), sized.height())
            val bitmapPainter = BitmapPainter(image, 0L, size)
            bitmapPainter.filterQuality = filterQuality
            return bitmapPainter
        }

        @JvmStatic
        public fun packTwoInts(high: Int, low: Int): Long {
            return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        public fun ScannerPanel(
            tabState: QRScannerTabState2?,
            onQrCodeScanned: Function1<Any?, Unit>?,
            currentTabState: QRScannerTabState2?,
            isVisible: Boolean,
            isPaused: Boolean,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Composer
            composerImpl.startRestartGroup(-1867581932)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(tabState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(onQrCodeScanned)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(currentTabState)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(isVisible)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(isPaused)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                composerImpl.startReplaceableGroup(-1502123666)
                val contextChanged = composerImpl.changed(context)
                var rememberedState = composerImpl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (contextChanged || rememberedState === empty) {
                    rememberedState = CoreUtils.mutableStateOf(null)
                    composerImpl.updateRememberedValue(rememberedState)
                }
                val viewState = rememberedState as MutableStateHolder
                composerImpl.endReplaceableGroup()
                val executor = Executors.newSingleThreadExecutor()
                val fillMaxSize = androidx.compose.foundation.layout.u_2.c
                composerImpl.startReplaceableGroup(-1502118797)
                var rememberedFactory = composerImpl.rememberedValue()
                if (rememberedFactory === empty) {
                    rememberedFactory = SelectorFunction(19)
                    composerImpl.updateRememberedValue(rememberedFactory)
                }
                val viewFactory = rememberedFactory as Function1<Any?, Any?>
                var rememberedReset = androidx.fragment.app.r_2.g(composerImpl, false, -1502111737)
                if (rememberedReset === empty) {
                    rememberedReset = SelectorFunction(20)
                    composerImpl.updateRememberedValue(rememberedReset)
                }
                val onReset = rememberedReset as Function1<Any?, Unit>
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(-1502110909)
                val stateChanged = composerImpl.changed(viewState)
                var rememberedRelease = composerImpl.rememberedValue()
                if (stateChanged || rememberedRelease === empty) {
                    rememberedRelease = StateSetter(12, viewState)
                    composerImpl.updateRememberedValue(rememberedRelease)
                }
                val onRelease = rememberedRelease as Function1<Any?, Unit>
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(-1502106316)
                val setupChanged = composerImpl.changed(context) or composerImpl.changed(viewState) or composerImpl.changed(executor) or
                        ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
                        ((dirty and 0x1c00) == 2048) or ((dirty and 0xe000) == 16384)
                var rememberedUpdate = composerImpl.rememberedValue()
                if (setupChanged || rememberedUpdate === empty) {
                    rememberedUpdate = QRScanSetup(
                        context, currentTabState, isVisible, isPaused, viewState, executor, tabState, onQrCodeScanned
                    )
                    composerImpl.updateRememberedValue(rememberedUpdate)
                }
                val onUpdate = rememberedUpdate as Function1<Any?, Unit>
                composerImpl.endReplaceableGroup()
                androidx.compose.ui.viewinterop.d_2.a(
                    viewFactory,
                    fillMaxSize,
                    onReset,
                    onRelease,
                    onUpdate,
                    composerImpl,
                    438,
                    0
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ScannerPanelLambda(tabState, onQrCodeScanned, currentTabState, isVisible, isPaused, changed, 2)
            }
        }

        @JvmStatic
        public fun BelritraScanner(
            onQrCodeScanned: Function1<Any?, Unit>,
            tabState: QRScannerTabState2,
            isVisible: Boolean,
            isPaused: Boolean,
            licenseKey: String,
            onBelritraLicenseExpired: Function2<Any?, Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Composer
            composerImpl.startRestartGroup(397287807)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(onQrCodeScanned)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(tabState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(isVisible)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(isPaused)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(licenseKey)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(onBelritraLicenseExpired)) 131072 else 65536)
            }
            if ((0x12493 and dirty) == 74898 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val lifecycleOwner = composerImpl.consume(androidx.lifecycle.compose.a_2.a) as androidx.lifecycle.c0_2
                if (!isVisible) {
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.block = ScanditScannerRestart(
                            onQrCodeScanned, tabState, isVisible, isPaused, licenseKey, onBelritraLicenseExpired, changed, 0
                        )
                    }
                    return
                }
                if (tabState.isActive && !isPaused) {
                    val session = BelritraSession.current
                    if (session != null) {
                        (session.barcodeCapture.handle as NativeBarcodeCapture).setEnabled(true)
                    }
                } else {
                    val session = BelritraSession.current
                    if (session != null) {
                        (session.barcodeCapture.handle as NativeBarcodeCapture).setEnabled(false)
                    }
                }
                composerImpl.startReplaceableGroup(-2112179348)
                var rememberedState = composerImpl.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (rememberedState === empty) {
                    rememberedState = CoreUtils.mutableStateOf(null)
                    composerImpl.updateRememberedValue(rememberedState)
                }
                val viewState: StateHolder = rememberedState as MutableStateHolder
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(-2112175708)
                val effectChanged = ((dirty and 0x70000) == 131072) or
                        (((dirty and 0xe000) == 16384) or composerImpl.changed(context) or ((dirty and 0xe) == 4)) or
                        composerImpl.changed(lifecycleOwner)
                var rememberedEffect = composerImpl.rememberedValue()
                if (effectChanged || rememberedEffect === empty) {
                    val captureEffect = BelritraCaptureEffect(
                        lifecycleOwner, context, licenseKey, onQrCodeScanned, onBelritraLicenseExpired, viewState, 1
                    )
                    composerImpl.updateRememberedValue(captureEffect)
                    rememberedEffect = captureEffect
                }
                val onEffect = rememberedEffect as Function1<Any?, Any?>
                composerImpl.endReplaceableGroup()
                Effects.disposableEffect(lifecycleOwner, onEffect, composerImpl)
                val captureView = viewState.value as DataCaptureView?
                if (captureView != null) {
                    val fillMaxSize = androidx.compose.foundation.layout.u_2.c
                    composerImpl.startReplaceableGroup(473160357)
                    val viewChanged = composerImpl.changed(captureView)
                    var rememberedFactory = composerImpl.rememberedValue()
                    if (viewChanged || rememberedFactory === empty) {
                        rememberedFactory = ViewProvider(captureView, 19)
                        composerImpl.updateRememberedValue(rememberedFactory)
                    }
                    val viewFactory = rememberedFactory as Function1<Any?, Any?>
                    composerImpl.endReplaceableGroup()
                    androidx.compose.ui.viewinterop.d_2.b(viewFactory, fillMaxSize, null, composerImpl, 48, 4)
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ScanditScannerRestart(
                    onQrCodeScanned, tabState, isVisible, isPaused, licenseKey, onBelritraLicenseExpired, changed, 1
                )
            }
        }

        @JvmStatic
        public fun QrScannerContent(
            isVisible: Boolean,
            isPaused: Boolean,
            tabState: QRScannerTabState2?,
            onQrCodeScanned: Function1<Any?, Unit>,
            onBelritraLicenseExpired: Function2<Any?, Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as Composer
            composerImpl.startRestartGroup(258401073)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(isVisible)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(isPaused)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(tabState)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(onQrCodeScanned)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(onBelritraLicenseExpired)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (tabState == null) {
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.block = QrScannerContentRestart(
                            isVisible, isPaused, tabState, onQrCodeScanned, onBelritraLicenseExpired, changed, 0
                        )
                    }
                    return
                }
                val permission = com.google.accompanist.permissions.a_2.c(composerImpl)
                composerImpl.startReplaceableGroup(-315200387)
                val status = permission.status()
                if (status != PermissionGranted.instance) {
                    PermissionPrompt.show(permission, composerImpl, 0)
                    composerImpl.endReplaceableGroup()
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.block = QrScannerContentRestart(
                            isVisible, isPaused, tabState, onQrCodeScanned, onBelritraLicenseExpired, changed, 1
                        )
                    }
                    return
                }
                composerImpl.endReplaceableGroup()
                val modifierCompanion = ModifierCompanion.instance
                val columnPolicy = ColumnLayout.measurePolicy(
                    androidx.compose.foundation.layout.c_2.c, Alignments.columnAlignment, composerImpl, 0
                )
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnModifier = androidx.compose.ui.b_2.e(composerImpl, modifierCompanion)
                val createNode = androidx.compose.ui.node.d_2.b
                val hasNodeApplier = composerImpl.a is NodeApplier
                if (!hasNodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.d_2.g
                androidx.compose.runtime.e_2.h(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.d_2.f
                androidx.compose.runtime.e_2.h(composerImpl, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.d_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    CommonUtils.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.d_2.d
                androidx.compose.runtime.e_2.h(composerImpl, columnModifier, setModifier)
                val fillMaxSize = androidx.compose.foundation.layout.u_2.c
                val boxPolicy = androidx.compose.foundation.layout.f_2.e(Alignments.boxAlignment, false)
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxModifier = androidx.compose.ui.b_2.e(composerImpl, fillMaxSize)
                if (!hasNodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(createNode)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.e_2.h(composerImpl, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.e_2.h(composerImpl, boxLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    CommonUtils.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                androidx.compose.runtime.e_2.h(composerImpl, boxModifier, setModifier)
                val belritraState = tabState.belritraState
                if (belritraState.enabled) {
                    composerImpl.startReplaceableGroup(-1255507539)
                    val licenseKey = belritraState.licenseKey
                    composerImpl.startReplaceableGroup(236605673)
                    val callbackChanged = (dirty and 0xe000) == 16384
                    var rememberedCallback = composerImpl.rememberedValue()
                    if (callbackChanged || rememberedCallback === SlotMarkers.EMPTY) {
                        rememberedCallback = LicenseCallback(onBelritraLicenseExpired, 2)
                        composerImpl.updateRememberedValue(rememberedCallback)
                    }
                    val onLicenseExpired = rememberedCallback as Function2<Any?, Any?, Unit>
                    composerImpl.endReplaceableGroup()
                    val shifted = dirty shl 6
                    BelritraScanner(
                        onQrCodeScanned,
                        tabState,
                        isVisible,
                        isPaused,
                        licenseKey,
                        onLicenseExpired,
                        composerImpl,
                        ((dirty shr 9) and 0xe) or ((dirty shr 3) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00)
                    )
                    composerImpl.endReplaceableGroup()
                } else {
                    composerImpl.startReplaceableGroup(-1255012066)
                    val shifted = dirty shl 9
                    ScannerPanel(
                        tabState,
                        onQrCodeScanned,
                        tabState,
                        isVisible,
                        isPaused,
                        composerImpl,
                        ((dirty shr 6) and 0x70) or (dirty and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000)
                    )
                    composerImpl.endReplaceableGroup()
                }
                ColorBackground(tabState.overlayColor, composerImpl, 0)
                composerImpl.startReplaceableGroup(236622598)
                if (tabState.isProcessing) {
                    val palette = composerImpl.consume(PaletteLocals.LocalColorPalette) as ColorPalette
                    val indicatorColor = ColorValue.withAlpha(palette.indicatorColor, 0.5f)
                    ProgressIndicator.show(ColorValue(indicatorColor), composerImpl, 0, 0)
                }
                composerImpl.endReplaceableGroup()
                composerImpl.endNode()
                composerImpl.endNode()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = QrScannerContentRestart(
                    isVisible, isPaused, tabState, onQrCodeScanned, onBelritraLicenseExpired, changed, 2
                )
            }
        }

        @JvmStatic
        public fun ActionButton(
            modifier: UiModifier?,
            text: String,
            enabled: Boolean,
            icon: Function2<Any?, Any?, Unit>?,
            onClick: Function0<Unit>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as Composer
            composerImpl.startRestartGroup(-967198433)
            val modifierDefault = defaults and 1
            var dirty: Int
            var modifierValue = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(text)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(enabled)) 256 else 128)
            }
            val iconDefault = defaults and 8
            var iconValue = icon
            if (iconDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(icon)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(onClick)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val modifierCompanion = ModifierCompanion.instance
                if (modifierDefault != 0) {
                    modifierValue = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.u_2.g(modifierCompanion), 16
                    )
                }
                if (iconDefault != 0) {
                    iconValue = null
                }
                val palette = composerImpl.consume(PaletteLocals.LocalColorPalette) as ColorPalette
                val background = palette.surfaceColor
                val shape = LayoutUtils.buttonShape
                Surfaces.surface(
                    androidx.compose.ui.draw.b_2.j(
                        androidx.compose.foundation.layout.u_2.g(modifierCompanion), 8, null, false, 26
                    ),
                    shape,
                    background,
                    0L,
                    150,
                    ComposableLambdas.composableLambda(
                        -1620246782,
                        ButtonContent(modifierValue, iconValue, palette, onClick, enabled, text, 0),
                        composerImpl
                    ),
                    composerImpl,
                    1769526,
                    24
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ButtonRestart(modifierValue, text, enabled, iconValue, onClick, changed, defaults, 0)
            }
        }

        @JvmStatic
        public fun ColorBackground(color: Long, composer: Composer, changed: Int) {
            val composerImpl = composer as Composer
            composerImpl.startRestartGroup(1142444778)
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(color)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val fillMaxSize = androidx.compose.foundation.layout.u_2.c
                composerImpl.startReplaceableGroup(-1137516455)
                val colorChanged = (dirty and 0xe) == 4
                var rememberedDraw = composerImpl.rememberedValue()
                if (colorChanged || rememberedDraw === SlotMarkers.EMPTY) {
                    rememberedDraw = DrawBlock(color, 1)
                    composerImpl.updateRememberedValue(rememberedDraw)
                }
                val onDraw = rememberedDraw as Function1<Any?, Unit>
                composerImpl.endReplaceableGroup()
                androidx.compose.foundation.layout.f_2.a(androidx.compose.ui.draw.b_2.f(fillMaxSize, onDraw), composerImpl, 0)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ComposeLongArgLambda(color, changed, 1)
            }
        }

        @JvmStatic
        public fun parseVersion(value: String?): Version {
            var version = Version.DEFAULT
            if (!value.isNullOrEmpty()) {
                val cleaned = value.replace("=", "").replace(">", "").replace("<", "")
                try {
                    val parts = cleaned.split(".")
                    if (parts.size != 3) {
                        throw IllegalArgumentException("Version should have major, minor and patch")
                    }
                    version = Version(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                } catch (e: Exception) {
                    timber.log.d_2.d(e, CommonUtils.concat("Impossible to parse ", value))
                }
            }
            return version
        }

        @JvmStatic
        public fun withAlpha(color: Int, alpha: Int): Int {
            return (color and 16777215) or (alpha shl 24)
        }

        @JvmStatic
        public fun haveSameShape(nodes: Array<PathSegment>?, other: Array<PathSegment>?): Boolean {
            if (nodes != null && other != null) {
                if (nodes.size != other.size) {
                    return false
                }
                for (i in nodes.indices) {
                    val node = nodes[i]
                    val type = node.type
                    val otherNode = other[i]
                    if (type != otherNode.type || node.params.size != otherNode.params.size) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        public fun copyFloats(values: FloatArray, newLength: Int): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val length = values.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val resultLength = newLength - 0
            val copyLength = Math.min(resultLength, length - 0)
            val result = FloatArray(resultLength)
            System.arraycopy(values, 0, result, 0, copyLength)
            return result
        }

        @JvmStatic
        public fun parsePathNodes(pathData: String): Array<PathSegment> {
            val list = ArrayList<PathSegment>()
            var start = 0
            var end = 1
            var count = 0
            while (end < pathData.length) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents.
                while (end < pathData.length) {
                    val c = pathData[end]
                    if (((c.code - 90) * (c.code - 65) <= 0 || (c.code - 122) * (c.code - 97) <= 0) &&
                        c != 'e' && c != 'E'
                    ) {
                        break
                    }
                    end++
                }
                val segment = pathData.substring(start, end).trim { it <= ' ' }
                if (segment.isNotEmpty()) {
                    val params: FloatArray
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        params = try {
                            val results = FloatArray(segment.length)
                            val length = segment.length
                            var numberStart = 1
                            var endOfNumber = false
                            while (numberStart < length) {
                                // A '-' or second '.' starts the next number and must not be skipped.
                                var keepSeparator = false
                                var seenDot = false
                                var previousWasExponent = false
                                var position = numberStart
                                while (position < segment.length) {
                                    val c = segment[position]
                                    if (c != ' ') {
                                        if (c == 'E' || c == 'e') {
                                            previousWasExponent = true
                                        } else {
                                            when (c) {
                                                ',' -> endOfNumber = true
                                                '-' -> if (position != numberStart && !previousWasExponent) {
                                                    keepSeparator = true
                                                    endOfNumber = true
                                                }
                                                '.' -> if (!seenDot) {
                                                    seenDot = true
                                                } else {
                                                    keepSeparator = true
                                                    endOfNumber = true
                                                }
                                            }
                                            previousWasExponent = false
                                        }
                                    } else {
                                        endOfNumber = true
                                        previousWasExponent = false
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    position++
                                }
                                if (numberStart < position) {
                                    results[count] = segment.substring(numberStart, position).toFloat()
                                    count++
                                }
                                if (!keepSeparator) {
                                    position++
                                }
                                numberStart = position
                                endOfNumber = false
                            }
                            copyFloats(results, count)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException(CommonUtils.concatTriple("error in parsing \"", segment, "\""), e)
                        }
                    } else {
                        params = FloatArray(0)
                    }
                    list.add(PathSegment(segment[0], params))
                }
                count = 0
                start = end
                end++
            }
            if (end - start == 1 && start < pathData.length) {
                list.add(PathSegment(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        @JvmStatic
        public fun createPath(pathData: String): Path {
            val path = Path()
            val nodes = parsePathNodes(pathData)
            try {
                PathSegment.nodesToPath(nodes, path)
                return path
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing " + pathData, e)
            }
        }

        @JvmStatic
        public fun copyNodes(nodes: Array<PathSegment>): Array<PathSegment?> {
            val copy = arrayOfNulls<PathSegment>(nodes.size)
            for (i in nodes.indices) {
                copy[i] = PathSegment(nodes[i])
            }
            return copy
        }

        @JvmStatic
        public fun removeWhitespace(value: String?): String? {
            if (value == null || value.length == 0) {
                return value
            }
            val length = value.length
            val chars = CharArray(length)
            var count = 0
            for (i in 0 until length) {
                if (!Character.isWhitespace(value[i])) {
                    chars[count] = value[i]
                    count++
                }
            }
            if (count == length) {
                return value
            }
            return String(chars, 0, count)
        }

        @JvmStatic
        public fun drawBullsEye(matrix: BitMatrix, center: Int, size: Int) {
            for (i in 0 until size step 2) {
                val low = center - i
                val high = center + i
                for (j in low..high) {
                    matrix.set(j, low)
                    matrix.set(j, high)
                    matrix.set(low, j)
                    matrix.set(high, j)
                }
            }
            // Orientation marks at three corners.
            val corner = center - size
            matrix.set(corner, corner)
            val next = corner + 1
            matrix.set(next, corner)
            matrix.set(corner, next)
            val far = center + size
            matrix.set(far, corner)
            matrix.set(far, next)
            matrix.set(far, far - 1)
        }

        @JvmStatic
        public fun findInChildren(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        @JvmStatic
        public fun findParagraphByIndex(index: Int, paragraphs: ArrayList<*>): Int {
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as ParagraphRange
                val comparison = if (paragraph.startIndex > index) {
                    1
                } else if (paragraph.endIndex <= index) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        @JvmStatic
        public fun findParagraphByLineIndex(lineIndex: Int, paragraphs: ArrayList<*>): Int {
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as ParagraphRange
                val comparison = if (paragraph.startLineIndex > lineIndex) {
                    1
                } else if (paragraph.endLineIndex <= lineIndex) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        @JvmStatic
        public fun findParagraphByY(paragraphs: ArrayList<*>, y: Float): Int {
            if (y <= 0.0f) {
                return 0
            }
            if (y >= (paragraphs.last() as ParagraphRange).bottom) {
                return paragraphs.lastIndex
            }
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as ParagraphRange
                val comparison = if (paragraph.top > y) {
                    1
                } else if (paragraph.bottom <= y) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        @JvmStatic
        public fun forEachParagraphInRange(paragraphs: ArrayList<*>, range: Long, action: Function1<Any?, Unit>) {
            var index = findParagraphByIndex(TextRanges.min(range), paragraphs)
            val size = paragraphs.size
            while (index < size) {
                val paragraph = paragraphs[index] as ParagraphRange
                if (paragraph.startIndex >= TextRanges.max(range)) {
                    break
                }
                if (paragraph.startIndex != paragraph.endIndex) {
                    action(paragraph)
                }
                index++
            }
        }

        @JvmStatic
        public fun generateCheckWords(totalBits: Int, wordSize: Int, bits: BitMatrixReader): BitMatrixReader {
            val messageSizeInWords = bits.size / wordSize
            val field = when (wordSize) {
                4 -> GaloisField.WORD_SIZE_4
                6 -> GaloisField.WORD_SIZE_6
                8 -> GaloisField.WORD_SIZE_8
                10 -> GaloisField.WORD_SIZE_10
                12 -> GaloisField.WORD_SIZE_12
                else -> throw IllegalArgumentException(CommonUtils.concatInt("Unsupported word size ", wordSize))
            }
            val encoder = ErrorCorrectionEncoder(field)
            val totalWords = totalBits / wordSize
            val words = IntArray(totalWords)
            val wordCount = bits.size / wordSize
            for (i in 0 until wordCount) {
                var word = 0
                for (j in 0 until wordSize) {
                    word = word or (if (bits.get(i * wordSize + j)) 1 shl (wordSize - j - 1) else 0)
                }
                words[i] = word
            }
            encoder.encode(totalWords - messageSizeInWords, words)
            val startPad = totalBits % wordSize
            val result = BitMatrixReader()
            result.appendBits(0, startPad)
            for (i in 0 until totalWords) {
                result.appendBits(words[i], wordSize)
            }
            return result
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        public fun fetchFonts(context: Context, request: FontQuery): androidx.camera.core.processing.g_2 {
            val packageManager = context.packageManager
            val resources = context.resources
            val authority = request.providerAuthority as String
            var info: ProviderInfo? = packageManager.resolveContentProvider(authority, 0)
            if (info == null) {
                throw PackageManager.NameNotFoundException(CommonUtils.concat("No package found for authority: ", authority))
            }
            val packageName = info.packageName
            val providerPackage = request.providerPackage as String
            if (!packageName.equals(providerPackage)) {
                throw PackageManager.NameNotFoundException(
                    TextJoiner.join("Found content provider ", authority, ", but package was not ", providerPackage)
                )
            }
            val signatures = packageManager.getPackageInfo(info.packageName, 64).signatures
            val signatureBytes = ArrayList<ByteArray>()
            for (signature in signatures!!) {
                signatureBytes.add(signature.toByteArray())
            }
            val comparator = signatureComparator
            Collections.sort(signatureBytes, comparator)
            val certificates = (request.certificates as List<*>?)
                ?: CertificateReader.readCerts(resources, request.certificatesResId)
            // The provider is trusted only if its signatures match one of the expected certificate sets.
            var i = 0
            while (true) {
                if (i >= certificates.size) {
                    info = null
                    break
                }
                val expected = ArrayList(certificates[i] as Collection<ByteArray>)
                Collections.sort(expected, comparator)
                var matches = false
                if (signatureBytes.size == expected.size) {
                    matches = true
                    for (j in signatureBytes.indices) {
                        if (!Arrays.equals(signatureBytes[j], expected[j])) {
                            matches = false
                            break
                        }
                    }
                }
                if (matches) {
                    break
                }
                i++
            }
            if (info == null) {
                return androidx.camera.core.processing.g_2(1, null as Array<Any?>?)
            }
            val providerAuthority = info.authority
            var fonts = ArrayList<FontEntry>()
            val uri = Uri.Builder().scheme("content").authority(providerAuthority).build()
            val fileBaseUri = Uri.Builder().scheme("content").authority(providerAuthority).appendPath("file").build()
            val clientHolder = ProviderClientHolder(context, uri)
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(
                    "", "file_id", "font_ttc_index", "font_variation_settings", "font_weight",
                    "font_italic", "result_code"
                )
                val selectionArgs = arrayOf(request.query as String)
                val client = clientHolder.client as ContentProviderClient?
                if (client != null) {
                    try {
                        cursor = client.query(uri, projection, "query = ?", selectionArgs, null, null)
                    } catch (e: RemoteException) {
                        // The provider is unreachable; no fonts are returned.
                    }
                }
                if (cursor != null && cursor.count > 0) {
                    val resultCodeColumn = cursor.getColumnIndex("result_code")
                    fonts = ArrayList()
                    val idColumn = cursor.getColumnIndex("")
                    val fileIdColumn = cursor.getColumnIndex("file_id")
                    val ttcIndexColumn = cursor.getColumnIndex("font_ttc_index")
                    val weightColumn = cursor.getColumnIndex("font_weight")
                    val italicColumn = cursor.getColumnIndex("font_italic")
                    while (cursor.moveToNext()) {
                        val resultCode = if (resultCodeColumn != -1) cursor.getInt(resultCodeColumn) else 0
                        val ttcIndex = if (ttcIndexColumn != -1) cursor.getInt(ttcIndexColumn) else 0
                        val fontUri = if (fileIdColumn == -1) {
                            ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                        } else {
                            ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn))
                        }
                        val weight = if (weightColumn != -1) cursor.getInt(weightColumn) else 400
                        val italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1
                        fonts.add(FontEntry(fontUri, ttcIndex, weight, italic, resultCode))
                    }
                }
            } finally {
                cursor?.close()
                val client = clientHolder.client as ContentProviderClient?
                client?.close()
            }
            return androidx.camera.core.processing.g_2(0, fonts.toTypedArray())
        }

        @JvmStatic
        public fun maybeSetInteger(format: MediaFormat, key: String, value: Int) {
            if (value != -1) {
                format.setInteger(key, value)
            }
        }
    }
}
