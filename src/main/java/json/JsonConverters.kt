package json

import com.fasterxml.jackson.core.JsonProcessingException
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.db.converters.`Converters$stringToJsonListOfPairs$$inlined$readValue$1`
import com.prirero.android.domain.db.converters.`Converters$stringToJsonList$$inlined$readValue$1`
import com.prirero.android.domain.db.converters.`Converters$stringToJsonMap$$inlined$readValue$1`

/**
 * Every method shares PrireRoRepository.objectMapper, so that mapper's configuration governs all
 * conversions here.
 */
object JsonConverters {

    @JvmStatic
    fun toJson(map: Map<String, Any>): String {
        return PrireRoRepository.objectMapper.writeValueAsString(map)
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseJsonList(json: String): List<Any> {
        // Malformed JSON throws JsonProcessingException. The cast is unchecked, so element types
        // are not verified here.
        return PrireRoRepository.objectMapper.readValue(json, `Converters$stringToJsonList$$inlined$readValue$1`()) as List<Any>
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseJsonPairs(json: String): List<Pair<String, Any>> {
        return PrireRoRepository.objectMapper.readValue(json, `Converters$stringToJsonListOfPairs$$inlined$readValue$1`()) as List<Pair<String, Any>>
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun parseJsonMap(json: String): MutableMap<String, Any?> {
        return PrireRoRepository.objectMapper.readValue(json, `Converters$stringToJsonMap$$inlined$readValue$1`()) as MutableMap<String, Any?>
    }
}
