package toolkit

import android.content.Context
import android.net.Uri
import java.io.File

object VideoUtils {
    /**
     * Writes the video at [uri] as an mp4 file under [directory] for upload and returns it. The
     * build has no video transcoder, so the stream is copied as is: [width] x [height] (the
     * requested output size) is not applied.
     */
    @JvmStatic
    fun compressVideo(context: Context, uri: Uri, directory: String, width: Int, height: Int): File {
        val file = File(directory, "video_${System.currentTimeMillis()}.mp4")
        file.parentFile?.mkdirs()
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
