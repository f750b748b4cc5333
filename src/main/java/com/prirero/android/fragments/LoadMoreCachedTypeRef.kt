/*
 * Jackson type token that LoadMoreCachedFlow uses to parse live cached responses.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class CachedNetworkTypeRef : TypeReference<List<BlockInfo<*, *>>>()
