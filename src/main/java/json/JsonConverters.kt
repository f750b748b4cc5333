/*
 * Converts between JSON text and Kotlin collections. One method writes a map as JSON, and three
 * parse JSON into a string list, a list of string pairs or a string-keyed map. Each parser's
 * result type comes from its own TypeReference subclass. Every method returns null for null input
 * without calling the mapper.
 */
package json

import com.fasterxml.jackson.core.JsonProcessingException
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.db.converters.StringToJsonListOfPairsTypeReference
import com.prirero.android.domain.db.converters.StringToJsonListTypeReference
import com.prirero.android.domain.db.converters.StringToJsonMapTypeReference

/**
 * Every method shares PrireRoRepository.objectMapper, so that mapper's configuration governs all
 * conversions here.
 */
object JsonConverters {

    @JvmStatic
    fun toJson(map: Map<String, Any?>?): String? {
        return map?.let { PrireRoRepository.objectMapper.writeValueAsString(it) }
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseJsonList(json: String?): List<String>? {
        // Malformed JSON throws JsonProcessingException; a NULL column gives null.
        return json?.let { PrireRoRepository.objectMapper.readValue(it, StringToJsonListTypeReference()) }
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseJsonPairs(json: String?): List<Pair<String, String>>? {
        // How each pair is laid out in the JSON is decided by the TypeReference subclass, not
        // here.
        return json?.let { PrireRoRepository.objectMapper.readValue(it, StringToJsonListOfPairsTypeReference()) }
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseJsonMap(json: String?): Map<String, Any>? {
        // Values are typed Any, so nested content comes back as whatever the mapper builds for
        // untyped values.
        return json?.let { PrireRoRepository.objectMapper.readValue(it, StringToJsonMapTypeReference()) }
    }
}
