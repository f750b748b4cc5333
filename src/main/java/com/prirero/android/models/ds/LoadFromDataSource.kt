/*
 * On each collection, converts the loader's data source to the requested type via Jackson and
 * emits it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.flow

fun <T> SourceLoader.loadFromDataSource(typeRef: TypeReference<T>) = flow {
    val obj = JsonMapperProvider.get().convertValue(dataSource.source, typeRef)
    emit(obj)
}
