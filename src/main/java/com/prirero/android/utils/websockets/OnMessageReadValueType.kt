package com.prirero.android.utils.websockets

import com.fasterxml.jackson.core.type.TypeReference

// We have to create subclass, not just generic type as variable since Type Erasure is taking place
internal class OnMessageReadValueType : TypeReference<Map<String, Any>>()
