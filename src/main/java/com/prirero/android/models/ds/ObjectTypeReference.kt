/*
 * Supplies a Jackson type reference targeting Any, for decoding untyped JSON.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class ObjectTypeReference : TypeReference<Any>()
