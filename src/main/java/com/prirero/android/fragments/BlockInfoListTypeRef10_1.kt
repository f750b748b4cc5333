/*
 * Jackson type token for nullable `BlockInfo` lists, used by the cache loader.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlockInfoListTypeRef10_1 : TypeReference<List<BlockInfo<*, *>?>>()
