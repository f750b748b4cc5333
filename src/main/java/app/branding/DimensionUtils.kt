package app.branding

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.Uri
import com.google.android.material.resources.MaterialResources
import io.noties.markwon.image.ImageProps
import java.io.File
import java.io.InputStream
import kotlin.math.roundToInt

/** Unit conversions, file helpers and the image props of the markdown renderer. */
object DimensionUtils {

    @JvmField
    val DESTINATION = ImageProps.DESTINATION

    @JvmField
    val REPLACEMENT_TEXT_IS_LINK = ImageProps.REPLACEMENT_TEXT_IS_LINK

    @JvmField
    val IMAGE_SIZE = ImageProps.IMAGE_SIZE

    @JvmStatic
    fun dpToPxFloat(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = dpToPxFloat(dp.toFloat(), context).roundToInt()

    /** The colour state list at index of the attributes, resolved against the theme of context. */
    @JvmStatic
    fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? =
        MaterialResources.getColorStateList(context, attributes, index)

    /** Deletes everything inside dir; dir itself stays. */
    @JvmStatic
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun fileToUri(file: File): Uri = Uri.fromFile(file)

    /** Writes the stream to fileName in dir (made when missing) and closes it. */
    @JvmStatic
    fun writeStreamToFile(input: InputStream, fileName: String, dir: File): File {
        dir.mkdirs()
        val file = File(dir, fileName)
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return file
    }

    @JvmStatic
    fun createCacheSubDirFile(input: InputStream, cacheDir: File, fileName: String): File =
        writeStreamToFile(input, fileName, cacheDir)
}

/** This many dp in pixels of the system display. */
val Int.dip: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
