package app.scan2

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.work.e0_2
import app.accessibility.CommandArguments
import app.accessibility.ViewCommand
import app.bitmap.ResourceDrawable
import app.button.ButtonGroupCallback
import app.callback.HolderCallback
import app.camera.CameraInfo
import app.common.CallbackHolder
import app.datamatrix.CodewordBlock
import app.datamatrix.EcBlockGroup
import app.datamatrix.SymbolVersion
import app.engine.Resource
import app.fab.FabSize
import app.fonts.FontApplier
import app.i18n.TranslationProvider
import app.inject.Factory
import app.inject.Provider
import app.lock.CodeSavedListener
import app.lock.LockPropertiesListener
import app.lock.LockState
import app.lock.LockStore
import app.lock.set.SetLockView
import app.logging.LogEvent
import app.logging.LogOwner
import app.logging.Logger
import app.logging.LoggingModule
import app.math.discretelog.DiscreteLog
import app.matrix.ModuleMatrix
import app.pool.BufferPool
import app.pool.PoolFactory
import app.predicate.ObjectPredicate
import app.transcode.ResourceTranscoder
import app.util.EncodeOptions
import app.util.Encoder
import app.view.ViewHelper
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.pspdfkit.internal.fd_2
import com.pspdfkit.internal.ik_2
import com.pspdfkit.internal.jni.NativeFormControl
import com.pspdfkit.internal.jni.NativeFormField
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.h1_2
import com.pspdfkit.ui.i1_2
import com.prirero.android.lock.data.LockProperties
import form.elements.FormField
import galois.GaloisField
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumSet

/**
 * One instance wraps a single target, and kind records which role it was built for. Each method
 * casts target to the type it needs, so calling a method meant for another kind throws
 * ClassCastException.
 */
