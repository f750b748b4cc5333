/*
 * Declares another Jackson type reference that captures Any as its target.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

internal class AnyTypeReferenceAlt : TypeReference<Any>()
