/*
 * Jackson type token for a list of nullable `BlockInfo` entries.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

private class BlockInfoListTypeRef6 : TypeReference<List<BlockInfo<*, *>?>>()
