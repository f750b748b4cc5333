/*
 * Jackson type token that keeps the BlockInfo list generics for deserialization.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class NotificationBlocksTypeRef : TypeReference<List<BlockInfo<*, *>>>()
