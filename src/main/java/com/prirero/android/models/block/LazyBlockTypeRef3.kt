/*
 * Jackson type reference with target Any?, declared identically to LazyBlockTypeRef.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class LazyBlockDataTypeRef : TypeReference<Any?>()
