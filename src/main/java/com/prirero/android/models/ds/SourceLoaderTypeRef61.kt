/*
 * Another type reference to Any; parsing with it yields untyped values.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

val SourceLoaderTypeRef61: TypeReference<Any> = object : TypeReference<Any>() {}
