/*
 * A single open class plays many unrelated roles, picked by the integer tag its constructors pass:
 * a polynomial over the modulus-929 field used by PDF417, a Reed-Solomon encoder over a Galois
 * field, ZXing scanning helpers over a bit matrix, a row-indexed codeword column, per-class weak
 * caches, a reference-counted shared value, template segment lists, a camera auto-torch state
 * machine and several small callbacks. Each constructor stores its role's state in the two untyped
 * fields. Most methods cast those fields to the types their role expects, so calling a method
 * meant for another tag fails with ClassCastException. Polynomial results are built through the
 * stripping constructor, which keeps leading coefficients non-zero. toString also switches on the
 * tag for the roles that have a textual form.
 */
@file:Suppress("UNCHECKED_CAST")

package support

import com.google.zxing.qrcode.detector.AlignmentPattern as AlignmentMark
import com.google.zxing.qrcode.detector.FinderPattern as MarkPoint
import com.google.zxing.qrcode.detector.Detector as QrDetector
import android.content.Context
import android.content.SharedPreferences
import android.hardware.camera2.CaptureResult
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.w0_2
import androidx.work.e0_2
import bounds.CodeBounds
import com.belritra.datacapture.core.internal.module.source.api2.AutoTorchDefaults
import com.belritra.datacapture.core.internal.module.source.api2.CameraController
import com.belritra.datacapture.core.internal.module.source.api2.CaptureCallback
import com.belritra.datacapture.core.internal.module.source.api2.CaptureFrame
import codeword.Codeword
import com.google.zxing.NotFoundException
import com.pspdfkit.datastructures.Range
import com.pspdfkit.internal.t6_2
import com.pspdfkit.internal.v_2
import com.pspdfkit.internal.va_2
import com.samskivert.mustache.MustacheParseException
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSettings
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import com.belritra.datacapture.core.internal.module.serialization.NativeEnumDeserializer
import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy
import com.belritra.datacapture.core.internal.module.source.api2.AutoTorchState
import com.belritra.datacapture.core.internal.module.source.api2.b_2
import com.belritra.datacapture.core.internal.module.source.api2.CaptureStartedEvent
import com.belritra.datacapture.tools.internal.module.mapmaker.Strength
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContextSettings
import com.belritra.datacapture.core.internal.sdk.common.geometry.NativeImageBuffer
import com.pspdfkit.document.PdfDocument as DocumentSession
import java.util.function.BiConsumer as PairConsumer
import java.util.function.Function as ValueMapper
import galois.GaloisField
import galois.GaloisPoly
import com.google.zxing.ResultPoint as ScanPoint
import com.google.zxing.common.BitMatrix as BitGrid
import com.belritra.datacapture.core.internal.module.source.api2.CameraLog
import app.templating.BlockNode as BreakSegment
import app.templating.TextNode as KeyValueSegment
import app.templating.Template as Segment
import app.templating.CompilerConfig as SegmentSource
import pages.NewPage as RenderedPage
import pdf.ModulusField
import proxy.SharedProxyCache
import page.dialog.NewPageCallback as PageListener
import render.PageRenderCallback
import com.google.zxing.common.detector.WhiteRectangleDetector as GridScanner
import com.google.common.base.Ascii as AsciiCase
import com.google.common.collect.MapMaker
import app.i18n.HeightCallback
import java.util.Arrays
import java.util.Formatter
import java.util.UUID
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Multi-purpose holder whose role is selected by [_tag]; [_context] and [_aux] carry the state of that role.
 */
