/*
 * Jackson type token describing a list of generic BlockInfo blocks.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class NetworkTypeRef : TypeReference<List<BlockInfo<*, *>>>()
