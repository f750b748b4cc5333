/*
 * Reads a nullable, nested config map to find each capture section's metadata fields and script
 * endpoint, then submits captured prospect data through the app-script executor. sendProspectData
 * calls sendProspectTextData first, and only a non-empty prospect id from that call leads to
 * storeProspectData and a background image upload. A successful OCR submission also records the
 * chosen field keys in encrypted preferences through saveOcrFields. When config is null, lookups
 * return empty values and submissions go to an empty endpoint.
 */
package com.prirero.android.universalcapture

import android.content.SharedPreferences
import android.graphics.Bitmap
import app.services.AppContainer
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.attendancescanner.metadata.MetadataManager
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.universalcapture.repository.MetadataParamField
import com.prirero.android.universalcapture.repository.ProspectsRepository
import com.fasterxml.jackson.core.JsonProcessingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import text.StringTable
import monitoring.SharedEventBus
import org.joda.time.DateTime
import java.io.File
import java.io.IOException

/**
 * Expects config to hold one map per section key, such as "qr_scanner", "ocr_scanner",
 * "manual_input" and "complete_profile". Each section map may carry "endpoint", "metadata" and
 * "metadata_document".
 */
class UniversalCaptureRepository(
    val config: Map<String, Any>?,
) {
    private val repository: PrireRoRepository = AppContainer.domainManager
    private val metadataManager: MetadataManager = MetadataManager(AppContainer.userSessionServiceProvider())
    private val sharedPreferences: SharedPreferences = AppContainer.createEncryptedPrefs(StringTable.get(343))
    val prospectsRepository: ProspectsRepository = AppContainer.lazyDependency20.value as ProspectsRepository
    private val appScriptsExecutor: AppScriptsExecutor = AppContainer.appScriptsExecutorProvider()
    private val qrScanHandler: ScanResultLoader = ScanResultLoader(appScriptsExecutor)
    private val appScope: CoroutineScope = AppContainer.scope
    val dataDogManager: SharedEventBus = AppContainer.sharedEventBus

    /**
     * OCR reads "ocr_scanner", MUI reads "manual_input", and every other field reads
     * "complete_profile". Each metadata entry becomes a (key, required) pair, with a missing key
     * giving "" and a missing flag giving false. Params with a blank keyName are dropped from the
     * result.
     */
    fun getMetadataParams(field: MetadataParamField): List<MetadataParam> {
        val config = config ?: return emptyList()

        val section = when (field) {
            MetadataParamField.OCR -> OCR_SCANNER
            MetadataParamField.MUI -> MANUAL_CAPTURE
            else -> COMPLETE_PROFILE
        }
        // If the section is absent or is not a map, sectionMap is null, so the metadata list is
        // empty and the document name is "".
        val sectionMap = config[section] as? Map<String, Any>
        val metadata = sectionMap?.get("metadata") as? List<Map<String, Any>> ?: emptyList()

        return metadataManager.buildMetaDataLabelForProspect(
            metadata.map { map ->
                Pair(
                    map["key"] as? String ?: "",
                    map["required"] as? Boolean ?: false,
                )
            },
            repository.getActiveEvent().metadata,
            sectionMap?.get("metadata_document") as? String ?: "",
        ).filter { param -> param.keyName.isNotBlank() }
    }

    /**
     * Returns "" when config is null, when "qr_scanner" is not a map, or when "belritra" is not a
     * string.
     */
    fun getBelritraKey(): String {
        val config = config ?: return ""
        val info =
            config[QR_SCANNER] as? Map<String, Any>
                ?: return ""
        return info["belritra"] as? String ?: ""
    }

    /**
     * Stores the selection's keys as a JSON array under "OcrFieldsSelection". A pair with a null
     * param stores "", so positions stay aligned with the selection. Settings are written only
     * when non-null, so a null leaves earlier settings untouched. The two edits are applied
     * separately.
     */
    @Throws(JsonProcessingException::class)
    fun saveOcrFields(
        selection: List<Pair<MetadataParam?, String>>,
        settings: List<MetadataParam>?,
    ) {
        val selectedKeys =
            selection.map {
                it.first?.key ?: ""
            }
        sharedPreferences.edit().putString("OcrFieldsSelection",
            PrireRoRepository.objectMapper.writeValueAsString(selectedKeys)).apply()

        if (settings != null) {
            sharedPreferences.edit().putString("OcrFieldsSettings",
                PrireRoRepository.objectMapper.writeValueAsString(settings.map { it.key })).apply()
        }
    }

    /**
     * Builds a script from "qr_scanner.endpoint" and adds the scanned text under "data". Any
     * same-named param already on the script is replaced. Without an endpoint, it returns an
     * IOException failure and makes no call.
     */
    suspend fun scanQrCode(data: String): Result<Any?> {
        val endpoint = (config?.get(QR_SCANNER) as? Map<*, *>)?.get("endpoint") as? String
        if (endpoint != null) {
            val script = AppScriptInfo(endpoint)
            script.params =
                buildMap {
                    script.params?.let { putAll(it) }
                    put("data", data)
                }
            return qrScanHandler.fetchScanResult(script)
        }
        return Result.failure(IOException("Missing endpoint"))
    }

    suspend fun sendProspectData(
        isDraft: Boolean,
        field: MetadataParamField,
        capturedFields: List<Pair<MetadataParam?, String>>,
        image: Bitmap?,
        capturedCodes: List<*>?,
    ): Result<Any?> {
        val textResult = sendProspectTextData(isDraft, field, capturedFields, capturedCodes)
        // prospectId is null both on failure and when the script emitted nothing.
        val prospectId = if (textResult.isFailure) null else textResult.getOrNull()

        // The upload runs in the app scope, so it outlives the caller and its outcome never
        // reaches the returned Result. An image that could not be saved is not uploaded.
        if (image != null && !prospectId.isNullOrEmpty() && prospectsRepository.isImageUploadEnabled()) {
            val file = storeProspectData(prospectId, capturedFields, image)
            if (file != null) appScope.launch {
                sendRenvoRio(prospectsRepository, prospectId, file)
            }
        }

        // On success the prospect id is discarded and callers receive only Unit.
        return if (textResult.isSuccess) {
            Result.success(Unit)
        } else {
            Result.failure(textResult.exceptionOrNull()!!)
        }
    }

    /**
     * In draft mode, each non-blank value is sent untrimmed as {"data", "field"}, and "field" is
     * left out when the param is null. Otherwise only keyed, non-blank values are sent, trimmed,
     * as key→value, and a repeated key keeps its last value. For example, [(A,"  x
     * "),(null,"y"),(B," ")] gives the draft [{data:"  x ",field:A},{data:"y"}] and the final
     * {A:"x"}.
     */
    suspend fun sendProspectTextData(
        isDraft: Boolean,
        field: MetadataParamField,
        capturedFields: List<Pair<MetadataParam?, String>>,
        capturedCodes: List<*>?,
    ): Result<String?> {
        val endpoint =
            (config?.get(
                when (field) {
                    MetadataParamField.OCR -> OCR_SCANNER
                    MetadataParamField.MUI -> MANUAL_CAPTURE
                    else -> COMPLETE_PROFILE
                },
            ) as? Map<*, *>)?.get("endpoint") as? String ?: ""
        val script = AppScriptInfo(endpoint)
        val map = HashMap<String, Any>()
        val data =
            if (isDraft) {
                capturedFields.filter { param -> param.second.isNotBlank() }.map { entry ->
                    mutableMapOf<String, Any>("data" to entry.second).apply {
                        entry.first?.let { param ->
                            put("field", param.key ?: "")
                        }
                    }
                }
            } else {
                capturedFields
                    .filter { param -> !param.first?.key.isNullOrBlank() && param.second.isNotBlank() }
                    .associate { entry ->
                        Pair(entry.first?.key ?: "", entry.second.trim())
                    }
            }

        if (capturedCodes != null) {
            map[CAPTURED_CODES] = capturedCodes
        }
        map[if (isDraft) DRAFT_DATA else DATA] = data
        // Every field other than MUI, including complete profile, is sent as "ocr".
        map[CAPTURE_TYPE] =
            when (field) {
                MetadataParamField.OCR -> CAPTURE_TYPE_OCR
                MetadataParamField.MUI -> CAPTURE_TYPE_MANUAL
                else -> CAPTURE_TYPE_OCR
            }
        script.params = map
        // The error handler rethrows, so any executor error becomes a failure below. Only the
        // first emission is used.
        return try {
            val result =
                appScriptsExecutor.executeAppScriptFlow<Any>(
                    script,
                    false,
                ) {
                    throw it
                }.firstOrNull()
            // A non-null result gives its "prospect_id", or "" if none is present. If
            // saveOcrFields throws, the whole call returns a failure even though the script
            // succeeded.
            val prospectId =
                if (result != null) {
                    if (field == MetadataParamField.OCR) {
                        saveOcrFields(capturedFields, getMetadataParams(field))
                    }
                    (result as? Map<*, *>)?.get(PROSPECT_ID) as? String ?: ""
                } else {
                    null
                }
            Result.success(prospectId)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun storeProspectData(
        prospectId: String,
        capturedFields: List<*>?,
        bitmap: Bitmap?,
    ): File? {
        // Returns null when both inputs are null or when the prospect was not saved.
        if (capturedFields == null && bitmap == null) return null
        // The current time in milliseconds is passed to saveProspect alongside the prospect id.
        val millis = DateTime.now().millis
        // The cast is unchecked, so elements are only checked when saveProspect reads them as
        // pairs.
        val path = prospectsRepository.saveProspect(millis, capturedFields as List<Pair<MetadataParam?, Any?>>?, bitmap, prospectId)
        return path?.let { File(it) }
    }

    /**
     * These keys are shared between config lookups and the script payload, so renaming one changes
     * what the server receives.
     */
    private companion object {
        const val QR_SCANNER = "qr_scanner"
        const val OCR_SCANNER = "ocr_scanner"
        const val MANUAL_CAPTURE = "manual_input"
        const val COMPLETE_PROFILE = "complete_profile"
        const val DATA = "data"
        const val DRAFT_DATA = "draft_data"
        const val CAPTURED_CODES = "captured_codes"
        const val CAPTURE_TYPE = "capture_type"
        const val CAPTURE_TYPE_OCR = "ocr"
        const val CAPTURE_TYPE_MANUAL = "manual"
        const val PROSPECT_ID = "prospect_id"
    }
}
