/*
 * A separate Jackson TypeReference over Any, for untyped deserialization targets.
 */
package com.prirero.android.domain

import com.fasterxml.jackson.core.type.TypeReference

object JacksonTypeRef3 : TypeReference<Any>()