class AdapterHolder : Factory, Encoder, ResourceTranscoder, PoolFactory, HolderCallback, ViewCommand,
    ButtonGroupCallback, FabSize, FontApplier, fd_2, i1_2, h1_2, LockPropertiesListener, CodeSavedListener,
    ObjectPredicate {
    @JvmField
    var kind: Int = 0

    @JvmField
    var target: Any? = null

    constructor(cameraManager: CameraManager) {
        kind = 17
        target = cameraManager
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(owner: LogOwner) {
        kind = 16
        target = WeakReference(owner)
    }

    constructor(fragment: PdfFragment) {
        kind = 15
        ik_2.a(fragment, "fragment")
        target = fragment
    }

    /**
     * Kind 12 builds the Data Matrix field holder that decode() casts target to. Kind 24 holds a
     * soft reference to a 3-slot array. Unlisted kinds get an empty list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> target = CallbackHolder(GaloisField.dataMatrixField, 11)
            13 -> target = DiscreteLog.defaultInstance
            24 -> {
                val values = arrayOfNulls<String>(3)
                target = SoftReference(values)
            }
            else -> {
                target = ArrayList<Any?>()
            }
        }
    }

    constructor(resources: Resources) {
        kind = 3
        target = resources
    }

    /**
     * Toggle groups are always tagged with kind 8.
     */
    constructor(group: MaterialButtonToggleGroup) : this(group, 8)

    /**
     * Never throws CameraAccessException. Both "no cameras" and an access failure are logged and
     * give an empty list. A failure partway through the loop discards cameras already read.
     */
    fun getCameras(): List<CameraInfo> {
        var cameraIds: Array<String>? = null
        var cameras: List<CameraInfo>
        try {
            cameraIds = (target as CameraManager).cameraIdList
            if (cameraIds.isEmpty()) {
                val event = LogEvent(2, "No exception thrown, 0 cameras available", null, 8)
                val logger = LoggingModule.lazyLogger
                Logger.getInstance().log(event)
                cameras = emptyList()
            } else {
                val list = ArrayList<CameraInfo>(cameraIds.size)
                cameras = list
                for (cameraId in cameraIds) {
                    val characteristics = (target as CameraManager).getCameraCharacteristics(cameraId)
                    list.add(CameraInfo(characteristics, cameraId))
                }
            }
        } catch (e: CameraAccessException) {
            val trace = e.stackTraceToString()
            cameraIds?.joinToString()
            val event = LogEvent(trace)
            val logger = LoggingModule.lazyLogger
            Logger.getInstance().log(event)
            cameras = emptyList()
        }
        return cameras
    }

    override fun setLockProperties(lockProperties: LockProperties) {
        (target as LockState).lockProperties = lockProperties
    }

    /**
     * Reads the codewords from the Data Matrix module grid, then deinterleaves and
     * error-corrects the data blocks before decoding them.
     */
    @Throws(ChecksumException::class, FormatException::class)
    fun decode(bits: ModuleMatrix): androidx.work.b_2 {
        val parser = e0_2(bits)
        val version = parser.d as SymbolVersion
        val totalCodewords = version.totalCodewords
        val codewords = ByteArray(totalCodewords)
        val moduleMatrix = parser.b as ModuleMatrix
        val numRows = moduleMatrix.height
        val numColumns = moduleMatrix.width
        var column = 0
        var corner1Read = false
        var resultOffset = 0
        var corner2Read = false
        var corner3Read = false
        var corner4Read = false
        var row = 4
        do {
            // Each corner pattern fires at most once, guarded by its flag. Afterwards the usual
            // diagonal step (row - 2, column + 2) resumes.
            if (row == numRows && column == 0 && !corner1Read) {
                // Eight modules are shifted in from first to last, so the first one tested becomes
                // bit 7. If only the last is set the value is 1. If only the first is set it is
                // 128, which toByte() turns into -128.
                var value = (if (parser.B(numRows - 1, 0, numRows, numColumns)) 1 else 0) shl 1
                if (parser.B(numRows - 1, 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(numRows - 1, 2, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 2, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(1, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(2, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(3, numColumns - 1, numRows, numColumns)) value = value or 1
                codewords[resultOffset++] = value.toByte()
                row -= 2
                column += 2
                corner1Read = true
            } else if (row == numRows - 2 && column == 0 && (numColumns and 3) != 0 && !corner2Read) {
                var value = if (parser.B(numRows - 3, 0, numRows, numColumns)) 1 else 0
                value = value shl 1
                if (parser.B(numRows - 2, 0, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(numRows - 1, 0, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 4, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 3, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 2, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(1, numColumns - 1, numRows, numColumns)) value = value or 1
                codewords[resultOffset++] = value.toByte()
                row -= 2
                column += 2
                corner2Read = true
            } else if (row == numRows + 4 && column == 2 && (numColumns and 7) == 0 && !corner3Read) {
                var value = (if (parser.B(numRows - 1, 0, numRows, numColumns)) 1 else 0) shl 1
                if (parser.B(numRows - 1, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 3, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 2, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(1, numColumns - 3, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(1, numColumns - 2, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(1, numColumns - 1, numRows, numColumns)) value = value or 1
                codewords[resultOffset++] = value.toByte()
                row -= 2
                column += 2
                corner3Read = true
            } else if (row == numRows - 2 && column == 0 && (numColumns and 7) == 4 && !corner4Read) {
                var value = (if (parser.B(numRows - 3, 0, numRows, numColumns)) 1 else 0) shl 1
                if (parser.B(numRows - 2, 0, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(numRows - 1, 0, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 2, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(0, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(1, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(2, numColumns - 1, numRows, numColumns)) value = value or 1
                value = value shl 1
                if (parser.B(3, numColumns - 1, numRows, numColumns)) value = value or 1
                codewords[resultOffset++] = value.toByte()
                row -= 2
                column += 2
                corner4Read = true
            } else {
                // Sweep upward diagonally
                do {
                    // The diagonal can start outside the grid, so out-of-range positions are
                    // skipped. Positions flagged in parser.c are skipped too.
                    if (row < numRows && column >= 0 && !(parser.c as ModuleMatrix).get(column, row)) {
                        codewords[resultOffset] = parser.C(row, column, numRows, numColumns).toByte()
                        resultOffset++
                    }
                    row -= 2
                    column += 2
                } while (row >= 0 && column < numColumns)
                // Moves from where the upward sweep left the grid to the start of the downward
                // sweep.
                row++
                column += 3
                // Sweep downward diagonally
                do {
                    if (row >= 0 && column < numColumns && !(parser.c as ModuleMatrix).get(column, row)) {
                        codewords[resultOffset] = parser.C(row, column, numRows, numColumns).toByte()
                        resultOffset++
                    }
                    row += 2
                    column -= 2
                } while (row < numRows && column >= 0)
                // Moves to the start of the next upward sweep.
                row += 3
                column++
            }
        } while (row < numRows || column < numColumns)
        // A symbol that yields a different number of codewords than its version declares is
        // rejected as a format error.
        if (resultOffset != (parser.d as SymbolVersion).totalCodewords) {
            throw FormatException.getFormatInstance()
        }

        val ecBlocks = version.ecBlocks
        @Suppress("UNCHECKED_CAST")
        val blockGroups = ecBlocks.b as Array<EcBlockGroup>
        var totalBlocks = 0
        for (group in blockGroups) {
            totalBlocks += group.getCount()
        }
        val dataBlocks = arrayOfNulls<CodewordBlock>(totalBlocks)
        var numResultBlocks = 0
        for (group in blockGroups) {
            var i = 0
            while (i < group.getCount()) {
                val numDataCodewords = group.getDataCodewords()
                val numBlockCodewords = ecBlocks.a_4 + numDataCodewords
                dataBlocks[numResultBlocks] = CodewordBlock(numDataCodewords, ByteArray(numBlockCodewords), 0)
                i++
                numResultBlocks++
            }
        }

        // Deinterleave the codewords into the blocks
        var dataIndex = dataBlocks[0]!!.codewords.size - ecBlocks.a_4
        val lastDataIndex = dataIndex - 1
        var rawOffset = 0
        for (i in 0 until lastDataIndex) {
            var j = 0
            while (j < numResultBlocks) {
                dataBlocks[j]!!.codewords[i] = codewords[rawOffset]
                j++
                rawOffset++
            }
        }
        // In version 24 only the first eight blocks carry the extra last data codeword. The
        // remaining blocks are one byte shorter, so later bytes for them land one index earlier.
        val specialVersion = version.versionNumber == 24
        val numLongerBlocks = if (specialVersion) 8 else numResultBlocks
        var longerBlock = 0
        while (longerBlock < numLongerBlocks) {
            dataBlocks[longerBlock]!!.codewords[lastDataIndex] = codewords[rawOffset]
            longerBlock++
            rawOffset++
        }
        val blockLength = dataBlocks[0]!!.codewords.size
        while (dataIndex < blockLength) {
            var j = 0
            while (j < numResultBlocks) {
                // For version 24 the round-robin starts at block 8 and wraps, so the shorter
                // blocks are filled first at each index.
                val blockIndex = if (specialVersion) (j + 8) % numResultBlocks else j
                val byteIndex = if (specialVersion && blockIndex > 7) dataIndex - 1 else dataIndex
                dataBlocks[blockIndex]!!.codewords[byteIndex] = codewords[rawOffset]
                j++
                rawOffset++
            }
            dataIndex++
        }
        // Every placed codeword must be consumed by the deinterleave, otherwise this throws.
        if (rawOffset != totalCodewords) {
            throw IllegalArgumentException()
        }

        var totalBytes = 0
        for (i in 0 until totalBlocks) {
            totalBytes += dataBlocks[i]!!.getNumDataCodewords()
        }
        val resultBytes = ByteArray(totalBytes)
        for (j in 0 until totalBlocks) {
            val dataBlock = dataBlocks[j]!!
            val blockCodewords = dataBlock.codewords
            val numDataCodewords = dataBlock.getNumDataCodewords()
            val length = blockCodewords.size
            val codewordInts = IntArray(length)
            for (i in 0 until length) {
                // Masking turns a signed byte into 0..255; byte -1 becomes 255.
                codewordInts[i] = blockCodewords[i].toInt() and 0xff
            }
            // The first argument is the count of non-data codewords in the block. Only the first
            // numDataCodewords entries are copied back afterwards.
            try {
                (target as CallbackHolder).decode(blockCodewords.size - numDataCodewords, codewordInts)
            } catch (e: ReedSolomonException) {
                // Reed–Solomon failures surface as ChecksumException, so callers only see the
                // declared exceptions.
                throw ChecksumException.getChecksumInstance()
            }
            for (i in 0 until numDataCodewords) {
                blockCodewords[i] = codewordInts[i].toByte()
            }
            for (i in 0 until numDataCodewords) {
                // Re-interleaves data codewords across blocks. With 2 blocks, block 1's data byte
                // 3 goes to index 3 * 2 + 1 = 7.
                resultBytes[i * totalBlocks + j] = blockCodewords[i]
            }
        }
        return com.google.zxing.datamatrix.decoder.a_2.a(resultBytes)
    }

    override fun create(): Any {
        try {
            // Every Java platform must provide SHA-256, so the catch should not run. If it does,
            // it fails loudly instead of returning null.
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun transcode(resource: Resource?, options: EncodeOptions): Resource? {
        val resources = target as Resources
        // A null resource gives null instead of a drawable.
        return if (resource == null) null else ResourceDrawable(resources, resource)
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    override fun get(): Any {
        val packageName = ((target as Provider).get() as Context).packageName
        // Throws rather than returning a null package name.
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Read from the native field only while the cache on the FormField is null, under this
     * holder's lock.
     */
    override fun getChoiceFlags(): EnumSet<NativeFormField.ChoiceField?>? {
        synchronized(this) {
            val formField: FormField = target as FormField
            if (formField.choiceFlags == null) {
                formField.choiceFlags = getNativeFormField().getChoiceFlags()
            }
            return (target as FormField).choiceFlags
        }
    }

    override fun getFlags(): EnumSet<NativeFormField.Flags?>? {
        synchronized(this) {
            val formField: FormField = target as FormField
            if (formField.flags == null) {
                formField.flags = getNativeFormField().getFlags()
            }
            return (target as FormField).flags
        }
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getNativeFormControl(): NativeFormControl? {
        // Locks the FormField rather than this holder. The native control is created at most once
        // while the cached one is non-null.
        synchronized(target as FormField) {
            val formField: FormField = target as FormField
            if (formField.nativeFormControl == null) {
                formField.nativeFormControl = NativeFormControl.create(formField.nativeFormField)
            }
            return (target as FormField).nativeFormControl
        }
    }

    override fun getNativeFormField(): NativeFormField {
        return (target as FormField).nativeFormField
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getTextFlags(): EnumSet<NativeFormField.TextField?>? {
        synchronized(this) {
            val formField: FormField = target as FormField
            if (formField.textFlags == null) {
                formField.textFlags = getNativeFormField().getTextFlags()
            }
            return (target as FormField).textFlags
        }
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    /**
     * Any pending font callback is marked cancelled even when the typeface is unchanged. The
     * comparison is by reference, and nothing further happens for the same instance.
     */
    override fun apply(typeface: Typeface) {
        val textHelper = target as com.google.android.material.internal.b_2
        val fontCallback = textHelper.z
        var changed = true
        if (fontCallback != null) {
            fontCallback.cancelled = true
        }
        if (textHelper.x !== typeface) {
            textHelper.x = typeface
        } else {
            changed = false
        }
        if (changed) {
            textHelper.i(false)
        }
    }

    override fun onCodeSaved() {
        (((target as e0_2).d as androidx.camera.core.imagecapture.g_2).f as LockStore).storeLocalData()
        (((target as e0_2).d as androidx.camera.core.imagecapture.g_2).c as SetLockView).showToastMessage(
            (((target as e0_2).d as androidx.camera.core.imagecapture.g_2).d as TranslationProvider)
                .translate("app_lock.message.code_saved")
        )
        (((target as e0_2).d as androidx.camera.core.imagecapture.g_2).c as SetLockView)
            .dismiss(CallbackHolder(this, 22))
    }

    @Throws(IOException::class)
    override fun encode(content: Any, tmpFile: File, options: EncodeOptions): Boolean {
        val input: InputStream = content as InputStream
        // Borrows a 64 KiB buffer from the pool. The finally block returns it on every path.
        val buffer = (target as BufferPool).get(65536, ByteArray::class.java) as ByteArray
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(tmpFile)
            var length = 0
            while ((input.read(buffer).also { length = it }) != -1) {
                outputStream.write(buffer, 0, length)
            }
            // Closing inside the try means a failed close returns false. Nulling the stream stops
            // finally from closing it twice. The input stream is left open.
            outputStream.close()
            outputStream = null
            return true
        } catch (e: IOException) {
            return false
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            (target as BufferPool).release(buffer)
        }
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        val canDismiss = (target as SwipeDismissBehavior<*>).b(view)
        if (canDismiss) {
            val viewMap = ViewHelper.viewMap
            // 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val swipeDirection = (target as SwipeDismissBehavior<*>).N
            // A value of 0 in RTL or 1 in LTR moves the view left by its width, otherwise right.
            // In both cases it becomes fully transparent before the listener runs.
            val dismissToLeft = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl
            val width = view.width
            view.offsetLeftAndRight(if (dismissToLeft) -width else width)
            view.alpha = 0.0f
            val listener = (target as SwipeDismissBehavior<*>).L
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        // When b(view) is false the view is left untouched.
        return false
    }

    /**
     * No-op when the sets are equal. Otherwise the cached set is changed in place, so holders of
     * it see the new flags, and then the value is pushed to the native field. The cached set must
     * be non-null here.
     */
    override fun setChoiceFlags(value: EnumSet<NativeFormField.ChoiceField?>) {
        synchronized(this) {
            val oldValue = getChoiceFlags()
            if (value == oldValue) {
                return
            }
            oldValue!!.clear()
            oldValue.addAll(value)
            getNativeFormField().setChoiceFlags(value)
        }
    }

    override fun setFlags(value: EnumSet<NativeFormField.Flags?>) {
        synchronized(this) {
            val oldValue = getFlags()
            if (value == oldValue) {
                return
            }
            oldValue!!.clear()
            oldValue.addAll(value)
            getNativeFormField().setFlags(value)
        }
    }

    override fun setTextFlags(value: EnumSet<NativeFormField.TextField?>) {
        synchronized(this) {
            val oldValue = getTextFlags()
            if (value == oldValue) {
                return
            }
            oldValue!!.clear()
            oldValue.addAll(value)
            getNativeFormField().setTextFlags(value)
        }
    }

    override fun test(content: Any?): Boolean {
        // Class.isInstance is false for null, so null content never passes.
        return (target as Class<*>).isInstance(content)
    }

    override fun toString(): String {
        return when (kind) {
            4 -> super.toString() + "{fragment=" + (target as SupportRequestManagerFragment) + "}"
            else -> super.toString()
        }
    }

    companion object {
        /** Decodes a base64 "data:image" URL into a stream of the image bytes. */
        @JvmStatic
        fun decodeDataUrl(s: String): ByteArrayInputStream {
            // For "data:image/png;base64,AAAA" the header "data:image/png;base64" passes and
            // "AAAA" is decoded. Only the first comma splits the header from the payload.
            if (!s.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            var commaIndex = s.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            if (!s.substring(0, commaIndex).endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            commaIndex++
            val bytes = Base64.decode(s.substring(commaIndex), 0)
            return ByteArrayInputStream(bytes)
        }
    }
}
