package com.prirero.android.domain

import com.fasterxml.jackson.core.type.TypeReference

// Type reference used by PrireRoRepository.getFlowFromDatabase
class FlowDatabaseTypeRef : TypeReference<Any>()
