/*
 * Fixes the target type String for Jackson reads that take a TypeReference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class NetworkTypeRef : TypeReference<String>()
