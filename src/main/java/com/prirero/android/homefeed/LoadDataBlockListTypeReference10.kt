/*
 * Keeps the full List<BlockInfo> generic type so Jackson can deserialize block lists.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class LoadDataBlockListTypeReference10 : TypeReference<List<BlockInfo<*, *>>>() {
}
