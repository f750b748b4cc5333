/*
 * Turns a map of screen parameters into a LeadDetailsState for a lead or prospect details screen
 * and publishes it on a StateFlow. It also keeps the locally edited field values, runs enrichment
 * lookups, and saves the entered values through an app script. start must be called first: it
 * stores the map that every private getter reads through param, rebuilds the state in a coroutine
 * and seeds the local data. After a successful save, the first response map is passed back into
 * start, so the screen is rebuilt from what the server returned. stop clears the map and the
 * state.
 */
package com.prirero.android.leads.data

import com.prirero.android.PrireRoApplication
import com.prirero.android.api.ApiUrls
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.attendancescanner.metadata.MetadataManager
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.metadata.MetadataType
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.leads.data.model.Lookup
import com.prirero.android.leads.data.model.SearchKey
import com.prirero.android.leads.list.data.model.LeadLookupData
import com.prirero.android.leads.list.data.model.LeadLookupResult
import com.prirero.android.leads.list.data.model.ListRepresentation
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.universalcapture.repository.ProspectsRepository
import com.prirero.android.utils.JsonMapperProvider
import app.services.AppContainer
import renvorio.LocalRenvoRio
import renvorio.RenvoRio
import renvorio.RemoteRenvoRio
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each dependency defaults to the instance resolved from AppContainer, so callers only pass them
 * to substitute their own.
 */
