/*
 * Subclassing TypeReference lets Jackson see the full BlockInfo list type at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class FlowTypeRef : TypeReference<List<BlockInfo<*, *>>>()
