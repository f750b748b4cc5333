/*
 * Anonymous-free Jackson token that keeps the full generic BlockInfo list type for parsing.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlocksTypeRef : TypeReference<List<BlockInfo<*, *>>>()
