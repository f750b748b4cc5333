/*
 * Type token through which Jackson reads a list of BlockInfo blocks.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class NetworkFlowTypeRef : TypeReference<List<BlockInfo<*, *>>>()