class LeadDetailsRepository(
    private val metadataManager: MetadataManager = MetadataManager(AppContainer.userSessionServiceProvider()),
    private val prospectsRepository: ProspectsRepository = AppContainer.lazyDependency20.value as ProspectsRepository,
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
    private val appScriptsExecutor: AppScriptsExecutor = AppContainer.appScriptsExecutorProvider(),
) {

    /**
     * Raw parameters for the current screen. Every getter reads this map, start replaces it and
     * stop empties it.
     */
    private var params: Map<String, Any?> = mapOf()

    // region LeadDetailsState
    val leadDetailsState: MutableStateFlow<LeadDetailsState> =
        MutableStateFlow(LeadDetailsState())

    /**
     * Created with no replay, so a title emitted while nothing is collecting is dropped and not
     * delivered later.
     */
    private val _profileEnrichmentFlow = MutableSharedFlow<String>()
    val profileEnrichmentFLow = _profileEnrichmentFlow.asSharedFlow()

    /**
     * Field values being edited. start seeds them from the data param, enrichProfile merges into
     * them and storeLocalData replaces them whole.
     */
    private val _localData = MutableStateFlow<Map<String, String>>(emptyMap())
    val localData = _localData.asStateFlow()

    // endregion

    val lookupResults = MutableStateFlow<List<LeadLookupResult>?>(null)

    // region LookupState
    private fun getActionTitle() = AppContainer.userSessionServiceProvider().translate(param<String>(ACTION_TITLE) ?: "")

    /**
     * The id param comes first, then the header's id, then an empty string. For example, with no
     * id param and a header of {id: "p7"}, the result is "p7".
     */
    private fun getId() = param<String>(PROSPECT_ID) ?: getHeader()[ID] as? String ?: ""

    private fun getHeader() = param<Map<String, Any>>(HEADER) ?: mapOf()

    private fun getEndpoint() = param<String>(ENDPOINT) ?: ""

    /**
     * Keeps only each draft entry's data value; entries without one are dropped.
     */
    private fun getDraftData() =
        (param<List<Map<String, String>>>(PARAM_DRAFT_DATA) ?: listOf()).mapNotNull { it[DATA] }

    private fun getData() = param<Map<String, String>>(DATA) ?: mapOf()

    /**
     * Without an active event, no metadata fields are shown. Each metadata entry becomes a key and
     * required-flag pair, with a missing key read as "" and a missing flag as false.
     */
    private fun getMetadataParams() =
        if (repository.hasActiveEvent()) {
            val metaDataParams = param<List<Map<String, Any?>>>(METADATA) ?: emptyList()
            val pairs = metaDataParams.map {
                (it[KEY] as? String ?: "") to (it["required"] as? Boolean ?: false)
            }
            val documentName = param<String>(METADATA_DOCUMENT) ?: ""

            metadataManager.buildMetaDataLabelForProspect(
                pairs,
                repository.activeEvent.metadata,
                documentName
            )
                .filter { it.keyName.isNotBlank() }
                // In read-only mode only fields that already have a value are shown
                .filter { !isReadOnlyMode() || !getData()[it.key].isNullOrEmpty() }
        } else {
            emptyList()
        }

    private fun getTitle() = AppContainer.userSessionServiceProvider().translate(param<String>(TITLE) ?: "")

    /**
     * This is suspend because the local image is read from the draft DAO. A remote image needs
     * both photo_id and the attachment name. A local draft image is used only when there is no
     * photo_id. Any other case gives null.
     */
    private suspend fun getRenvoRio(): RenvoRio? =
        if (repository.hasActiveEvent()) {
            val imageAttachment = param<String?>(PROSPECT_IMAGE)
            val id = param<String?>(PHOTO_ID)
            // The draft is looked up by the header id, and only when the prospects repository also
            // has an active event.
            val localImageAttachment = (getHeader()[ID] as? String)?.let {
                if (prospectsRepository.event.hasActiveEvent()) {
                    prospectsRepository.prireRoDB.dao()
                        .getDraft(prospectsRepository.event.activeEvent.appEIDPID, it)?.image
                } else {
                    null
                }
            }
            when {
                id != null && imageAttachment != null -> RemoteRenvoRio(
                    ApiUrls.attachmentUrl(
                        repository.activeEvent.nodeUrl,
                        repository.activeEvent.eid,
                        id,
                        imageAttachment
                    )
                )
                id == null && localImageAttachment != null -> LocalRenvoRio(localImageAttachment)
                else -> null
            }
        } else {
            null
        }

    /**
     * Lookups are hidden when the screen is read-only or editing a draft. An entry without a
     * string id is skipped, as is any search key missing a label or key.
     */
    private fun getLookups(): List<Lookup> {
        return if (isReadOnlyMode() || isEditDraft()) {
            emptyList()
        } else {
            val parsedLookups = (param<List<Map<String, Any>>>(LOOKUPS)).orEmpty()
                .mapNotNull { lookupData ->
                    val id = (lookupData[ID] as? String) ?: return@mapNotNull null
                    val title = (lookupData[TITLE] as? String) ?: ""
                    val actionTitle = (lookupData[ACTION_TITLE] as? String) ?: ""
                    val isComplete = (lookupData[COMPLETE] as? Boolean) ?: false
                    val fieldsToPopulate = (lookupData[FIELDS_TO_POPULATE] as? List<String>) ?: listOf()
                    val searchKeysList =
                        (lookupData[SEARCH_KEYS] as? List<Map<String, Any>>).orEmpty().mapNotNull inner@{ searchKey ->
                            val keyLabel = (searchKey[LABEL] as? String) ?: return@inner null
                            val key = (searchKey[KEY] as? String) ?: return@inner null
                            val value = (searchKey[VALUE] as? String) ?: ""
                            // Each search key becomes a String-typed metadata field with a
                            // translated label, so it can be shown like any other input.
                            val keyMetadata = MetadataParam(
                                key,
                                AppContainer.userSessionServiceProvider().translate(keyLabel),
                                "",
                                MetadataType.String,
                                null
                            )
                            SearchKey(
                                metadataParam = keyMetadata,
                                value = value
                            )
                        }
                    Lookup(
                        id = id,
                        title = AppContainer.userSessionServiceProvider().translate(title),
                        actionTitle = AppContainer.userSessionServiceProvider().translate(actionTitle),
                        isComplete = isComplete,
                        fieldsToPopulate = fieldsToPopulate,
                        searchKeys = searchKeysList
                    )
                }
            parsedLookups
        }
    }

    /**
     * The form's nav_id selects a navigation document from the application attributes, and the
     * form's own entries are then laid over it, so form keys win. Any failed cast or conversion
     * along the way gives null.
     */
    private fun getWebViewNavDoc(): WebViewNavDoc? = runCatching {
        val form = param<Map<String, Any>?>(FORM) ?: return@runCatching null
        val attributes = (form["nav_id"] as? String)
            ?.let { navId -> PrireRoApplication.instance.attributes[navId] as Map<String, Any?>? }
            ?.let { navDoc ->
                navDoc.toMutableMap().apply { putAll(form) }
            }

        JsonMapperProvider.objectMapper().convertValue(attributes, WebViewNavDoc::class.java)
    }.getOrNull()

    /**
     * The screen counts as complete unless is_complete is explicitly false. A missing flag counts
     * as complete, and read-only and draft-edit screens are always complete.
     */
    private fun isComplete() = param<Boolean>(COMPLETE) != false || isReadOnlyMode() || isEditDraft()

    private fun isProspectImagesUploadEnabled() = prospectsRepository.isImageUploadEnabled()

    /**
     * The screen is read-only only when editable is explicitly false; a missing flag means
     * editable.
     */
    private fun isReadOnlyMode() = param<Boolean>(EDITABLE) == false

    /**
     * Any draft_data list, even an empty one, marks a draft edit.
     */
    private fun isEditDraft() = param<List<*>>(PARAM_DRAFT_DATA) != null

    private fun isScannedByMe() = param<String>(SCANNED_BY) == ME

    /**
     * Takes a snapshot of the current params. It is called inside a coroutine because getRenvoRio
     * suspends.
     */
    private suspend fun mapParamsToState() = LeadDetailsState(
        title = getTitle(),
        actionTitle = getActionTitle(),
        renvoRio = getRenvoRio(),
        metadataParams = getMetadataParams(),
        header = getHeader(),
        lookups = getLookups(),
        data = getData(),
        draftData = getDraftData(),
        isEditDraft = isEditDraft(),
        isEditProspect = isEditProspect(),
        isReadOnlyMode = isReadOnlyMode(),
        isComplete = isComplete(),
        id = getId(),
        isProspectImagesUploadEnabled = isProspectImagesUploadEnabled(),
        isScannedByMe = isScannedByMe(),
        webviewNavDoc = getWebViewNavDoc()
    )
    // endregion

    suspend fun enrichProfile(lookup: Lookup?, values: Map<String, String>) {
        // A null lookup does nothing. Only the fields named in fieldsToPopulate are merged,
        // overwriting current values. For example, fields [email] with values {email: a, phone: b}
        // add only email = a, and the lookup title is then emitted.
        lookup ?: return
        _localData.update {
            it + values.filterKeys { it in lookup.fieldsToPopulate }
        }
        _profileEnrichmentFlow.emit(lookup.title)
    }

    /**
     * A missing key or a value of another type gives null rather than throwing. Because of type
     * erasure, the element types of generic lists and maps are not checked.
     */
    private inline fun <reified T> param(name: String): T? = params[name] as? T

    private suspend fun sendProspectTextData(
        isDraft: Boolean,
        metadataValues: List<Pair<MetadataParam?, String>>,
    ): Result<Unit> {
        // Pairs with a null or blank key, or with a blank value, are left out, and the kept values
        // are trimmed. For example, (name, " Ann ") and (phone, " ") send only {name: "Ann"}.
        val appScriptInfo = AppScriptInfo(getEndpoint()).apply {
            this.params = hashMapOf(
                DATA to metadataValues.filter { (metaData, value) ->
                    metaData?.key.isNullOrBlank().not() && value.isNotBlank()
                }.associate { (metaData, value) -> metaData?.key.orEmpty() to value.trim() },
                CAPTURE_TYPE to if (isDraft) {
                    CAPTURE_TYPE_OCR
                } else {
                    CAPTURE_TYPE_MANUAL
                }
            ).apply {
                // A draft edit is checked first, so a draft edit sends only draft_id and never id.
                // An empty id sends neither.
                if (isEditDraft()) {
                    getId().takeIf { it.isNotEmpty() }?.let {
                        put(DRAFT_ID, it)
                    }
                } else if (isEditProspect()) {
                    getId().takeIf { it.isNotEmpty() }?.let {
                        put(ID, it)
                    }
                }
            }
        }

        // Executor errors are rethrown and the catch operator turns them into an IOException, so
        // the Result becomes a failure. On success, the first response map restarts the repository
        // with new params.
        return runCatching {
            val flow = appScriptsExecutor.executeAppScriptFlow<Map<String, Any>>(appScriptInfo) { exception ->
                throw exception
            }
                .catch { throw IOException("Exception when saving prospect text data") }
            flow.firstOrNull()?.let {
                start(it)
            }
        }
    }

    /**
     * Results are cleared first, so observers see null while the search runs.
     */
    suspend fun performLookup(lookupId: String, data: Map<String, Any?>): List<LeadLookupResult> {
        lookupResults.update { null }
        val appScriptInfo = AppScriptInfo(LOOKUP_ENDPOINT).apply {
            this.params = mapOf(INTEGRATION to lookupId, PROFILE to data)
        }
        val response = appScriptsExecutor.executeAppScript<Map<String, Any?>>(appScriptInfo)
        // A failed call or a missing response list gives an empty result list.
        val results = response.getOrNull()?.get(RESPONSE) as? List<Map<String, Any?>>

        val leadLookupResults = results.orEmpty()
            .map {
                val listRepresentation = it[LIST_REPRESENTATION] as? Map<String, Any?>

                // Missing title, row, label, key or value entries become empty strings or empty
                // lists, so each response item still yields a result.
                LeadLookupResult(
                    listRepresentation = ListRepresentation(
                        title = listRepresentation?.get(TITLE) as? String ?: "",
                        descriptionRows = (listRepresentation?.get(DESCRIPTION_ROWS) as? List<String>) ?: emptyList()
                    ),
                    data = ((it[DATA] as? List<Map<String, Any?>>) ?: emptyList()).map outerMap@{ lookup ->
                        LeadLookupData(
                            label = (lookup[LABEL] as? String) ?: "",
                            key = (lookup[KEY] as? String) ?: "",
                            value = (lookup[VALUE] as? String) ?: ""
                        )
                    }
                )
            }
        lookupResults.update { leadLookupResults }
        return leadLookupResults
    }

    /**
     * Draft edits are sent with the ocr capture type; all other saves are sent as manual.
     */
    suspend fun sendProspectData(metadataValues: List<Pair<MetadataParam, String>>) =
        sendProspectTextData(isEditDraft(), metadataValues)

    /**
     * A null map leaves the current state as it is. The state is built asynchronously on the app
     * scope, so leadDetailsState can still show the old state when this returns. The local data is
     * reset at once to the data param, which drops any unsaved edits.
     */
    fun start(params: Map<String, Any?>?) {
        params ?: return
        this.params = params
        AppContainer.scope.launch {
            leadDetailsState.update { mapParamsToState() }
        }
        _localData.update { getData() }
    }

    /**
     * Only the params and leadDetailsState are reset; localData and lookupResults keep their
     * values.
     */
    fun stop() {
        params = emptyMap()
        leadDetailsState.update { LeadDetailsState() }
    }

    fun storeLocalData(values: Map<String, String>) {
        _localData.update { values }
    }

    /**
     * The header id is preferred over the id param. Any non-empty id means an existing prospect is
     * being edited.
     */
    fun isEditProspect(): Boolean {
        val id = getHeader()[ID] as? String ?: param<String>(ID)
        return id.isNullOrEmpty().not()
    }

    /**
     * Keys read from the params and response maps, plus the lookup endpoint. Some names share a
     * value; for example, PROSPECT_ID, ID and PARAM_ID are all "id".
     */
    companion object {
        private const val COMPLETE = "is_complete"
        private const val HEADER = "header"
        private const val LOOKUPS = "lookups"
        private const val ACTION_TITLE = "action_title"
        private const val PROSPECT_ID = "id"
        private const val ENDPOINT = "endpoint"
        private const val KEY = "key"
        private const val LABEL = "label"

        private const val PARAM_DATA = "data"

        private const val PARAM_DRAFT_ID = "draft_id"
        private const val PARAM_DRAFT_DATA = "draft_data"

        private const val PARAM_CAPTURE_TYPE = "capture_type"
        private const val CAPTURE_TYPE_OCR = "ocr"
        private const val CAPTURE_TYPE_MANUAL = "manual"

        private const val VALUE = "value"
        private const val DATA = "data"
        private const val TITLE = "title"
        private const val METADATA = "metadata"
        private const val METADATA_DOCUMENT = "metadata_document"
        private const val SEARCH_KEYS = "search_keys"
        private const val FIELDS_TO_POPULATE = "fields_to_populate"
        private const val COMPLETE_PROFILE = "complete_profile"

        private const val SCANNED_BY = "scanned_by"
        private const val ME = "me"

        private const val CAPTURE_TYPE = "capture_type"
        private const val ID = "id"
        private const val DRAFT_ID = "draft_id"

        private const val FORM = "form"
        private const val PROSPECT_IMAGE = "photo_attachment_name"
        private const val PHOTO_ID = "photo_id"

        /**
         * The app script endpoint that performLookup calls, with the lookup id under integration
         * and the field values under profile.
         */
        private const val LOOKUP_ENDPOINT = "leads-enrichment/search"
        private const val INTEGRATION = "integration"
        private const val PROFILE = "profile"

        private const val LIST_REPRESENTATION = "list_representation"
        private const val DESCRIPTION_ROWS = "description_rows"
        private const val RESPONSE = "response"


        private const val PARAM_ID = "id"
        private const val MANUAL_INPUT = "manual_input"
        private const val ScanQrCode = "qr_scanner"
        private const val SCAN_OCR = "ocr_scanner"
        private const val PARAM_FIELD = "field"

        private const val PARAM_CAPTURED_CODES = "captured_codes"

        private const val OCR_FIELDS_SETTINGS = "OcrFieldsSettings"
        private const val OCR_FIELDS_PREFERENCES = "OcrFieldsPreferences"
        private const val OCR_FIELDS_SELECTION = "OcrFieldsSelection"

        private const val EDITABLE = "editable"

        private const val SCAN_QR_CODE = "qr_scanner"
    }
}
