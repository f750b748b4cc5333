/*
 * Decodes each emitted JSON string with the repository's shared object mapper and the given type
 * reference, then forwards the result downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

class ReloadDecodingCollector constructor(
  private val original: FlowCollector<Any>,
  private val typeRef: TypeReference<Any>
) : FlowCollector<Any> {

  override suspend fun emit(value: Any) {
    // A non-String emission fails here with ClassCastException.
    val data = value as String
    // Parse failures propagate out of emit to the collecting code.
    val decoded: Any = PrireRoRepository.objectMapper.readValue(data, typeRef)
    original.emit(decoded)
  }
}
