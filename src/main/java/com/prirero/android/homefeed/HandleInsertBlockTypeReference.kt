/*
 * Keeps the full BlockInfo generic type so Jackson can deserialize one block.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class HandleInsertBlockTypeReference : TypeReference<BlockInfo<*, *>>() {
}
