/*
 * Jackson type reference whose target type is Any?, for untyped decoding.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class LazyBlockTypeRef : TypeReference<Any?>()
