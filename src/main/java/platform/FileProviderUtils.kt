package platform

import android.net.Uri
import androidx.core.content.FileProvider
import com.prirero.android.PrireRoApplication
import java.io.File

/** Content URIs for the app's own files, through the app's file provider ("<package>.provider"). */
object FileProviderUtils {
    @JvmStatic
    fun getUriForFile(file: File): Uri {
        val context = PrireRoApplication.instance
        return FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }
}
