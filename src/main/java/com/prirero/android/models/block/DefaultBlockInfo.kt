package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class DefaultBlockInfo : BlockInfo<DefaultBlockContent, List<Action>>() {

  override val blockCreatorInner: BlockCreator<DefaultBlockContent, List<Action>, *>
    get() = DefaultCreator()

  /**
   * Every access builds a fresh embedded data object, always with an empty action list.
   */
  override val embeddedBlockData: BlockData<DefaultBlockContent, List<Action>>?
    get() = object : BlockData<DefaultBlockContent, List<Action>>() {
      override val actions: List<Action>
        get() = emptyList()
    }

  /**
   * Lazy data is parsed as single-action data, unlike the list-typed embedded data.
   */
  override val lazyDataType: TypeReference<SingleActionBlockData<DefaultBlockContent>>
    get() = object : TypeReference<SingleActionBlockData<DefaultBlockContent>>() {}
}
