package com.prirero.android.domain

import text.StringTable

// Convert result of api call to json string.
suspend fun rawResponseFromApi(repository: PrireRoRepository, response: Map<String, Any>?): String? {
    // A missing response or keyed value yields null, not a JSON string.
    if (response == null) {
        return null
    } else {
        var rows = response[StringTable.decode(6042)]
        if (rows == null) {
            return null
        } else {
            if (rows is Map<*, *>) {
                // Nested object: only its "rows" list is flattened, otherwise the map is kept as is
                val nestedRows = rows["rows"]
                if (nestedRows is List<*>) {
                    rows = PrireRoRepository.flattenDocuments(nestedRows)
                }
            } else if (rows is List<*>) {
                // Lists are flattened; other non-map values are serialised unchanged.
                rows = PrireRoRepository.flattenDocuments(rows)
            }
            return PrireRoRepository.objectMapper.writeValueAsString(rows)
        }
    }
}
