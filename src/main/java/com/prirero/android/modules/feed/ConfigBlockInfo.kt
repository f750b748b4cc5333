/*
 * Holds a config block read by Jackson: the "data" JSON property fills embeddedData, which
 * getEmbeddedBlockData returns, and ConfigCreator builds the block.
 */
package com.prirero.android.modules.feed

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockData
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.ConfigBlockData
import ef.aa_2

class ConfigBlockInfo : BlockInfo<ConfigBlockContent, List<NavigationBarAction>>() {

    @JsonProperty("data")
    private var embeddedData: ConfigBlockData<ConfigBlockContent>? = null

    override fun getBlockCreatorInner() =
        ConfigCreator()

    override fun getLazyDataType(): TypeReference<out BlockData<ConfigBlockContent, List<NavigationBarAction>>> {
        // Lazy data loading is not supported; every call throws UnsupportedOperationException.
        throw UnsupportedOperationException(aa_2.a(7707))
    }

    /**
     * Throws NullPointerException if "data" was absent or null in the JSON.
     */
    override fun getEmbeddedBlockData(): ConfigBlockData<ConfigBlockContent> =
        embeddedData!!
}
