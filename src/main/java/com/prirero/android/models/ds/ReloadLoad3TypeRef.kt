/*
 * A Jackson type reference with Any? as its target, so values deserialize untyped.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class ReloadLoad3TypeRef : TypeReference<Any?>()
