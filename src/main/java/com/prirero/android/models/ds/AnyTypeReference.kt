/*
 * Declares a Jackson type reference whose captured target type is Any.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

internal class AnyTypeReference : TypeReference<Any>()
