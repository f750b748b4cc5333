/*
 * Wraps one target object together with a kind number and implements many unrelated callback,
 * converter and encoder interfaces. Each method casts target to the type it needs, so only the
 * methods that match the wrapped object's type can run. The constructors pick or build that
 * target, and some methods, such as applyWindowInsets, onCodeSaved and toString, also branch on
 * kind. Besides this forwarding, the class holds a Reed-Solomon decoder over a Galois field, a
 * big-endian short reader, a direct-buffer pool lookup and a parser for sizes with units.
 */
package app.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.i18n.TranslationProvider
import app.lock.set.CodeSavedListener
import app.scan.viewfinder.ViewfinderListener
import app.templating.Escaper
import applock.EditLockPresenter
import barcode.CodeWriter
import bits.BitGrid
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.b_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.pspdfkit.internal.ik_2
import com.pspdfkit.internal.t6_2
import com.pspdfkit.ui.PdfThumbnailGrid
import com.belritra.datacapture.core.internal.module.ui.NativeGestureListener
import ean.Ean13Encoder
import events.EventCallback
import fonts.TypefaceApplier
import fragment.FragmentCallback
import fragment.FragmentEntry
import functions.BooleanCheck
import functions.Condition
import functions.Mapper
import functions.PairConsumer
import galois.GaloisField
import galois.GaloisPoly
import id.ValueProvider
import inject.InstanceProvider
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.Objects
import java.util.WeakHashMap
import layout.ButtonSize
import loader.ByteArrayConverter
import lockui.LockEditView
import page.dialog.PageCreationCallback
import page.dialog.PageEditCallback
import pages.NewPageSpec
import sheet.InsetsSheetCallback
import sheet.SheetDialog
import style.TextStyle
import timing.TimeSource
import x4.InsetsListener
import x4.WindowInsetsSnapshot

/**
 * Both properties are fixed at construction. kind is compared only with literal values, and any
 * value not listed in a method's when falls to that method's default branch.
 */
