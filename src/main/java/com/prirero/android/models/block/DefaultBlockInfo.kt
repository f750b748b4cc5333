/*
 * Wires the default block type: DefaultCreator builds it, its embedded data carries no actions,
 * and lazily loaded data is parsed as SingleActionBlockData.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class DefaultBlockInfo : BlockInfo<DefaultBlockContent, List<Action>>() {

  override fun getBlockCreatorInner(): BlockCreator<DefaultBlockContent, List<Action>, *> = DefaultCreator()

  override fun getEmbeddedBlockData(): BlockData<DefaultBlockContent, List<Action>>? =
    object : BlockData<DefaultBlockContent, List<Action>>() {
      override fun getActions(): List<Action> = emptyList()
    }

  /**
   * The anonymous subclass keeps the full generic type for Jackson at runtime.
   */
  override fun getLazyDataType(): TypeReference<SingleActionBlockData<DefaultBlockContent>> =
    object : TypeReference<SingleActionBlockData<DefaultBlockContent>>() {}
}
