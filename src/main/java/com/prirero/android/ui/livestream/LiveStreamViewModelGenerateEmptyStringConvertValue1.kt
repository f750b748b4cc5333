package com.prirero.android.ui.livestream

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type reference that keeps the generic type when converting a value
 * into a Map<String, Any?>.
 */
class LiveStreamViewModelGenerateEmptyStringConvertValue1 : TypeReference<Map<String, Any?>>()
