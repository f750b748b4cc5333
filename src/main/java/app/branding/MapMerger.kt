package app.branding

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.geometry.Size
import java.nio.ByteBuffer

/** Map merging, drawable loading, buffer copying and sizes. */
object MapMerger {

    /** base with the entries of over laid on it; over wins where both hold a key. */
    @JvmStatic
    fun <K, V> merge(base: Map<K, V>, over: Map<K, V>): Map<K, V> = base + over

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? = getDrawable(context, id)

    /** Copies all of src into dst from their starts; both are left rewound. */
    @JvmStatic
    fun copy(dst: ByteBuffer, src: ByteBuffer) {
        src.rewind()
        dst.rewind()
        dst.put(src)
        dst.rewind()
        src.rewind()
    }

    @JvmStatic
    fun size(width: Float, height: Float): Size = Size(width, height)
}
