/*
 * A single class that stands in for many unrelated interfaces: each constructor pairs a kind
 * number with a target object, and most methods cast target to the one type they need. The
 * capabilities include listing cameras, decoding Data Matrix symbols, making SHA-256 digest
 * containers for a pool, wrapping bitmaps as drawables, copying a stream to a file with a pooled
 * buffer, caching form-field flags, sizing a collapsed floating action button, and dismissing a
 * view through accessibility. An instance only works for the methods whose cast matches the target
 * its constructor stored. Any other method throws ClassCastException. The companion object decodes
 * base64 image data URLs and needs no instance.
 */
package app.scan2

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.work.e0_2
import app.button.ButtonGroupCallback
import app.callback.HolderCallback
import app.camera.CameraInfo
import app.common.CallbackHolder
import app.fab.FabSize
import app.fonts.FontApplier
import javax.inject.Provider
import app.lock.CodeSavedListener
import app.lock.LockPropertiesListener
import app.lock.LockState
import lockset.SetLockPresenter
import app.logging.LogEvent
import app.logging.LogOwner
import app.logging.Logger
import app.logging.LoggingModule
import app.math.discretelog.DiscreteLog
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.material.internal.CollapsingTextHelper
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.DecoderResult
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import com.google.zxing.datamatrix.decoder.Decoder
import app.predicate.ObjectPredicate
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.behavior.SwipeDirections
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.CollapsedFabSizes
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.pspdfkit.internal.jni.NativeFormChoiceFlags
import com.pspdfkit.internal.jni.NativeFormFlags
import com.pspdfkit.internal.jni.NativeFormTextFlags
import com.pspdfkit.internal.fd_2
import com.pspdfkit.internal.ik_2
import com.pspdfkit.internal.jni.NativeFormControl
import com.pspdfkit.internal.jni.NativeFormField
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.h1_2
import com.pspdfkit.ui.i1_2
import com.prirero.android.lock.data.LockProperties
import form.elements.FormField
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

