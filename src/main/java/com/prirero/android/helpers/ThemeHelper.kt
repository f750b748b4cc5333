/*
 * Turns color strings from theme JSON into Android color ints and applies them to views as
 * backgrounds, ripples, text colors and shadows. One shared instance comes from getInstance, and
 * building it reads two theme files from the app assets. eventTheme may be set later; once it is
 * non-null, defaultTheme and the navigation colors read it. All parsing goes through parseColor,
 * which caches its results; the OrDefault and OrNull wrappers turn empty, "null" or unparsable
 * input into a fallback. loadBackgroundImage hands each image to an ImageLoadTask after the
 * maximum GL texture size is first queried.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.opengl.EGL14
import android.opengl.GLES10
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.prirero.android.PrireRoApplication
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.JsonMapperProvider

import text.StringTable

import sync.loading.LoadingViewRefresher

import java.io.IOException

import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import app.i18n.AndroidUtils
import app.i18n.ImageLoadTask

import timber.log.Timber

/**
 * Singleton theme manager.
 *
 *
 * Parses theme colors and applies them to views.
 */
class ThemeHelper {

    // themes bundled in the app assets
    val containerTheme: EventTheme
    val theme: EventTheme

    /**
     * Set from outside this class; while it is null, defaultTheme reads the bundled theme.json
     * again on every access.
     */
    @JvmField var eventTheme: EventTheme? = null

    /**
     * Maps color strings to parsed ints. It is a concurrent map, so parseColor calls on different
     * threads can share it.
     */
    private val colorCache = ConcurrentHashMap<String, Int>()

    /**
     * Both files are read while the instance is built, so an IOException here stops construction.
     */
    init {
        containerTheme = loadTheme("container_theme.json")
        theme = loadTheme("theme.json")
    }

    /**
     * A missing or "null" font_color gives white, as does a value that fails to parse.
     */
    val navigationTitleColor: Int
        get() = parseColorOrDefault(
            Color.WHITE,
            defaultTheme.default.path("navigation_bar").path("title").path("font_color").asText()
        )

    val navigationBackgroundColor: Int
        get() = parseColorOrDefault(
            Color.WHITE,
            defaultTheme.default.path("navigation_bar").path("background_color").asText()
        )

    /**
     * Uses the background color unless it is white, and in that case the title color. A bar with
     * no background_color therefore falls back to its title color, because an absent value also
     * parses as white.
     */
    fun getNavigationColor(): Int {
        return if (navigationBackgroundColor != Color.WHITE)
            navigationBackgroundColor
        else
            navigationTitleColor
    }

    val defaultTheme: EventTheme
        get() {
            if (eventTheme == null) {
                try {
                    return loadTheme("theme.json")
                } catch (e: IOException) {
                    Timber.d(e, "Unable to load bundle theme")
                }

            }
            return eventTheme!!
        }

    /**
     * Example: parseColorOrDefault(Color.WHITE, "null") returns WHITE without parsing, and "#zz"
     * returns WHITE after the thrown exception is logged.
     */
    fun parseColorOrDefault(defaultColor: Int, colorStr: String?): Int {
        var defaultColor = defaultColor
        if (!ThemeHelper.isEmptyOrNull(colorStr)) {
            try {
                defaultColor = parseColor(colorStr)
            } catch (e: Exception) {
                Timber.w("Can't parse string color: $colorStr; use default color: $defaultColor")
            }

        }

        return defaultColor
    }

    fun parseColorOrNull(colorStr: String?): Int? {
        if (!ThemeHelper.isEmptyOrNull(colorStr)) {
            try {
                return parseColor(colorStr)
            } catch (e: Exception) {
                Timber.w("Can't parse color's string: $colorStr")
            }

        }

        return null
    }

