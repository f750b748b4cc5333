/*
 * Jackson type token that keeps the full generic type MultipleActionBlockData<TopicContent> for
 * deserializing topic block actions.
 */
package com.prirero.android.homefeed.uiblocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopicContent

class TopicBlockActionsType : TypeReference<MultipleActionBlockData<TopicContent>>()