class AdapterHolder : Provider<Any>, Encoder<Any>, ResourceTranscoder<Bitmap, BitmapDrawable>, FactoryPools.Factory<Any>,
    HolderCallback, AccessibilityViewCommand,
    ButtonGroupCallback, FabSize, FontApplier, fd_2, i1_2, h1_2, LockPropertiesListener, CodeSavedListener,
    ObjectPredicate {
    /**
     * A tag set by the constructor. Of the methods, only toString reads it, and only kind 4
     * changes what toString prints.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The object the delegating methods cast and use. Its runtime type must match the method
     * called, or the cast throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Used by getCameras. The tag is 17.
     */
    constructor(cameraManager: CameraManager) {
        kind = 17
        target = cameraManager
    }

    /**
     * Takes any pairing the caller chooses. For example, the toggle-group constructor delegates
     * here with kind 8.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Holds the owner through a WeakReference, so the holder alone does not keep the owner from
     * being collected.
     */
    constructor(owner: LogOwner) {
        kind = 16
        target = WeakReference(owner)
    }

    /**
     * Used by the form-field and view methods that cast target elsewhere. The tag is 15.
     */
    constructor(fragment: PdfFragment) {
        kind = 15
        ik_2.a(fragment, "fragment")
        target = fragment
    }

    /**
     * Builds its own target from the kind. 12 gives a Reed-Solomon decoder over the Data Matrix
     * GF(256) field, 13 gives the DiscreteLog instance, and 24 gives a soft reference to three
     * null string slots. Any other value, such as 5, gives an empty ArrayList.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> target = ReedSolomonDecoder(GenericGF.DATA_MATRIX_FIELD_256)
            13 -> target = DiscreteLog.INSTANCE
            24 -> {
                val values = arrayOfNulls<String>(3)
                // A SoftReference lets the garbage collector clear the array under memory
                // pressure, so readers must handle a cleared reference.
                target = SoftReference(values)
            }
            else -> {
                target = ArrayList<Any?>()
            }
        }
    }

    /**
     * Supplies the Resources that transcode wraps bitmaps with.
     */
    constructor(resources: Resources) {
        kind = 3
        target = resources
    }

    constructor(group: MaterialButtonToggleGroup) : this(group, 8)

    /**
     * Returns one CameraInfo per camera id, in the order the manager lists them. When there are
     * zero ids, it logs that fact and returns an empty list. A CameraAccessException thrown while
     * listing or while reading any camera's characteristics logs the stack trace and also yields
     * an empty list.
     */
    fun getCameras(): List<CameraInfo> {
        var cameraIds: Array<String>? = null
        var cameras: List<CameraInfo>
        try {
            cameraIds = (target as CameraManager).cameraIdList
            if (cameraIds.isEmpty()) {
                val event = LogEvent(2, "No exception thrown, 0 cameras available", null, 8)
                LoggingModule.lazyLogger.value.log(event)
                cameras = emptyList()
            } else {
                val list = ArrayList<CameraInfo>(cameraIds.size)
                // The list is published before it is filled, so an exception partway through the
                // loop leaves partial entries that the catch block then replaces with an empty
                // list.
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
            LoggingModule.lazyLogger.value.log(event)
            cameras = emptyList()
        }
        return cameras
    }

    /**
     * Requires target to be a LockState, whose properties are replaced outright.
     */
    override fun setLockProperties(lockProperties: LockProperties) {
        (target as LockState).lockProperties = lockProperties
    }

    /**
     * Decodes a Data Matrix symbol from its module grid: ZXing's decoder reads the codewords,
     * deinterleaves and error-corrects the blocks and decodes the data.
     */
    @Throws(ChecksumException::class, FormatException::class)
    fun decode(bits: BitMatrix): DecoderResult {
        return Decoder().decode(bits)
    }

    /**
     * A pool factory. Each call builds a new container around a new SHA-256 MessageDigest.
     * NoSuchAlgorithmException is rethrown unchecked, so create keeps the factory's signature.
     */
    override fun create(): Any {
        try {
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Wraps the bitmap resource with the held Resources. LazyBitmapDrawableResource builds the
     * BitmapDrawable only when it is first requested.
     */
    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<BitmapDrawable>? {
        val resources = target as Resources
        return LazyBitmapDrawableResource.obtain(resources, resource)
    }

    /**
     * Width and height both come from the collapsed size, so the layout is square.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    /**
     * Reads the package name from the Context that the wrapped Provider supplies. A null name
     * fails at once with an NPE instead of being handed on.
     */
    override fun get(): Any {
        val packageName = ((target as Provider<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Reads the choice flags from the native field only once and stores them on the FormField.
     * Later calls return that same stored set, which setChoiceFlags changes in place.
     */
    override fun getChoiceFlags(): EnumSet<NativeFormChoiceFlags>? {
        synchronized(this) {
            val formField: FormField = target as FormField
            if (formField.cachedChoiceFlags == null) {
                formField.cachedChoiceFlags = getNativeFormField().getChoiceFlags()
            }
            return (target as FormField).cachedChoiceFlags
        }
    }

    /**
     * Caches the general flags on the FormField the same way, under the holder's lock.
     */
    override fun getFlags(): EnumSet<NativeFormFlags>? {
        synchronized(this) {
            val formField: FormField = target as FormField
            if (formField.cachedFlags == null) {
                formField.cachedFlags = getNativeFormField().getFlags()
            }
            return (target as FormField).cachedFlags
        }
    }

    /**
     * Height and width return the same collapsed size.
     */
    override fun getHeight(): Int {
        return CollapsedFabSizes.size(target as ExtendedFloatingActionButton)
    }

    /**
     * Creates the native control once from the field's native handle and caches it. Unlike the
     * flag getters, it synchronizes on the FormField rather than on this holder.
     */
    override fun getNativeFormControl(): NativeFormControl? {
        synchronized(target as FormField) {
            val formField: FormField = target as FormField
            if (formField.cachedNativeControl == null) {
                formField.cachedNativeControl = NativeFormControl.create(formField.nativeField)
            }
            return (target as FormField).cachedNativeControl
        }
    }

    override fun getNativeFormField(): NativeFormField {
        return (target as FormField).nativeField
    }

    /**
     * Start and end padding are equal, so the collapsed content stays centred.
     */
    override fun getPaddingEnd(): Int {
        return CollapsedFabSizes.padding(target as ExtendedFloatingActionButton)
    }

    override fun getPaddingStart(): Int {
        return CollapsedFabSizes.padding(target as ExtendedFloatingActionButton)
    }

    /**
     * Caches the text flags like the other flag getters, under the holder's lock.
     */
    override fun getTextFlags(): EnumSet<NativeFormTextFlags>? {
        synchronized(this) {
            val formField: FormField = target as FormField
            if (formField.cachedTextFlags == null) {
                formField.cachedTextFlags = getNativeFormField().getTextFlags()
            }
            return (target as FormField).cachedTextFlags
        }
    }

    override fun getWidth(): Int {
        return CollapsedFabSizes.size(target as ExtendedFloatingActionButton)
    }

    /**
     * The loaded typeface becomes the collapsed text's: the text helper drops any pending font
     * request and lays its text out again when the typeface changed.
     */
    override fun apply(typeface: Typeface) {
        (target as CollapsingTextHelper).setCollapsedTypeface(typeface)
    }

    override fun onCodeSaved() {
        // The presenter's lock repository has stored the code before the save is reported.
        val presenter = (target as e0_2).d as SetLockPresenter
        // The toast text is the translation of the code-saved key. Dismissal follows the toast and
        // receives a CallbackHolder built from this holder with kind 22.
        presenter.view.showToastMessage(presenter.translations.translate("app_lock.message.code_saved"))
        presenter.view.dismiss(CallbackHolder(this, 22))
    }

    /**
     * Copies the whole input stream into tmpFile and returns false on any IOException. The 64 KiB
     * buffer borrowed from the ArrayPool goes back in the finally block on every path. The input
     * stream is not closed here.
     */
    @Throws(IOException::class)
    override fun encode(content: Any, tmpFile: File, options: Options): Boolean {
        val input: InputStream = content as InputStream
        val buffer = (target as ArrayPool).get(65536, ByteArray::class.java)
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(tmpFile)
            var length = 0
            // read returns -1 at end of stream. Only length bytes are written because a read can
            // fill part of the buffer. For example, a 100000-byte stream may arrive as 65536 bytes
            // and then 34464 bytes.
            while ((input.read(buffer).also { length = it }) != -1) {
                outputStream.write(buffer, 0, length)
            }
            // Closing inside the try means a failed close returns false. Nulling the stream stops
            // finally from closing it a second time.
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
            (target as ArrayPool).put(buffer)
        }
    }

    /**
     * The accessibility dismiss action. If the behavior allows the swipe, the view is moved one
     * full width sideways, made fully transparent, and the listener is told. Otherwise nothing
     * changes.
     */
    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        val canDismiss = (target as SwipeDismissBehavior<*>).canSwipeDismissView(view)
        if (canDismiss) {
            val isRtl = view.layoutDirection == 1
            val swipeDirection = SwipeDirections.of(target as SwipeDismissBehavior<*>)
            // The view moves left only for direction 0 in RTL or direction 1 in LTR. A
            // 300-pixel-wide view is then offset by -300. Every other combination moves it right
            // by its width.
            val dismissToLeft = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl
            val width = view.width
            view.offsetLeftAndRight(if (dismissToLeft) -width else width)
            view.alpha = 0.0f
            val listener = (target as SwipeDismissBehavior<*>).listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        // When the view cannot be swiped away it is left untouched.
        return false
    }

    /**
     * Under the holder's lock, an equal set returns early with no native call. Otherwise the
     * cached set is cleared and refilled in place, so sets already returned by getChoiceFlags see
     * the change, and then the value is written to the native field.
     */
    override fun setChoiceFlags(value: EnumSet<NativeFormChoiceFlags>) {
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

    /**
     * Follows the same in-place cache update as setChoiceFlags, before writing the general flags
     * natively.
     */
    override fun setFlags(value: EnumSet<NativeFormFlags>) {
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

    /**
     * Updates the cached text flags in place and pushes them to the native field only when the
     * value differs.
     */
    override fun setTextFlags(value: EnumSet<NativeFormTextFlags>) {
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

    /**
     * True when content is an instance of the held Class or one of its subtypes. A null content
     * gives false.
     */
    override fun test(content: Any?): Boolean {
        return (target as Class<*>).isInstance(content)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 4 appends the held fragment to the default description.
            4 -> super.toString() + "{fragment=" + (target as SupportRequestManagerFragment) + "}"
            else -> super.toString()
        }
    }

    companion object {
        /** Decodes a base64 "data:image" URL into a stream of the image bytes. */
        @JvmStatic
        fun decodeDataUrl(s: String): ByteArrayInputStream {
            // For example, in "data:image/png;base64,…" the comma sits at index 21, and the header
            // before it ends with ";base64", so the text after the comma is decoded. A missing
            // prefix, a missing comma, or a missing ";base64" marker each throws
            // IllegalArgumentException before any decoding.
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
            // Skips the comma so that decoding starts at the first base64 character. Flag 0
            // selects the default Base64 options, and malformed input makes Base64.decode throw
            // IllegalArgumentException.
            commaIndex++
            val bytes = Base64.decode(s.substring(commaIndex), 0)
            return ByteArrayInputStream(bytes)
        }
    }
}
