/*
 * Jackson type token for decoding JSON into a list of BlockInfo.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeRef3 : TypeReference<List<BlockInfo<*, *>>>()
