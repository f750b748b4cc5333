/*
 * Jackson type token that keeps the full generic type MultipleActionBlockData<CommentContent> for
 * deserializing comment block actions.
 */
package com.prirero.android.homefeed.uiblocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent

class CommentBlockActionsType : TypeReference<MultipleActionBlockData<CommentContent>>()
