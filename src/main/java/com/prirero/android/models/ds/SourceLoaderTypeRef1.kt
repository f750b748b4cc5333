/*
 * Type reference to Any; Jackson parses into plain maps, lists or scalars.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

val SourceLoaderTypeRef1: TypeReference<Any> = object : TypeReference<Any>() {}
