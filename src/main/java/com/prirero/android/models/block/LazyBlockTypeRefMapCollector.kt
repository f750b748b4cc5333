/*
 * Decodes each JSON string with the repository's shared object mapper and the held type reference
 * before passing it downstream; a parse error propagates from emit.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockTypeRefMapCollector(
    private val unsafeFlow: FlowCollector<Any?>,
    private val typeRef: TypeReference<Any?>,
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        unsafeFlow.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
    }
}