    /**
     * Throws IllegalArgumentException for null or unparsable input; parseColorOrDefault and
     * parseColorOrNull catch it.
     */
    fun parseColor(color: String?): Int {
        requireNotNull(color) { "Color can't be null" }

        var color = color

        if (colorCache.containsKey(color)) {
            return colorCache[color]!!
        }


        // expand short forms:
        // #RGB -> #RRGGBB
        // #ARGB -> #AARRGGBB
        if (color.length == 4) {
            // Example: "#F0A" becomes "#FF00AA", which the length check below sends to
            // Color.parseColor.
            color =
                    "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3]
        }

        if (color.length == 5) {
            // Example: "#8F0A" becomes "#88FF00AA", with the alpha pair first as Android expects.
            color =
                    "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3] + color[4] + color[4]
        }


        // everything is ok and color is formatted using android standard
        if (color.length == 9 || color.length == 7) {

            val parsedColor = Color.parseColor(color)
            // The value is cached under the expanded string, so "#FF00AA" hits the cache on later
            // calls.
            colorCache[color] = parsedColor

            return parsedColor
        }

        // fall back to pattern based parsing of hex and decimal components
        var matcher = hexColorPattern.matcher(color)
        // The hex pattern matches only upper-case digits A-F. The functional pattern is tried on
        // the lower-cased string.
        var hex = false

        if (matcher.matches()) {
            hex = true
        } else {
            matcher = functionalColorPattern.matcher(color.toLowerCase())

            if (matcher.matches().not()) {
                throw IllegalArgumentException("Unable to parse color for string: $color")
            }
        }

        var alpha = false

        // In hex mode a non-empty fifth group means four pairs were given, and the first pair is
        // then alpha.
        if (matcher.groupCount() >= 5 && matcher.group(5) != null && matcher.group(5) != "") {
            alpha = true
        }

        // alpha offset: in hex mode the alpha pair comes first and shifts the rgb groups
        var aOff = 0
        var `as` = 255f

        if (alpha) {
            val aStr: String

            // hex mode uses 00..ff as alpha value range
            if (hex) {
                aStr = matcher.group(2)
                // Hex alpha is read as 00..ff, so "80" gives 128.
                `as` = aStr.toInt(radix = 16).toFloat()
                if (`as` < 0 || `as` > 255) {
                    `as` = 255f
                }
                // Shifts the red, green and blue lookups one group along, past the alpha pair.
                aOff = 1
            } else {
                aStr = matcher.group(5)

                // Example: a decimal alpha of 0.5 is scaled to 127.5 and truncated to 127 by toInt
                // below.
                `as` = aStr.toFloat()

                if (`as` > 0 && `as` < 1) {
                    `as` *= 255f
                }
            }
        }

        var red: Float
        var green: Float
        var blue: Float

        if (hex) {
            // With no alpha, groups 2-4 are red, green and blue; with alpha, groups 3-5 are.
            red = matcher.group(aOff + 2).toInt(radix = 16).toFloat()
            green = matcher.group(aOff + 3).toInt(radix = 16).toFloat()
            blue = matcher.group(aOff + 4).toInt(radix = 16).toFloat()
        } else {
            // Example: a component of 0.5 is scaled to 127.5, while 128 is kept as it is.
            red = matcher.group(aOff + 2).toFloat()
            green = matcher.group(aOff + 3).toFloat()
            blue = matcher.group(aOff + 4).toFloat()

            // fractional components are scaled to 0..255
            if (red > 0 && red < 1) {
                red *= 255f
            }
            if (green > 0 && green < 1) {
                green *= 255f
            }
            if (blue > 0 && blue < 1) {
                blue *= 255f
            }
        }

        // out of range components fall back to 255
        val parsedColor = Color.argb(
            `as`.toInt(),
            (if (red >= 0 && red <= 255) red else 255f).toInt(),
            (if (green >= 0 && green <= 255) green else 255f).toInt(),
            (if (blue >= 0 && blue <= 255) blue else 255f).toInt()
        )
        // Pattern-parsed colors are cached under the string as given.
        colorCache[color] = parsedColor

        return parsedColor
    }

    fun setBackgroundColor(view: View?, colorStr: String?) {
        // An empty, "null" or unparsable string gives a transparent background.
        val bg = parseColorOrDefault(Color.TRANSPARENT, colorStr)
        if (view != null) view.setBackgroundColor(bg)
    }

    fun applyRippleBackground(mainColorStr: String, rippleColorStr: String, view: View) {
        val mainColor = parseColorOrDefault(Color.TRANSPARENT, mainColorStr)

        if (!ThemeHelper.isEmptyOrNull(rippleColorStr)) {
            val rippleColor = intArrayOf(parseColorOrDefault(Color.TRANSPARENT, rippleColorStr))

            // A single empty state set matches every state, so the ripple always uses the one
            // color.
            val states = arrayOf(IntArray(0))
            val colorStateList = ColorStateList(states, rippleColor)
            val rippleContent = ColorDrawable(mainColor)
            val rippleMask = null
            val rippleDrawable = RippleDrawable(colorStateList, rippleContent, rippleMask)
            view.background = rippleDrawable
        } else {
            // With no ripple color, only the plain main color is applied.
            setBackgroundColor(view, mainColorStr)
        }
    }

