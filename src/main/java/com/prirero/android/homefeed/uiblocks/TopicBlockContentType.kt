/*
 * Jackson type token for deserializing a topic block's content into TopicContent.
 */
package com.prirero.android.homefeed.uiblocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.data.TopicContent

class TopicBlockContentType : TypeReference<TopicContent>()
