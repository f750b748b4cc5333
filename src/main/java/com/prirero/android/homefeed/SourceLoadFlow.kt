/*
 * Converts the loader's in-memory source into the reference type with the provided mapper, reading
 * it at collection time and emitting it once.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.flow

fun sourceLoadFlow(loader: SourceLoader, reference: TypeReference<out Any>) = flow {
    val source = loader.dataSource.source
    val resultFromJson = JsonMapperProvider.get().convertValue(source, reference)
    emit(resultFromJson)
}
