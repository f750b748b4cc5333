package storage

import android.content.Context
import java.io.File

/**
 * The images of offline lead drafts, one file "<appEIDPID>-<id>.png" a draft in the app's files folder.
 */
class DraftImageStorage(val context: Context) {

    fun fileFor(appEIDPID: String, id: String): File? =
        File(context.filesDir, "$appEIDPID-$id.png").takeIf { it.exists() }

    fun removeImage(appEIDPID: String, id: String) {
        fileFor(appEIDPID, id)?.delete()
    }
}
