/*
 * A type reference to Any, giving untyped Jackson parse results.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

val SourceLoaderTypeRef4: TypeReference<Any> = object : TypeReference<Any>() {}
