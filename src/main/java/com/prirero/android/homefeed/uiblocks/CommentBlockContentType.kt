/*
 * Jackson type token for deserializing a comment block's content into CommentContent.
 */
package com.prirero.android.homefeed.uiblocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.data.CommentContent

class CommentBlockContentType : TypeReference<CommentContent>()