    fun loadBackgroundImage(
        bgPath: String?,
        pressedPath: String?,
        view: View?,
        providedTheme: EventTheme?,
        viewRefresher: LoadingViewRefresher?
    ) {
        if (bgPath == null) {
            return
        }
        if (view == null) {
            return
        }

        // A theme passed in takes precedence over the shared eventTheme.
        val eventTheme = providedTheme ?: this.eventTheme

        if (maxTextureSize == null) {
            // query the maximum texture size once through a temporary GL context; 0 if that fails
            maxTextureSize = try {
                val egl = EGLContext.getEGL() as EGL10
                val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

                val version = IntArray(2)
                egl.eglInitialize(display, version)

                val configAttr = intArrayOf(
                    EGL10.EGL_COLOR_BUFFER_TYPE,
                    EGL10.EGL_RGB_BUFFER,
                    EGL10.EGL_LEVEL,
                    0,
                    EGL10.EGL_SURFACE_TYPE,
                    EGL10.EGL_PBUFFER_BIT,
                    EGL10.EGL_NONE
                )

                val configs = arrayOfNulls<EGLConfig>(1)
                val config = IntArray(1)
                egl.eglChooseConfig(display, configAttr, configs, 1, config)
                val eglConfig = configs[0]
                val surfaceAttr = intArrayOf(
                    EGL10.EGL_WIDTH,
                    64,
                    EGL10.EGL_HEIGHT,
                    64,
                    EGL10.EGL_NONE
                )

                // A 64x64 offscreen pbuffer gives the context a surface to be made current on,
                // which glGetIntegerv needs.
                val surface = egl.eglCreatePbufferSurface(display, eglConfig, surfaceAttr)
                val attrList = intArrayOf(
                    EGL14.EGL_CONTEXT_CLIENT_VERSION,
                    1,
                    EGL10.EGL_NONE
                )

                val context =
                    egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrList)
                egl.eglMakeCurrent(display, surface, surface, context)
                val maxSize = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0)
                // Unbinds the context before the surface, the context and the display are
                // released.
                egl.eglMakeCurrent(
                    display,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT
                )
                egl.eglDestroySurface(display, surface)
                egl.eglDestroyContext(display, context)
                egl.eglTerminate(display)

                maxSize[0]
            } catch (ex: Exception) {
                0
            }

        }

        val task = ImageLoadTask(this, view, eventTheme, viewRefresher)
        task.imagePath = bgPath
        task.pressedPath = pressedPath
        task.execute()
    }

    fun setDrawableColor(drawable: GradientDrawable, colorStr: String?) {
        if (ThemeHelper.isEmptyOrNull(colorStr)) return

        val color = parseColorOrNull(colorStr)

        if (color == null) {
            Timber.w("main color for drawable was not set")
            return
        }

        drawable.setColor(color)
    }

    fun setTextColors(mainColorStr: String, pressedColorStr: String, view: TextView) {
        if (TextUtils.isEmpty(mainColorStr)) {
            return
        }

        val mainColor = parseColorOrDefault(Color.BLACK, mainColorStr)

        if (!TextUtils.isEmpty(pressedColorStr)) {
            val pressedColor = parseColorOrDefault(Color.BLACK, pressedColorStr)

            // ColorStateList takes the first entry that matches, so pressed or selected text gets
            // the pressed color, and the empty last entry catches every other state.
            val colors = intArrayOf(pressedColor, pressedColor, mainColor)
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            )
            val colorList = ColorStateList(states, colors)
            view.setTextColor(colorList)
        } else {
            view.setTextColor(mainColor)
        }
    }

    fun setTextShadow(colorStr: String?, offsetStr: String?, view: TextView) {
        if (TextUtils.isEmpty(colorStr)) {
            return
        }

        try {
            val rawColor = parseColorOrNull(colorStr) ?: return

            val color = rawColor

            // The offset is read as "x,y"; with no offset string both parts default to "0".
            val parts = offsetStr?.split(",".toRegex())
                ?.toTypedArray() ?: arrayOf("0", "0")

            // Non-integer parts throw here. The catch below then logs the error, and no shadow is
            // set.
            val xOffset = parts[0].toInt().toFloat()
            val density = AndroidUtils.density
            val yOffset = parts[1].toInt().toFloat()
            // offsets are scaled by the screen density
            view.setShadowLayer(
                1.5f,
                (xOffset * density).toInt().toFloat(),
                (yOffset * density).toInt().toFloat(),
                color
            )
        } catch (e: Exception) {
            Timber.w("Unable to parse text shadow information")
        }

    }

    companion object {

        /**
         * Shared by all instances, and filled in the first time loadBackgroundImage runs.
         */
        internal var maxTextureSize: Int? = null

        private val functionalColorPattern = Pattern.compile(StringTable.get(2147))

        private val hexColorPattern = Pattern.compile("(#)([0-9A-F]{0,2})?([0-9A-F]{0,2})([0-9A-F]{0,2})([0-9A-F]{0,2})")

        /**
         * Captures the four numbers in names containing "_r" followed by four x-separated
         * integers, such as "bg_r1x2x3x4".
         */
        internal val resourcePattern = Pattern.compile(".*_r(\\d+)x(\\d+)x(\\d+)x(\\d+).*")

        private var instance: ThemeHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ThemeHelper {
            if (ThemeHelper.instance == null) {
                ThemeHelper.instance = ThemeHelper()
            }

            return ThemeHelper.instance!!
        }

        @Throws(IOException::class)
        fun loadTheme(theme: String): EventTheme {
            val mapper = JsonMapperProvider.provide()
            val stream = PrireRoApplication.instance.resources.assets.open(theme)
            // The tree is read with the mapper from JsonMapperProvider and wrapped in an
            // EventTheme.
            val result = EventTheme(mapper.readTree(stream), true)
            stream.close()
            return result
        }

        fun isEmptyOrNull(str: String?): Boolean {
            // Treats the literal text "null" like an empty string, as Jackson's asText returns
            // "null" for a JSON null.
            return TextUtils.isEmpty(str) || "null" == str
        }

    }
}