open class TaggedHolder(@JvmField var _tag: Int, @JvmField var _context: Any?, @JvmField var _aux: Any?) :
	PageRenderCallback, CaptureCallback, HeightCallback, PairConsumer<Any?, Any?> {

	/**
	 * Device-id role: keeps the context for the secure-settings lookup and opens the private
	 * preferences file that getDeviceId reads and writes.
	 */
	constructor(context: Context) : this(15, context, context.getSharedPreferences("com.belritra.device_id", Context.MODE_PRIVATE))

	/**
	 * Camera role: onCaptureStarted invokes the completion, and onCaptureResult reads and updates
	 * the controller.
	 */
	constructor(controller: CameraController, completion: (Boolean) -> Unit) : this(16, completion, controller)

	constructor(settings: NativeBarcodeCaptureSettings, proxyCache: TaggedHolder) : this(11, settings, proxyCache)

	constructor(barcode: NativeBarcode, proxyCache: TaggedHolder) : this(12, barcode, proxyCache)

	constructor(initializer: b_2) : this(18, initializer, null)

	constructor(view: NativeDataCaptureView, proxyCache: TaggedHolder) : this(20, view, proxyCache)

	constructor(settings: NativeDataCaptureContextSettings, proxyCache: TaggedHolder) : this(13, settings, proxyCache)

	constructor(buffer: NativeImageBuffer, proxyCache: TaggedHolder) : this(14, buffer, proxyCache)

	/**
	 * Shared-value role: the AtomicBoolean starts false and flips once in release, and both
	 * useValue and release check it before touching the resource.
	 */
	constructor(resource: androidx.camera.video.internal.config.RefCountedValue) : this(19, AtomicBoolean(false), resource)

	/**
	 * These overloads without an explicit cache pass SharedProxyCache.cache as the holder that
	 * goes into _aux.
	 */
	constructor(settings: NativeBarcodeCaptureSettings) : this(settings, SharedProxyCache.cache)

	constructor(barcode: NativeBarcode) : this(barcode, SharedProxyCache.cache)

	constructor(view: NativeDataCaptureView) : this(view, SharedProxyCache.cache)

	constructor(settings: NativeDataCaptureContextSettings) : this(settings, SharedProxyCache.cache)

	constructor(buffer: NativeImageBuffer) : this(buffer, SharedProxyCache.cache)

	/**
	 * The order is swapped here: the internal object goes into _context and the document into
	 * _aux.
	 */
	constructor(document: DocumentSession, internal: t6_2) : this(8, internal, document)

	// ---- polynomial over the PDF417 modulus field
	constructor(field: ModulusField, coefficients: IntArray) : this(6, null, null) {
		// An empty coefficient array has no degree, so it is rejected.
		if (coefficients.size == 0) {
			throw IllegalArgumentException()
		}
		_context = field
		val length = coefficients.size
		var firstNonZero = 1
		// Leading zeros are stripped so coefficients[0] is the non-zero highest-degree term, which
		// isZero and getDegree rely on; for example [0, 0, 5, 3] becomes [5, 3] and [0, 0] becomes
		// [0].
		if (length > 1 && coefficients[0] == 0) {
			while (firstNonZero < length && coefficients[firstNonZero] == 0) {
				firstNonZero++
			}
			if (firstNonZero == length) {
				_aux = intArrayOf(0)
			} else {
				val stripped = IntArray(length - firstNonZero)
				System.arraycopy(coefficients, firstNonZero, stripped, 0, stripped.size)
				_aux = stripped
			}
		} else {
			// Arrays that need no stripping are kept as given rather than copied, so the caller
			// must not change them afterwards.
			_aux = coefficients
		}
	}

	/**
	 * Tags without a case below get two empty lists, the shape addEntry expects; tag 22 gets the
	 * class-keyed map that getCache reads.
	 */
	constructor(tag: Int) : this(tag, null, null) {
		when (tag) {
			4 -> {
				_context = IntArray(4)
				_aux = StringBuilder()
			}
			17 -> {
				// Copy-on-write sets let callers iterate while other threads add or remove
				// entries.
				_context = CopyOnWriteArraySet<Any?>()
				_aux = CopyOnWriteArraySet<Any?>()
			}
			// key and value strengths are set later
			21 -> {}
			22 -> {
				_context = LinkedHashMap<Any?, Any?>()
				_aux = LinkedHashMap<Any?, Any?>()
			}
			else -> {
				_context = ArrayList<Any?>()
				_aux = ArrayList<Any?>()
			}
		}
	}

	/**
	 * The bounds are copied, and the array holds one slot per image row from minY to maxY
	 * inclusive, reached through imageRowToCodewordIndex; for example, minY 10 and maxY 14 give
	 * five slots.
	 */
	constructor(bounds: CodeBounds) : this(5, CodeBounds(bounds), arrayOfNulls<Codeword>(bounds.maxY - bounds.minY + 1))

	/**
	 * Reed-Solomon role: generators[d] holds the generator polynomial of degree d. Index 0 is the
	 * constant 1, and encode appends higher degrees on demand.
	 */
	constructor(field: GaloisField) : this(1, field, null) {
		val generators = ArrayList<GaloisPoly>()
		_aux = generators
		generators.add(GaloisPoly(field, intArrayOf(1)))
	}

	constructor(view: TextView) : this(24, null, view) {
		_context = w0_2(this, 21)
	}

	/**
	 * Any tag except 7 also builds a GridScanner on the image, which can throw NotFoundException;
	 * tag 7 keeps only the image.
	 */
	@Throws(NotFoundException::class)
	constructor(image: BitGrid, tag: Int) : this(tag, null, null) {
		if (tag != 7) {
			_context = image
			_aux = GridScanner(image)
		} else {
			_context = image
		}
	}

	/**
	 * Template role: the list in _aux collects segments from flushSegment, and segments and
	 * endsWithBreak read it.
	 */
	constructor(source: SegmentSource) : this(10, source, ArrayList<Any?>())

	companion object {
		// Pushes a point one pixel further from (fromX, fromY) on each axis, and a coordinate
		// equal to the reference moves up; for example, (5, 5) moved away from (3, 7) gives (6,
		// 4).
		@JvmStatic
		fun moveAway(point: ScanPoint, fromX: Float, fromY: Float): ScanPoint {
			val x = point.x
			val newX = if (x < fromX) x - 1.0f else x + 1.0f
			val y = point.y
			val newY = if (y < fromY) y - 1.0f else y + 1.0f
			return ScanPoint(newX, newY)
		}

		// Rejects a tag name that contains a carriage return or line feed and reports the given
		// line.
		@JvmStatic
		fun checkTagName(line: Int, name: String) {
			if (name.indexOf("\n") != -1 || name.indexOf("\r") != -1) {
				throw MustacheParseException("Invalid tag name: contains newline '$name'", line)
			}
		}

		// Names must match exactly, case included, for the close tag to be accepted.
		@JvmStatic
		fun checkSectionClose(line: Int, openName: String, closeName: String) {
			if (openName != closeName) {
				throw MustacheParseException("Section close tag with mismatched open tag '$closeName' != '$openName'", line)
			}
		}

		// Moves point a fraction 1/(div + 1) of the way toward to, so div 1 gives the midpoint;
		// for example, (0, 0) toward (10, 4) gives (5, 2).
		@JvmStatic
		fun shiftPoint(point: ScanPoint, to: ScanPoint, div: Int): ScanPoint {
			val steps = (div + 1).toFloat()
			return ScanPoint(point.x + (to.x - point.x) / steps, point.y + (to.y - point.y) / steps)
		}

		// builds a map with weak keys and weak values
		@JvmStatic
		fun newCacheMap(): ConcurrentMap<Any, Any> = MapMaker().weakKeys().weakValues().makeMap()
	}

	/**
	 * Scales each coefficient in the field. A scalar of 0 returns the field's zero polynomial and
	 * 1 returns this same instance, so callers must not assume they get a new object.
	 */
	fun multiply(scalar: Int): TaggedHolder {
		if (scalar == 0) {
			return (_context as ModulusField).zero
		}
		if (scalar == 1) {
			return this
		}
		val size = (_aux as IntArray).size
		val product = IntArray(size)
		for (i in 0 until size) {
			product[i] = (_context as ModulusField).multiply((_aux as IntArray)[i], scalar)
		}
		return TaggedHolder(_context as ModulusField, product)
	}

	/**
	 * Schoolbook product mod 929: coefficient i times coefficient j is added into slot i + j, so
	 * sizes m and n give m + n - 1 slots. For example, (x + 2)(x + 3) from [1, 2] and [1, 3] gives
	 * [1, 5, 6]. A zero operand returns the field's zero.
	 */
	fun multiply(other: TaggedHolder): TaggedHolder {
		if ((_context as ModulusField) != (other._context as ModulusField)) {
			throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
		}
		if (!isZero() && !other.isZero()) {
			val coefficients = _aux as IntArray
			val size = coefficients.size
			val otherCoefficients = other._aux as IntArray
			val otherSize = otherCoefficients.size
			val product = IntArray(size + otherSize - 1)
			for (i in 0 until size) {
				val coefficient = coefficients[i]
				for (j in 0 until otherSize) {
					val index = i + j
					// 929 is the PDF417 modulus
					product[index] = ((_context as ModulusField).multiply(coefficient, otherCoefficients[j]) + product[index]) % 929
				}
			}
			return TaggedHolder(_context as ModulusField, product)
		}
		return (_context as ModulusField).zero
	}

	/**
	 * Additive inverse mod 929. The final % 929 keeps a zero coefficient at 0 instead of 929, so
	 * [1, 0] becomes [928, 0].
	 */
	fun negative(): TaggedHolder {
		val size = (_aux as IntArray).size
		val negated = IntArray(size)
		for (i in 0 until size) {
			negated[i] = (929 - (_aux as IntArray)[i]) % 929
		}
		return TaggedHolder(_context as ModulusField, negated)
	}

	// ---- cache of maps per key class
	fun <CACHE_KEY_CLASS : Any> putCached(clazz: KClass<CACHE_KEY_CLASS>, k: Any, v: Any) { getCache(clazz)[k] = v }

	/**
	 * Unlike getOrPut, this creates no entry. A missing key, including one whose weak key or value
	 * has been collected, raises IllegalArgumentException.
	 */
	fun <CACHE_KEY_CLASS : Any> getCached(clazz: KClass<CACHE_KEY_CLASS>, key: Any): Any = getCache(clazz)[key] ?: throw IllegalArgumentException("Cache for class $clazz contains no key $key")

	/**
	 * Walks a Bresenham line from (fromX, fromY) to (toX, toY) and measures how far it runs
	 * through black, then white, then black again. It returns the distance at the first white
	 * pixel after the second black run. Steep lines swap x and y, so the loop always steps one
	 * pixel along the major axis.
	 */
	fun sizeOfBlackWhiteBlackRun(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
		val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
		val startX: Int
		val startY: Int
		val endX: Int
		val endY: Int
		if (steep) {
			startX = fromY
			startY = fromX
			endX = toY
			endY = toX
		} else {
			startX = fromX
			startY = fromY
			endX = toX
			endY = toY
		}
		val dx = Math.abs(endX - startX)
		val yDelta = endY - startY
		val dy = Math.abs(yDelta)
		var error = -dx / 2
		val xstep = if (startX < endX) 1 else -1
		val ystep = if (startY < endY) 1 else -1
		val xLimit = endX + xstep
		var y = startY
		// State 0 is the first black run and advances on a white pixel. State 1 is the white gap
		// and advances on a black pixel. State 2 is the second black run and ends on white. For
		// example, along a row that is black at 0-2, white at 3-4, black at 5-7 and white at 8,
		// the result is 8.
		var state = 0
		var x = startX
		while (x != xLimit) {
			val realX = if (steep) y else x
			val realY = if (steep) x else y
			// look for white in the middle state, black otherwise
			if ((state == 1) == (_context as BitGrid).get(realX, realY)) {
				if (state == 2) {
					val diffX = (x - startX).toDouble()
					val diffY = (y - startY).toDouble()
					return Math.sqrt(diffY * diffY + diffX * diffX).toFloat()
				}
				state++
			}
			error += dy
			// The error term decides when to step the minor axis, and the walk stops early if y
			// would have to leave endY.
			if (error > 0) {
				if (y == endY) {
					break
				}
				y += ystep
				error -= dx
			}
			x += xstep
		}
		// Ending inside the second black run counts the whole segment, measured to one step past
		// the end; stopping in state 0 or 1 returns NaN.
		if (state == 2) {
			val diffX = (xLimit - startX).toDouble()
			val diffY = yDelta.toDouble()
			return Math.sqrt(diffY * diffY + diffX * diffX).toFloat()
		}
		return Float.NaN
	}

	/**
	 * Measures toward (toX, toY) and also in the mirrored direction through (fromX, fromY), then
	 * adds the two. It subtracts 1 because the start pixel is counted in each.
	 */
	fun sizeOfBlackWhiteBlackRunBothWays(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
		val result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY)
		var otherToX = fromX - (toX - fromX)
		var otherToY = 0
		val scale: Float
		// A mirrored end that falls off the image is pulled back along the same line by a scale
		// factor. For example, fromX 5 and toX 20 mirror to -10, so scale is 5/15 and x becomes 0;
		// with fromY 10 and toY 40, y becomes 10 - 30/3 = 0.
		if (otherToX < 0) {
			scale = fromX.toFloat() / (fromX - otherToX)
			otherToX = 0
		} else {
			val image = _context as BitGrid
			if (otherToX >= image.width) {
				scale = (image.width - 1 - fromX).toFloat() / (otherToX - fromX)
				otherToX = image.width - 1
			} else {
				scale = 1.0f
			}
		}
		val fromYFloat = fromY.toFloat()
		val scaledToY = (fromYFloat - (toY - fromY) * scale).toInt()
		val scaleY: Float
		// When the y end is out of range, scaleY shortens the x offset instead; for an end below
		// zero, otherToY stays 0.
		if (scaledToY < 0) {
			scaleY = fromYFloat / (fromY - scaledToY)
		} else {
			val image = _context as BitGrid
			if (scaledToY >= image.height) {
				scaleY = (image.height - 1 - fromY).toFloat() / (scaledToY - fromY)
				otherToY = image.height - 1
			} else {
				otherToY = scaledToY
				scaleY = 1.0f
			}
		}
		return sizeOfBlackWhiteBlackRun(fromX, fromY, ((otherToX - fromX) * scaleY + fromX).toInt(), otherToY) + result - 1.0f
	}

	/**
	 * Subtraction adds the negated polynomial, and a zero subtrahend returns this instance.
	 */
	fun subtract(other: TaggedHolder): TaggedHolder {
		if ((_context as ModulusField) != (other._context as ModulusField)) {
			throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
		}
		if (other.isZero()) {
			return this
		}
		return add(other.negative())
	}

	/**
	 * Counts colour changes along a Bresenham line between two points, with the end y clamped to
	 * the last image row. The loop stops when x reaches toX, so the end pixel is never sampled;
	 * for example, a row black at 0-1 and white at 2-4, walked from 0 to 5, gives 1.
	 */
	fun transitionsBetween(from: ScanPoint, to: ScanPoint): Int {
		var fromX = from.x.toInt()
		var fromY = from.y.toInt()
		var toX = to.x.toInt()
		val image = _context as BitGrid
		var toY = Math.min(image.height - 1, to.y.toInt())
		val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
		if (steep) {
			var swap = fromX
			fromX = fromY
			fromY = swap
			swap = toX
			toX = toY
			toY = swap
		}
		val dx = Math.abs(toX - fromX)
		val dy = Math.abs(toY - fromY)
		var error = -dx / 2
		val ystep = if (fromY < toY) 1 else -1
		val xstep = if (fromX >= toX) -1 else 1
		var transitions = 0
		// Starts from the colour of the first pixel, so the first pass never counts a change.
		var inBlack = (_context as BitGrid).get(if (steep) fromY else fromX, if (steep) fromX else fromY)
		var x = fromX
		var y = fromY
		while (x != toX) {
			val isBlack = (_context as BitGrid).get(if (steep) y else x, if (steep) x else y)
			if (isBlack != inBlack) {
				transitions++
				inBlack = isBlack
			}
			error += dy
			if (error > 0) {
				if (y == toY) {
					return transitions
				}
				y += ystep
				error -= dx
			}
			x += xstep
		}
		return transitions
	}

	// ---- shared value released once by the last holder
	fun useValue(action: (Any) -> Unit) {
		// This fast path skips locking once the holder is released. The flag is checked again
		// inside the lock, which release also holds, so a concurrent release cannot clear the
		// value while action runs. A null value skips action.
		if ((_context as AtomicBoolean).get()) {
			return
		}
		val resource = _aux as androidx.camera.video.internal.config.RefCountedValue
		synchronized(resource.lock) {
			if (!(_context as AtomicBoolean).get()) {
				val value = resource.value
				if (value != null) {
					action.invoke(value)
				}
			}
		}
	}

	/**
	 * Pads all four sides of the image view by the same share of the reported height, truncated; a
	 * factor of 0.1 and a height of 205 give 20 pixels.
	 */
	override fun onHeight(value: Int) {
		val padding = ((_context as Float) * value).toInt()
		(_aux as ImageView).setPadding(padding, padding, padding, padding)
	}

	/**
	 * Adds one map entry per item: _aux maps the item to the key and _context maps it to the
	 * value. A repeated key overwrites the earlier value.
	 */
	override fun accept(target: Any?, item: Any?) {
		(target as MutableMap<Any?, Any?>).put((_aux as ValueMapper<Any?, Any?>).apply(item), (_context as ValueMapper<Any?, Any?>).apply(item))
	}

	override fun onNewPage(page: RenderedPage) {
		(_context as PageListener).onNewPageReady(page)
	}

	override fun onCancel() {
		(_context as PageListener).onCancelled()
	}

	/**
	 * Returns the stored id if there is one. Otherwise it returns the secure android_id when that
	 * has at least 16 characters, without storing it. Failing that, it builds a random UUID
	 * without dashes behind a fixed prefix and saves it with apply, so later calls return it.
	 */
	fun getDeviceId(): String {
		val preferences = _aux as SharedPreferences
		var candidate: String? = null
		var deviceId = preferences.getString("device_id", null)
		if (deviceId == null) {
			val androidId = Settings.Secure.getString((_context as Context).contentResolver, "android_id")
			if (androidId != null && androidId.length >= 16) {
				candidate = androidId
			}
			if (candidate == null) {
				deviceId = "bad1d000" + UUID.randomUUID().toString().replace("-", "")
				val editor = (_aux as SharedPreferences).edit()
				editor.putString("device_id", deviceId)
				editor.apply()
			} else {
				deviceId = candidate
			}
		}
		return deviceId
	}

	/**
	 * Synchronized so that two threads asking for the same class get one map. Each map comes from
	 * newCacheMap, so keys compare by identity and entries vanish once a key or value is no longer
	 * strongly reachable.
	 */
	@Synchronized fun <CACHE_KEY_CLASS : Any> getCache(clazz: KClass<CACHE_KEY_CLASS>): ConcurrentMap<Any, Any> {
		val caches = _context as LinkedHashMap<Any?, Any?>
		var cache = caches[clazz]
		if (cache == null) {
			cache = newCacheMap()
			caches[clazz] = cache
		}
		return cache as ConcurrentMap<Any, Any>
	}

	/**
	 * Adds coefficients mod 929 with both arrays aligned at their low-degree end, copying the high
	 * part of the longer one. For example, [1, 2, 3] + [5, 928] gives [1, 7, 2]. Cancellation such
	 * as [1, 2] + [928, 5] gives [0, 7], which the constructor strips to [7].
	 */
	fun add(other: TaggedHolder): TaggedHolder {
		if ((_context as ModulusField) != (other._context as ModulusField)) {
			throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
		}
		// A zero operand returns the other operand's instance unchanged.
		if (isZero()) {
			return other
		}
		if (other.isZero()) {
			return this
		}
		var larger = _aux as IntArray
		var smaller = other._aux as IntArray
		if (larger.size <= smaller.size) {
			val swap = larger
			larger = smaller
			smaller = swap
		}
		val sum = IntArray(larger.size)
		val lengthDiff = larger.size - smaller.size
		System.arraycopy(larger, 0, sum, 0, lengthDiff)
		for (i in lengthDiff until larger.size) {
			sum[i] = (smaller[i - lengthDiff] + larger[i]) % 929
		}
		return TaggedHolder(_context as ModulusField, sum)
	}

	/**
	 * Keeps two parallel lists, so values and names stay at the same index as long as only this
	 * method adds to them.
	 */
	fun addEntry(name: String, values: IntArray) {
		(_context as MutableList<Any?>).add(values)
		(_aux as MutableList<Any?>).add(name)
	}

	/**
	 * Open so a subclass can handle the close; here, a close tag always throws.
	 */
	open fun closeSection(line: Int, name: String): TaggedHolder {
		throw MustacheParseException("Section close tag with no open tag '$name'", line)
	}

	/**
	 * Turns the buffered text into one segment and clears both builders. An empty text adds
	 * nothing and leaves extra as it was.
	 */
	fun flushSegment(text: StringBuilder, extra: StringBuilder) {
		if (text.length > 0) {
			(_aux as MutableList<Any?>).add(KeyValueSegment(text.toString(), extra.toString()))
			text.setLength(0)
			extra.setLength(0)
		}
	}

	// ---- camera capture results and auto torch
	override fun onCaptureResult(captureResult: CaptureFrame) {
		// Runs for each capture result: records the autofocus mode, using 0 when it is absent, and
		// the latest frame. Only after onCaptureStarted has set started does it update the
		// white-balance gains, run the auto-torch logic and push changed settings.
		val controller = _aux as CameraController
		val result = captureResult.result
		val afMode = result.get(CaptureResult.CONTROL_AF_MODE)
		controller.afMode = afMode ?: 0
		(_aux as CameraController).resultHolder.latest.set(captureResult)
		val current = _aux as CameraController
		if (current.started) {
			val torch = current.torchController
			val whiteBalance = torch.whiteBalance
			whiteBalance.gains = result.get(CaptureResult.COLOR_CORRECTION_GAINS)
			whiteBalance.update(torch, torch.balanceState)
			if (torch.autoTorchEnabled) {
				val settings = torch.delegateSettings
				// A missing or unparsable focusStrategy leaves strategy null. That counts as
				// non-continuous focus and selects the plain off delay.
				var strategy: NativeFocusStrategy? = null
				if (settings != null) {
					val properties = settings.properties
					val strategyJson = properties?.getOptionalStringForKeyOrDefault("focusStrategy", null)
					if (strategyJson != null) {
						strategy = runCatching { NativeEnumDeserializer.focusStrategyFromJsonString(strategyJson) }.getOrNull()
					}
				}
				val continuousFocus = when (strategy) {
					NativeFocusStrategy.AUTO, NativeFocusStrategy.AUTO_ON_LOCATION -> true
					else -> false
				}
				val estimator = torch.torchEstimator
				// The sensor reports exposure in nanoseconds, which is converted to seconds here;
				// missing readings count as zero.
				val exposureTime = (result.get(CaptureResult.SENSOR_EXPOSURE_TIME) ?: 0L) * 1e-09f
				val sensitivity = (result.get(CaptureResult.SENSOR_SENSITIVITY) ?: 0).toFloat()
				val focusDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE) ?: 0.0f
				val focusRange = estimator.focusRange
				val lower = focusRange.lower()
				// focusFactor maps the focus distance onto the lens range, inverts it and clamps
				// it to [0, 1]. With a range of 0 to 10 and a distance of 5 it is 0.5, below the
				// 0.8 low-focus threshold.
				val focusFactor = 1.0f - ((focusDistance - lower) / (focusRange.upper() - lower)).coerceIn(0.0f, 1.0f)
				// Each average weights the old value by window - 1; with window 5, average 0.02
				// and a new 0.03, it becomes (0.02 * 4 + 0.03) / 5 = 0.022.
				val window = estimator.windowSize
				val previousWeight = (window - 1).toFloat()
				val windowSize = window.toFloat()
				// running averages of exposure time and sensitivity
				estimator.averageExposure = (estimator.averageExposure * previousWeight + exposureTime) / windowSize
				estimator.averageSensitivity = (estimator.averageSensitivity * previousWeight + sensitivity) / windowSize
				// Low values mean long exposure and high sensitivity, that is, a dark scene. For
				// example, 1/30 s at sensitivity 400 gives about 0.075, below 0.12, while 1/100 s
				// at 100 gives 1.0, above 0.65. All-zero averages give infinity, which reads as
				// bright.
				val estimate = 1.0f / (estimator.averageExposure * estimator.averageSensitivity)
				val now = (estimator.clock.invoke() as Number).toLong().toDuration(DurationUnit.MILLISECONDS)
				// lowFocusSince records when the current low-focus spell began, and it is not
				// reset while focus stays low.
				if (focusFactor < 0.8f) {
					if (!estimator.lowFocus) {
						estimator.lowFocus = true
						estimator.lowFocusSince = now
					}
				} else {
					estimator.lowFocus = false
				}
				val offDelay = if (continuousFocus) AutoTorchDefaults.offDelayContinuous else AutoTorchDefaults.offDelay
				// Four states with hysteresis. The torch turns on only if the estimate stays at or
				// below 0.12 until onDeadline, and off only if it stays at or above 0.65 until
				// offDeadline. A reading that crosses back cancels the pending change, and a
				// pending state keeps the torch as it was.
				val torchOn = when (estimator.state) {
					AutoTorchState.TORCH_OFF -> {
						if (estimate < 0.12f) {
							estimator.onDeadline = now + AutoTorchDefaults.onDelay
							estimator.state = AutoTorchState.TORCH_OFF_DELAY_TO_ON
							CameraLog.debug("CAM2_AT FD:$focusFactor, EST:$estimate OFF -> DELAY_TO_ON")
						}
						false
					}
					AutoTorchState.TORCH_ON -> {
						if (estimate > 0.65f) {
							estimator.offDeadline = now + offDelay
							estimator.state = AutoTorchState.TORCH_ON_DELAY_TO_OFF
							CameraLog.debug("CAM2_AT FD:$focusFactor, EST:$estimate ON -> DELAY_TO_OFF")
						}
						true
					}
					AutoTorchState.TORCH_ON_DELAY_TO_OFF -> {
						if (estimate < 0.65f) {
							estimator.state = AutoTorchState.TORCH_ON
							CameraLog.debug("CAM2_AT FD:$focusFactor, EST:$estimate DELAY_TO_OFF -> ON")
							true
						} else {
							// While focus has been low for longer than lowFocusHold, each frame
							// pushes the off deadline forward, so the torch stays on.
							if (focusFactor < 0.8f) {
								if (now - estimator.lowFocusSince > AutoTorchDefaults.lowFocusHold) {
									estimator.offDeadline = now + offDelay
								}
							}
							if (now > estimator.offDeadline) {
								estimator.state = AutoTorchState.TORCH_OFF
								CameraLog.debug("CAM2_AT FD:$focusFactor, EST:$estimate DELAY_TO_OFF -> OFF")
								false
							} else {
								true
							}
						}
					}
					AutoTorchState.TORCH_OFF_DELAY_TO_ON -> {
						if (estimate > 0.12f) {
							estimator.state = AutoTorchState.TORCH_OFF
							CameraLog.debug("CAM2_AT FD:$focusFactor, EST:$estimate DELAY_TO_ON -> OFF")
							false
						} else if (now > estimator.onDeadline) {
							estimator.state = AutoTorchState.TORCH_ON
							CameraLog.debug("CAM2_AT FD:$focusFactor, EST:$estimate DELAY_TO_ON -> ON")
							true
						} else {
							false
						}
					}
					else -> false
				}
				torch.setTorch(torchOn)
			}
			val latestTorch = (_aux as CameraController).torchController
			// Settings are reapplied only when the hash of the requested settings differs from the
			// stored applied hash, so unchanged settings cost one hash per frame.
			if (latestTorch.requestedSettings.hashCode() != latestTorch.appliedSettingsHash) {
				CameraController.applyRequestedSettings(_aux as CameraController)
			}
		}
	}

	/**
	 * A finder pattern spans seven modules (1:1:3:1:1), so each two-way run length divided by 7 is
	 * a module size. Both directions are averaged, a single NaN falls back to the other value, and
	 * two NaNs give NaN.
	 */
	fun calculateModuleSizeOneWay(pattern: MarkPoint, otherPattern: MarkPoint): Float {
		val patternX = pattern.x.toInt()
		val patternY = pattern.y.toInt()
		val otherX = otherPattern.x.toInt()
		val otherY = otherPattern.y.toInt()
		val first = sizeOfBlackWhiteBlackRunBothWays(patternX, patternY, otherX, otherY)
		val second = sizeOfBlackWhiteBlackRunBothWays(otherPattern.x.toInt(), otherY, pattern.x.toInt(), patternY)
		if (first.isNaN()) {
			return second / 7.0f
		}
		if (second.isNaN()) {
			return first / 7.0f
		}
		return (first + second) / 14.0f
	}

	/**
	 * compareAndSet makes each holder decrement at most once. The holder whose decrement reaches
	 * zero passes the value to onRelease and clears it, so later useValue calls find null.
	 */
	fun release() {
		if ((_context as AtomicBoolean).compareAndSet(false, true)) {
			val resource = _aux as androidx.camera.video.internal.config.RefCountedValue
			synchronized(resource.lock) {
				if (--resource.refCount == 0) {
					val value = resource.value
					if (value != null) {
						(resource.onRelease as Function1<Any?, Any?>).invoke(value)
					}
					resource.value = null
				}
			}
		}
	}

	// Reed-Solomon: writes ecBytes check symbols after the data symbols of toEncode
	fun encode(ecBytes: Int, toEncode: IntArray) {
		// ecBytes is the count of check symbols at the end of toEncode, and at least one data
		// symbol must come before them; for example, size 5 with ecBytes 2 leaves 3 data symbols.
		if (ecBytes == 0) {
			throw IllegalArgumentException("No error correction bytes")
		}
		val dataBytes = toEncode.size - ecBytes
		if (dataBytes <= 0) {
			throw IllegalArgumentException("No data bytes provided")
		}
		val generators = _aux as MutableList<GaloisPoly>
		// Grows the cached generators up to degree ecBytes. Degree d multiplies the previous
		// generator by the factor [1, expTable[d - 1 + generatorBase]], and each generator
		// computed here is reused by later calls.
		if (ecBytes >= generators.size) {
			var lastGenerator = generators[generators.size - 1]
			for (degree in generators.size..ecBytes) {
				val factor = IntArray(2)
				factor[0] = 1
				val field = _context as GaloisField
				factor[1] = field.expTable[degree - 1 + field.generatorBase]
				lastGenerator = lastGenerator.multiply(GaloisPoly(field, factor))
				generators.add(lastGenerator)
			}
		}
		val generator = generators[ecBytes]
		var infoCoefficients = IntArray(dataBytes)
		System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
		val field = _context as GaloisField
		if (dataBytes == 0) {
			throw IllegalArgumentException()
		}
		// Leading zero data symbols are stripped so the dividend starts with a non-zero term, as
		// the modulus-polynomial constructor does.
		if (dataBytes > 1 && infoCoefficients[0] == 0) {
			var firstNonZero = 1
			while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
				firstNonZero++
			}
			if (firstNonZero == dataBytes) {
				infoCoefficients = intArrayOf(0)
			} else {
				val stripped = IntArray(dataBytes - firstNonZero)
				System.arraycopy(infoCoefficients, firstNonZero, stripped, 0, stripped.size)
				infoCoefficients = stripped
			}
		}
		if (ecBytes < 0) {
			throw IllegalArgumentException()
		}
		val infoSize = infoCoefficients.size
		// The extra ecBytes zero slots at the end shift the data up by x^ecBytes, which makes room
		// for the remainder.
		val shifted = IntArray(ecBytes + infoSize)
		for (i in 0 until infoSize) {
			shifted[i] = field.multiply(infoCoefficients[i], 1)
		}
		var remainder = GaloisPoly(field, shifted)
		if (field != generator.field) {
			throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
		}
		if (generator.isZero()) {
			throw IllegalArgumentException("Divide by 0")
		}
		val generatorCoefficients = generator.coefficients
		val inverseLeading = field.inverse(generator.coefficient(generatorCoefficients.size - 1))
		var quotient = field.zeroPoly
		// Long division: each pass cancels the remainder's leading term with a scaled, shifted
		// copy of the generator. It stops when the remainder's degree drops below the generator's
		// or the remainder becomes zero.
		while (remainder.coefficients.size - 1 >= generatorCoefficients.size - 1 && !remainder.isZero()) {
			val remainderCoefficients = remainder.coefficients
			val degreeDifference = remainderCoefficients.size - 1 - (generatorCoefficients.size - 1)
			val scale = field.multiply(remainder.coefficient(remainderCoefficients.size - 1), inverseLeading)
			val term = generator.multiplyByMonomial(degreeDifference, scale)
			quotient = quotient.add(field.monomial(degreeDifference, scale))
			remainder = remainder.add(term)
		}
		// Only the remainder is written. When it has fewer than ecBytes coefficients, leading
		// zeros fill the gap; for example, ecBytes 2 and a one-coefficient remainder r leave [...,
		// 0, r].
		val coefficients = arrayOf(quotient, remainder)[1].coefficients
		val numZeroCoefficients = ecBytes - coefficients.size
		for (i in 0 until numZeroCoefficients) {
			toEncode[dataBytes + i] = 0
		}
		System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.size)
	}

	/**
	 * Evaluates with Horner's rule mod 929, highest degree first, so [2, 3] at 5 gives 2 * 5 + 3 =
	 * 13. At 0 it returns the constant term, and at 1 the sum of the coefficients.
	 */
	fun evaluateAt(a: Int): Int {
		if (a == 0) {
			return getCoefficient(0)
		}
		if (a == 1) {
			var result = 0
			for (coefficient in _aux as IntArray) {
				result = (result + coefficient) % 929
			}
			return result
		}
		val coefficients = _aux as IntArray
		var result = coefficients[0]
		for (i in 1 until coefficients.size) {
			result = ((_context as ModulusField).multiply(a, result) + (_aux as IntArray)[i]) % 929
		}
		return result
	}

	@Throws(NotFoundException::class)
	fun findAlignmentInRegion(estimatedX: Int, moduleSize: Float, allowanceFactor: Float, estimatedY: Int): AlignmentMark =
		// ZXing's QR detector scans the region around the estimate, rows from the middle outwards; a region narrower or
		// shorter than 3 modules, or one with no candidate, throws NotFoundException.
		object : QrDetector(_context as BitGrid) {
			// Reorders the arguments into the detector's order: module size, x, y, then allowance.
			fun find() = findAlignmentInRegion(moduleSize, estimatedX, estimatedY, allowanceFactor)
		}.find()

	/**
	 * Returns a fresh array snapshot, so later flushSegment calls do not change it.
	 */
	open fun segments(): Array<Segment> = (_aux as List<Segment>).toTypedArray()

	/**
	 * The order matters: started is set last, so onCaptureResult keeps skipping torch work until
	 * the completion has been told that capture began.
	 */
	override fun onCaptureStarted(value: Long) {
		val listener = (_aux as CameraController).listener
		if (listener != null) {
			listener.events.post(CaptureStartedEvent(value))
		}
		(_context as (Boolean) -> Unit).invoke(true)
		(_aux as CameraController).started = true
	}

	/**
	 * Looks first at the slot for imageRow, then at i rows below and above for i from 1 to 4,
	 * lower index first. For example, with slot 7 empty it tries 6, 8, 5, 9 and so on, and returns
	 * null if all of them are empty.
	 */
	fun getCodewordNearby(imageRow: Int): Codeword? {
		val codeword = (_aux as Array<Codeword?>)[imageRowToCodewordIndex(imageRow)]
		if (codeword != null) {
			return codeword
		}
		for (i in 1 until 5) {
			var nearImageRow = imageRowToCodewordIndex(imageRow) - i
			if (nearImageRow >= 0) {
				val near = (_aux as Array<Codeword?>)[nearImageRow]
				if (near != null) {
					return near
				}
			}
			nearImageRow = imageRowToCodewordIndex(imageRow) + i
			val codewords = _aux as Array<Codeword?>
			if (nearImageRow < codewords.size) {
				val near = codewords[nearImageRow]
				if (near != null) {
					return near
				}
			}
		}
		return null
	}

	/**
	 * Coefficients are stored highest degree first, so degree 0 is the last element; a degree
	 * above getDegree is out of bounds.
	 */
	fun getCoefficient(degree: Int): Int {
		val coefficients = _aux as IntArray
		return coefficients[coefficients.size - 1 - degree]
	}

	/**
	 * Only tags 5, 6, 9 and 21 have their own text; other tags use Object's default.
	 */
	override fun toString(): String = when (_tag) {
		5 -> {
			// Prints one line per row slot with the slot index and, when the slot is filled, the
			// codeword's row number and value.
			val formatter = Formatter()
			formatter.use {
				var row = 0
				for (codeword in _aux as Array<Codeword?>) {
					if (codeword == null) {
						formatter.format("%3d:    |   %n", row)
					} else {
						formatter.format("%3d: %3d|%3d%n", row, codeword.rowNumber, codeword.value)
					}
					row++
				}
				formatter.toString()
			}
		}
		6 -> {
			// Prints terms from the highest degree down. It omits zero terms, and omits a
			// coefficient of 1 except on the constant, so [3, 0, 1] gives 3x^2 + 1.
			val result = StringBuilder(getDegree() * 8)
			for (degree in getDegree() downTo 0) {
				var coefficient = getCoefficient(degree)
				if (coefficient != 0) {
					if (coefficient < 0) {
						result.append(" - ")
						coefficient = -coefficient
					} else if (result.length > 0) {
						result.append(" + ")
					}
					if (degree == 0 || coefficient != 1) {
						result.append(coefficient)
					}
					if (degree != 0) {
						if (degree == 1) {
							result.append('x')
						} else {
							result.append("x^")
							result.append(degree)
						}
					}
				}
			}
			result.toString()
		}
		9 -> va_2.a(v_2.a("TextSnippet{text='"), _context as String, '\'', ", rangeInSnippet=")
			.append(_aux as Range).append('}').toString()
		21 -> {
			// Produces the simple class name followed, in braces, by only the strengths that are
			// set, as lowercased name=value pairs separated by commas.
			val simpleName = TaggedHolder::class.java.simpleName
			val head = e0_2()
			val keyStrength = _context as Strength?
			val tail: e0_2
			if (keyStrength != null) {
				val value = AsciiCase.toLowerCase(keyStrength.toString())
				tail = e0_2()
				head.d = tail
				tail.c = value
				tail.b = "keyStrength"
			} else {
				tail = head
			}
			val valueStrength = _aux as Strength?
			if (valueStrength != null) {
				val value = AsciiCase.toLowerCase(valueStrength.toString())
				val entry = e0_2()
				tail.d = entry
				entry.c = value
				entry.b = "valueStrength"
			}
			val result = StringBuilder(32)
			result.append(simpleName)
			result.append('{')
			var entry = head.d as e0_2?
			var separator = ""
			while (entry != null) {
				val value = entry.c
				result.append(separator)
				val name = entry.b as String?
				if (name != null) {
					result.append(name)
					result.append('=')
				}
				// Array values are printed through deepToString with the outer brackets removed.
				if (value != null && value.javaClass.isArray) {
					val arrayString = Arrays.deepToString(arrayOf(value))
					result.append(arrayString, 1, arrayString.length - 1)
				} else {
					result.append(value)
				}
				entry = entry.d as e0_2?
				separator = ", "
			}
			result.append('}').toString()
		}
		else -> super.toString()
	}

	/**
	 * A stripped polynomial [5, 3] has degree 1, and the zero polynomial [0] reports degree 0.
	 */
	fun getDegree(): Int = (_aux as IntArray).size - 1

	/**
	 * When two threads race on a missing key, putIfAbsent keeps the first stored value and both
	 * callers get it, although defaultValue may still run more than once.
	 */
	fun <CACHE_KEY_CLASS : Any> getOrPut(clazz: KClass<CACHE_KEY_CLASS>, key: Any, defaultValue: () -> Any): Any {
		getCache(clazz).let { cacheMap ->
			return cacheMap[key] ?: defaultValue().let { value ->
				cacheMap.putIfAbsent(key, value) ?: value
			}
		}
	}

	fun imageRowToCodewordIndex(imageRow: Int): Int = imageRow - (_context as CodeBounds).minY

	/**
	 * Accepts x from 0 to width - 1 inclusive and y above 0 up to height - 1, so a point on row 0
	 * is rejected.
	 */
	fun isValid(point: ScanPoint): Boolean {
		val x = point.x
		if (x >= 0.0f) {
			val image = _context as BitGrid
			if (x <= image.width - 1) {
				val y = point.y
				if (y > 0.0f && y <= image.height - 1) {
					return true
				}
			}
		}
		return false
	}

	/**
	 * Relies on the constructor's stripping: only the zero polynomial [0] has a zero leading
	 * coefficient.
	 */
	fun isZero(): Boolean = (_aux as IntArray)[0] == 0

	/**
	 * An empty list returns false.
	 */
	open fun endsWithBreak(): Boolean {
		val segments = _aux as List<*>
		if (!segments.isEmpty()) {
			if (segments[segments.size - 1] is BreakSegment) {
				return true
			}
		}
		return false
	}
}
