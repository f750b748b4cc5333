/*
 * Turns a metadata definition document, and optionally a participant document, into lists of
 * MetadataParam for display. Definitions sit under a source key such as "person", and each field
 * key there maps to a map holding "label", "kind" and, for choices, "kind_options" with "values".
 * The public builders fetch the label and type through the private lookups. buildMetaDataWithValue
 * also calls stringFor, which renders the participant's value according to its type.
 */
package com.prirero.android.attendancescanner.metadata

import app.i18n.TranslationProvider

class MetadataManager(private val trHelper: TranslationProvider) {

    @Suppress("UNCHECKED_CAST")
    private fun labelFor(
        key: String,
        metadataDoc: Map<String, Any?>,
        metadataSource: String
    ): String? {
        // Safe casts mean any missing or differently shaped level yields null instead of throwing;
        // the callers then use an empty label.
        val metaData = metadataDoc[metadataSource] as? Map<String, Any?> ?: return null
        return (metaData[key] as? Map<String, Any>)?.get("label") as? String
    }

    @Suppress("UNCHECKED_CAST")
    private fun labelForMultiChoice(
        key: String,
        option: String,
        metadataDoc: Map<String, Any?>,
        metadataSource: String
    ): String? {
        val metaData = metadataDoc[metadataSource] as? Map<String, Any?> ?: return null
        // Walks source, then key, then kind_options, then values, then option; for example, values
        // {"a": "Alpha"} with option "a" gives "Alpha", while an unknown option gives null.
        return (metaData[key] as? Map<String, Any?>)?.let {
            (it["kind_options"] as? Map<String, Any?>)?.let { kindOptions ->
                (kindOptions["values"] as? Map<String, Any?>)?.let { values ->
                    values[option] as? String
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun metadataTypeFor(
        key: String,
        metadataDoc: Map<String, Any?>,
        metadataSource: String
    ): MetadataType? {
        val metadata = metadataDoc[metadataSource] as? Map<String, Any?> ?: return null
        // Matches the "kind" string against each enum's value, so "choice-list" gives ChoiceList;
        // an unknown kind or a missing entry gives null.
        return (metadata[key] as? Map<String, Any?>)?.let {
            (it["kind"] as? String)?.let { kind ->
                MetadataType.values().firstOrNull { t -> t.value == kind }
            }
        }
    }

    private fun stringFor(
        metadataKey: String,
        participantDocument: Map<String, Any?>?,
        metadataType: MetadataType?,
        value: String?,
        metadataDoc: Map<String, Any?>?,
        metadataSource: String,
    ): String? = when (metadataType) {
        // Only a Double is rendered, so 3.0 becomes "3.0"; an Int or Long stored under the key
        // gives null, and the caller falls back to its string value.
        MetadataType.Number -> (participantDocument?.get(metadataKey) as? Double)?.toString()

        MetadataType.Choice, MetadataType.ChoiceList -> {
            // A list is rendered as labels joined with ", ", and each option without a label is
            // shown raw; non-string entries are dropped. A single string value is looked up on its
            // own and gives null when it has no label.
            val options = participantDocument?.get(metadataKey) as? List<*>
            if (options != null && metadataDoc != null) {
                options.filterIsInstance<String>().joinToString(", ") { option ->
                    labelForMultiChoice(metadataKey, option, metadataDoc, metadataSource) ?: option
                }
            } else if (value != null && metadataDoc != null) {
                labelForMultiChoice(
                    metadataKey,
                    value,
                    metadataDoc,
                    metadataSource
                )
            } else {
                null
            }
        }

        MetadataType.String -> participantDocument?.get(metadataKey) as? String

        // Only values stored as Boolean are translated; a string such as "true" gives null here,
        // and the caller then uses the raw string.
        MetadataType.Boolean -> (participantDocument?.get(metadataKey) as? Boolean)?.let { value ->
            if (value) trHelper.translate("onsite_checkin.boolean.true")
            else trHelper.translate("onsite_checkin.boolean.false")
        }

        else -> null
    }

    fun buildMetaDataLabelForPerson(
        keys: List<String>,
        metadataDoc: Map<String, Any?>,
    ): List<MetadataParam> {
            // Every key is read from the person source, with an empty value and no required flag.
            if (keys.isEmpty()) return emptyList()
            return keys.map {
                val metadataSource = MetadataSource.Person
                MetadataParam(
                    key = it,
                    keyName = labelFor(it, metadataDoc, metadataSource.value)
                        ?: "",
                    value = "",
                    metadataType = metadataTypeFor(
                        it,
                        metadataDoc,
                        metadataSource.value
                    )
                )
            }
        }

    fun buildMetaDataLabelForProspect(
        keys: List<Pair<String, Boolean>>,
        metadataDoc: Map<String, Any?>,
        metadataSource: String,
    ): List<MetadataParam> {
        if (keys.isEmpty()) return emptyList()
        return keys.map { (key, required) ->
            MetadataParam(
                key = key,
                keyName = labelFor(key, metadataDoc, metadataSource) ?: "",
                value = "",
                metadataType = metadataTypeFor(key, metadataDoc, metadataSource),
                required = required
            )
        }
    }

    fun buildMetaDataWithValue(
        keys: List<String>,
        participantDocument: Map<String, Any?>,
        metadataDoc: Map<String, Any?>,
        metadataSource: String,
    ): List<MetadataParam> {
        if (keys.isEmpty()) return emptyList()
        return keys.map { key ->
            val metadataType = metadataTypeFor(key, metadataDoc, metadataSource)
            // This raw string is the single-choice input to stringFor and also the fallback when
            // stringFor returns null, for example for an unknown kind or an unlabeled choice.
            val stringValue = participantDocument[key] as? String ?: ""
            MetadataParam(
                key = key,
                keyName = labelFor(key, metadataDoc, metadataSource) ?: "",
                value =
                stringFor(
                    metadataKey = key,
                    participantDocument = participantDocument,
                    metadataType = metadataType,
                    value = stringValue,
                    metadataDoc = metadataDoc,
                    metadataSource = metadataSource
                ) ?: stringValue,
                metadataType = metadataType
            )
        }
    }
}
