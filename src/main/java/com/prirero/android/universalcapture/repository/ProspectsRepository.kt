/*
 * Keeps prospect drafts on the device (form values plus a PNG image) and uploads their images
 * through an app-script call, publishing progress in a shared StateFlow. saveProspect writes the
 * bitmap and inserts a DraftData row. syncRenvoRio and syncPendingProspectImages then upload
 * through sendRenvoRioData and sendImage, and remove the image or the draft after a successful
 * upload. The init block follows the active event and recounts drafts whose image file exists, and
 * that count becomes the sync total. Files and rows are keyed by the active event's appEIDPID.
 */
package com.prirero.android.universalcapture.repository

import android.graphics.Bitmap
import storage.DraftImageStorage
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.universalcapture.db.DraftData
import app.sync.progress.SyncProgress
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ProspectsRepository(
    val event: PrireRoRepository,
    val prireRoDB: PrireRoDB,
    val draftsImageManager: DraftImageStorage,
    private val appScriptsExecutor: AppScriptsExecutor,
    scope: CoroutineScope,
) {

    /**
     * Holds done, total and syncing; the init block sets the total, and syncPendingProspectImages
     * sets done and syncing.
     */
    val mutableSyncState = MutableStateFlow(SyncProgress(0, 0, false))
    val syncState = mutableSyncState.asStateFlow()

    /**
     * Emits one Unit after the upload and the local image removal. A failed upload throws from
     * getOrThrow into the collector and leaves the image in place. Without an active event, the
     * flow completes without emitting.
     */
    fun syncRenvoRio(id: String): Flow<Unit> =
        if (!event.hasActiveEvent()) {
            emptyFlow()
        } else flow {

            val eventEIDPID = event.activeEvent.appEIDPID

            val imageFile = draftsImageManager.fileFor(eventEIDPID, id)

            sendRenvoRioData(id = id, imageFile = imageFile).getOrThrow()

            draftsImageManager.removeImage(eventEIDPID, id)
            emit(Unit)
        }

    suspend fun syncPendingProspectImages(): Result<Unit> = if (!event.hasActiveEvent()) {
        Result.failure(IOException("Event is not initialized"))
    } else {

        val eventEIDPID = event.activeEvent.appEIDPID
        val draftEntities = prireRoDB.dao().getDrafts(eventEIDPID)
        // Resets done to 0 but keeps the total computed by the init block.
        mutableSyncState.update { SyncProgress(0, it.total, true) }
        val list = mutableListOf<String>()
        try {
            for (entity in draftEntities) {
                val imageFile = draftsImageManager.fileFor(eventEIDPID, entity.id)
                // Failures are not rethrown, so the loop continues; only successful ids are
                // counted and queued for deletion.
                sendRenvoRioData(id = entity.id, imageFile = imageFile).onSuccess {
                    list.add(entity.id)
                    mutableSyncState.update { SyncProgress(it.done + 1, it.total, it.syncing) }
                }
            }

            // With a total of 3 and 2 uploads done, this throws and the catch turns it into a
            // failure.
            if (syncState.value.done == syncState.value.total) {
                Result.success(Unit)
            } else {
                throw IOException("At least one image was not synced")
            }
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // Drafts whose image was uploaded are removed even when the sync fails
            list.forEach { deleteDraft2(it) }
            // Clears done and syncing after success and after failure alike; the total is left
            // unchanged.
            mutableSyncState.update { SyncProgress(0, it.total, false) }
        }
    }

    suspend fun sendRenvoRioData(id: String, imageFile: File?): Result<Unit> {

        // A null file from fileFor fails without calling the script.
        imageFile ?: return Result.failure(IOException("no file"))

        // Discards the script's result, keeping only success or failure.
        return sendImage(id, imageFile).map {}
    }

    suspend fun sendImage(id: String, image: File): Result<Any> {
        val appScriptInfo = AppScriptInfo("prospects/upload-photo")
        // Copies any params already set, then adds the multipart flag, the prospect id and the
        // File.
        appScriptInfo.params = mutableMapOf<String, Any?>().apply {
            appScriptInfo.params?.let { putAll(it) }
            put("is_multipart_prospect_image", true)
            put("prospect_id", id)
            put("image", image)
        }

        return runCatching {
            // Only the first emission is taken; an empty flow becomes IOException("NO ID"), and
            // runCatching turns any throw into a failure.
            appScriptsExecutor.executeAppScriptFlow<Any>(appScriptInfo, false).firstOrNull() ?: throw IOException("NO ID")
        }
    }

    fun isImageUploadEnabled(): Boolean {
        if (!event.hasActiveEvent()) {
            return false
        }
        val leadsScanning = event.activeEvent.eventSettings["leads"]

        // Defaults to true when "leads" is missing, is not a map, or holds a non-Boolean flag; for
        // example, "false" as a string still yields true.
        return ((leadsScanning as? Map<*, *>)?.let {
            (it["image_upload_enabled"] as? Boolean)
        }) ?: true
    }

    suspend fun saveProspect(timestamp: Long, params: List<Pair<MetadataParam?, Any?>>?, image: Bitmap?, id: String): String? {
        if (!event.hasActiveEvent()) {
            return null
        }

        image ?: return null

        val appEIDPID = event.activeEvent.appEIDPID
        // Writes "<appEIDPID>-<id>.png" in filesDir; the return inside the inline also exits
        // saveProspect, after the partial file is deleted.
        val imageFile = File(draftsImageManager.context.filesDir, "$appEIDPID-$id.png").also { file ->
            try {
                file.outputStream().use { fOut ->
                    image.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                }
            } catch (e: IOException) {
                Timber.e(e)
                file.delete()
                return null
            }
        }.path

        imageFile ?: return null

        // Null keys or values become empty strings: (email param, null) gives "email" to "".
        val formData = (params ?: emptyList()).map { (it.first?.key ?: "") to (it.second?.toString() ?: "") }
        val draft = DraftData(
            appEidPid = appEIDPID,
            id = id,
            data = formData,
            timestamp = timestamp,
            image = imageFile,
        )
        prireRoDB.dao().insertDraft(draft)
        return imageFile
    }

    init {
        // transformLatest drops a pending draft query when the active event changes; a null event
        // emits nothing.
        prireRoDB.dao().getActiveEventFlow().transformLatest { event ->
            emit(event to prireRoDB.dao().getDrafts(event?.appEIDPID ?: return@transformLatest))
        }.onEach { value ->
            val (event, items) = value

            val images = event ?: return@onEach

            // Only drafts whose image file exists count toward the total.
            val pending = items.filter { draftData ->
                val file = draftsImageManager.fileFor(images.appEIDPID, draftData.id)
                file?.exists() ?: false
            }
            mutableSyncState.update { SyncProgress(it.done, pending.size, it.syncing) }
        }.launchIn(scope)
    }

    /**
     * With an image present, the row is deleted only if the file delete succeeds; with no image,
     * the row is deleted directly.
     */
    suspend fun deleteDraft2(id: String) {
        if (!event.hasActiveEvent()) {
            return
        }
        val appEIDPID = event.activeEvent.appEIDPID

        val imageFile = File(draftsImageManager.context.filesDir, "$appEIDPID-$id.png")
        if (imageFile.exists()) {
            imageFile.delete().takeIf { it }?.also {
                prireRoDB.dao().deleteDraft(appEIDPID, id)
            }
        } else {
            prireRoDB.dao().deleteDraft(appEIDPID, id)
        }
    }
}
