/*
 * Captures the generic type List<InlineBlockInfo> so Jackson can deserialize a JSON array into it.
 */
package com.prirero.android.homefeed.blockelements

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.InlineBlockInfo

class InlineBlockInfoListTypeReference : TypeReference<List<InlineBlockInfo>>()
