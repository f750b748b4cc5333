/*
 * Jackson TypeReference subclass that preserves the generic BlockInfo list element type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class LimitTypeRef : TypeReference<List<BlockInfo<*, *>>>()