class WrappedTarget(
    @JvmField
    val target: Any,
    @JvmField
    val kind: Int
) : EmptyBlock, FragmentCallback, ValueProvider, InsetsListener, ByteArrayConverter, TypefaceApplier, ButtonSize,
    CodeWriter, PageEditCallback, PageCreationCallback, Escaper, ViewfinderListener, EventCallback,
    CodeSavedListener, Condition, PairConsumer {

    /**
     * kind decides the target: 12 gives the Ean13Encoder that encodeUpcA needs, 16 gives the
     * WeakHashMap that obtainDirectBuffer reads, and every other value gives an empty ArrayDeque.
     */
    constructor(kind: Int) : this(
        if (kind == 12) {
            Ean13Encoder(0)
        } else if (kind != 16) {
            ArrayDeque<Any>(0)
        } else {
            WeakHashMap<Any, Any>()
        },
        kind
    )

    /**
     * Wraps data in a big-endian buffer whose limit is size, so readShortAt sees only the first
     * size bytes. kind is set to 1.
     */
    constructor(data: ByteArray, size: Int) : this(
        (ByteBuffer.wrap(data).apply { order(ByteOrder.BIG_ENDIAN) } as Buffer).limit(size),
        1
    )

    constructor(watcher: NativeGestureListener) : this(watcher, 17)

    constructor(newPage: NewPageSpec) : this(newPage, 13) {
        ik_2.a(newPage, "newPage")
    }

    override fun escape(materialTextInput: String): String {
        var result = materialTextInput
        // Pairs are applied in array order, each to the previous result. With [["&", "&amp;"],
        // ["<", "&lt;"]], "a<b" becomes "a&lt;b". In the reverse order it would become
        // "a&amp;lt;b".
        for (replacement in target as Array<Array<String>>) {
            result = result.replace(replacement[0], replacement[1])
        }
        return result
    }

    /**
     * Pairs with newInputStream, whose ByteArrayInputStream result is a subclass of the
     * InputStream class reported here.
     */
    override fun getInputStreamClass(): Class<*> = InputStream::class.java

    override fun accept(map: Any, item: Any) {
        // Each item is keyed by the Mapper's result for it. If two items map to the same key, only
        // the later one stays in the map.
        val book = item
        (map as MutableMap<Any?, Any?>).put((target as Mapper).apply(book), book)
    }

    override fun notifyNewPage(editor: t6_2) {
        // The page handed on is the wrapped target, which is set by the NewPageSpec constructor
        // with kind 13.
        editor.onNewPageReady(target as NewPageSpec)
    }

    override fun onPageCreated(snapshot: NewPageSpec) {
        val grid = target as PdfThumbnailGrid
        // The snapshot is forwarded only when the grid's j flag is set and a saving toolbar
        // handler exists. Otherwise the call does nothing.
        if (!grid.j || grid.documentEditorSavingToolbarHandler == null) {
            return
        }
        val h = grid.documentEditorSavingToolbarHandler
        h.onNewPageReady(snapshot)
    }

    override fun onDialogClosed() {
        val grid = target as PdfThumbnailGrid
        if (!grid.j || grid.documentEditorSavingToolbarHandler == null) {
            return
        }
        grid.documentEditorSavingToolbarHandler.javaClass
    }

    fun obtainDirectBuffer(capacity: Int): ByteBuffer {
        val buffers = (target as WeakHashMap<Int, MutableList<ByteBuffer>>)[capacity]
        // Reuses the most recently added pooled buffer for this exact capacity. If there is no
        // list, or the list is empty, a new direct buffer is allocated, so a request for 4096
        // never gets a pooled 2048-byte buffer.
        return buffers?.removeLastOrNull() ?: ByteBuffer.allocateDirect(capacity)
    }

    /**
     * -2 is WRAP_CONTENT, used for both width and height.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

    override fun applyWindowInsets(view: View?, windowInsets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        when (kind.toInt()) {
            5 -> {
                val toolbar = target as CollapsingToolbarLayout
                // Insets are kept only when the toolbar fits system windows. Layout is requested
                // only when the stored value actually changes, so equal insets cause no relayout.
                val newInsets = if (toolbar.fitsSystemWindows) windowInsets else null
                if (!Objects.equals(toolbar.y, newInsets)) {
                    toolbar.y = newInsets
                    toolbar.requestLayout()
                }
                // Unlike the sheet branch, this branch returns the insets consumed.
                return windowInsets.impl.consumeInsets()
            }
            else -> {
                val h = target as SheetDialog
                val previous = h.insetsCallback
                // The old callback is removed before the new one is added, so repeated inset
                // dispatches leave only one InsetsSheetCallback from this dialog registered.
                if (previous != null) {
                    h.behavior.callbacks.remove(previous)
                }
                val h1 = InsetsSheetCallback(h.container, windowInsets)
                h.insetsCallback = h1
                val callbacks = h.behavior.callbacks
                if (!callbacks.contains(h1)) {
                    callbacks.add(h1)
                }
                return windowInsets
            }
        }
    }

    override fun get(): Any {
        // A TimeSource taken from the provider is passed on. A null result becomes a
        // NullPointerException and is never returned.
        return com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2.getDefault(
            (target as InstanceProvider).get() as TimeSource
        ) ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun getHeight(): Int = (target as ExtendedFloatingActionButton).getMeasuredHeight()

    override fun getPaddingEnd(): Int = (target as ExtendedFloatingActionButton).z

    override fun getPaddingStart(): Int = (target as ExtendedFloatingActionButton).y

    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        // Example: measured width 200, collapsedPadding 16, y 12 and z 20 give 200 - 32 + 12 + 20
        // = 200.
        return button.getMeasuredWidth() - button.collapsedPadding * 2 + button.y + button.z
    }

    override fun setTypeface(typeface: Typeface) {
        val helper = target as b_2
        // If A is set, its cancelled flag is raised first, even when the typeface later turns out
        // to be unchanged.
        if (helper.A != null) {
            helper.A.cancelled = true
        }
        var changed = true
        // The comparison is by reference, so an equal but distinct Typeface instance still counts
        // as a change and triggers i(false).
        if (helper.w !== typeface) {
            helper.w = typeface
        } else {
            changed = false
        }
        if (changed) {
            helper.i(false)
        }
    }

    override fun onCodeSaved() {
        when (kind.toInt()) {
            // Only kind 20 reacts: the view is hidden first, then the translated confirmation
            // toast is shown. Every other kind does nothing.
            20 -> {
                val target = target as EditLockPresenter
                (target.view as LockEditView).hide()
                (target.view as LockEditView).showToastMessage((target.translations as TranslationProvider).translate("app_lock.message.code_saved"))
            }
        }
    }

    override fun newInputStream(data: ByteArray): Any {
        return ByteArrayInputStream(data)
    }

    override fun test(book: Any): Boolean {
        // The argument is ignored. The result is just the negation of the wrapped check.
        return !(target as BooleanCheck).check()
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            // Only kind 3 adds the wrapped fragment entry to the default text.
            3 -> "${super.toString()}{fragment=${target as FragmentEntry}}"
            else -> super.toString()
        }
    }

    override fun encodeUpcA(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: EnumMap<*, *>
    ): BitGrid {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // Prefixing a zero turns UPC-A contents into EAN-13 contents, for example "012345678905"
        // becomes "0012345678905", which the wrapped encoder then draws.
        return (target as Ean13Encoder).encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints)
    }

    /**
     * Corrects the errors in [received] in place, using [ecBytes] error-correction symbols.
     */
    @Throws(ReedSolomonException::class)
    fun decodeReedSolomon(ecBytes: Int, received: IntArray) {
        var coefficients = received
        val field = target as GaloisField
        // Empty input is rejected before any field arithmetic.
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = received.size
        // Leading zero coefficients are dropped before the syndromes are evaluated
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            // All zeros collapse to a single 0, so [0,0,0] becomes [0], while [0,0,5,7] becomes
            // [5,7]. received keeps its full length, and the corrected positions later are counted
            // from its end.
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val trimmedLength = length - firstNonZero
                coefficients = IntArray(trimmedLength)
                System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength)
            }
        }
        val precomputedSyndromes = IntArray(ecBytes)
        var noError = true
        // Coefficients run from highest degree to lowest. Syndrome i is this polynomial evaluated
        // at expTable[generatorBase + i].
        for (syndromeCount in 0 until ecBytes) {
            val point = field.expTable[field.generatorBase + syndromeCount]
            var eval: Int
            // At point 0 only the constant term remains, which is the last coefficient. At point 1
            // every power equals 1, so the value is the XOR of all coefficients. Any other point
            // uses Horner's rule.
            if (point == 0) {
                eval = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                eval = 0
                for (value in coefficients) {
                    eval = eval xor value
                }
            } else {
                eval = coefficients[0]
                for (k in 1 until coefficients.size) {
                    eval = field.multiply(point, eval) xor coefficients[k]
                }
            }
            // Syndromes are stored in reverse order so the array is highest degree first. If all
            // syndromes are zero, the word is already valid and is left untouched.
            precomputedSyndromes[ecBytes - 1 - syndromeCount] = eval
            if (eval != 0) {
                noError = false
            }
        }
        if (noError) {
            return
        }

        // Extended Euclidean algorithm for the error locator and evaluator polynomials
        var r = GaloisPoly(field, precomputedSyndromes)
        // rLast starts as x^ecBytes with coefficient 1. The swap makes sure rLast holds the
        // higher-degree polynomial.
        var rLast = field.buildMonomial(ecBytes, 1)
        if (rLast.coefficients.size - 1 < r.coefficients.size - 1) {
            val temp = rLast
            rLast = r
            r = temp
        }
        var tLast = field.zeroPoly
        var t = field.onePoly
        // The loop runs while the degree of r is at least half of ecBytes. With ecBytes 4 it stops
        // once r has degree 1 or less.
        while ((r.coefficients.size - 1) * 2 >= ecBytes) {
            if (r.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val rCoefficients = r.coefficients
            val dltInverse = field.inverse(r.coefficient(rCoefficients.size - 1))
            var q = field.zeroPoly
            var remainderCoefficients: IntArray
            // This is long division of rLast by r. Each pass cancels the leading term of rLast by
            // adding r times scale·x^degreeDiff, and adds that same monomial to q.
            while (true) {
                remainderCoefficients = rLast.coefficients
                if (remainderCoefficients.size - 1 < rCoefficients.size - 1 || rLast.isZero()) {
                    break
                }
                val degreeDiff = remainderCoefficients.size - 1 - (rCoefficients.size - 1)
                val scale = field.multiply(rLast.coefficient(remainderCoefficients.size - 1), dltInverse)
                q = q.add(field.buildMonomial(degreeDiff, scale))
                rLast = rLast.add(r.multiplyByMonomial(degreeDiff, scale))
            }
            // t is updated as q·t + tLast. The remainder must end up with a lower degree than r,
            // or the state is inconsistent and an exception is thrown.
            val nextT = q.multiply(t).add(tLast)
            if (remainderCoefficients.size - 1 >= rCoefficients.size - 1) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: $rLast, rLast: $r")
            }
            val temp = rLast
            rLast = r
            r = temp
            tLast = t
            t = nextT
        }
        val sigmaTildeAtZero = t.coefficient(0)
        // Both sigma and omega are divided by sigma's constant term so that term becomes 1. A zero
        // constant term cannot be normalized and is reported as uncorrectable.
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigma = t.scale(inverse)
        val omega = r.scale(inverse)

        // Error locations are the inverses of the roots of sigma
        val numErrors = sigma.coefficients.size - 1
        val errorLocs: IntArray
        // With one error, the location is read straight from coefficient(1) of sigma. Otherwise
        // every nonzero field element is tried as a root until numErrors are found, and finding
        // fewer roots than the degree means the word cannot be corrected.
        if (numErrors == 1) {
            errorLocs = intArrayOf(sigma.coefficient(1))
        } else {
            errorLocs = IntArray(numErrors)
            var found = 0
            var candidate = 1
            while (candidate < field.size && found < numErrors) {
                if (sigma.evaluateAt(candidate) == 0) {
                    errorLocs[found] = field.inverse(candidate)
                    found++
                }
                candidate++
            }
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // Error magnitudes
        val errorVals = IntArray(errorLocs.size)
        for (m in errorVals.indices) {
            val xiInverse = field.inverse(errorLocs[m])
            var denominator = 1
            for (j in errorLocs.indices) {
                if (m != j) {
                    val term = field.multiply(errorLocs[j], xiInverse)
                    // The bit operations equal term xor 1, which in this field is 1 + term. The
                    // denominator is therefore the product of (1 + X_j/X_m) over all the other
                    // error locations.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            // The magnitude is omega at the inverse location divided by that product. When
            // generatorBase is not 0, it is also multiplied by the inverse location.
            val errorVal = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            errorVals[m] = errorVal
            if (field.generatorBase != 0) {
                errorVals[m] = field.multiply(errorVal, xiInverse)
            }
        }

        for (idx in errorLocs.indices) {
            val location = errorLocs[idx]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // The log of a location counts back from the last element. With 10 entries and a log
            // of 3, position 6 is XORed with its magnitude. A log larger than the last index gives
            // a negative position and is rejected.
            val position = received.size - 1 - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            received[position] = received[position] xor errorVals[idx]
        }
    }

    fun readShortAt(offset: Int): Short {
        val buffer = target as ByteBuffer
        // offset is an absolute index passed to getShort. For a buffer with limit 10 and position
        // 0, offset 8 reads bytes 8 and 9, while offset 9 returns -1.
        return if (buffer.remaining() - offset >= Short.SIZE_BYTES) {
            buffer.getShort(offset)
        } else {
            -1
        }
    }

    companion object {
        @JvmStatic
        fun parseSizeWithUnit(size: String?): TextStyle? {
            // Null or empty input gives null.
            if (size == null || TextUtils.isEmpty(size)) {
                return null
            }

            // Scans from the end for the last digit. Everything up to that digit is parsed as the
            // number and the rest, if any, is the unit: "12.5sp" gives 12.5 and "sp", and "16"
            // gives 16 with a null unit. A string with no digit, or a prefix such as "a1" that is
            // not a float, gives null.
            for (i in size.indices.reversed()) {
                if (Character.isDigit(size[i])) {
                    try {
                        val number = size.substring(0, i + 1).toFloat()
                        val unit = if (i == size.length - 1) null else size.substring(i + 1)
                        return TextStyle(unit, number)
                    } catch (e: NumberFormatException) {
                        return null
                    }
                }
            }
            return null
        }
    }
}
