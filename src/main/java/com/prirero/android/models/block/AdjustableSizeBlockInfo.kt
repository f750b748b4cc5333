/*
 * Holds a block's multiple-action data, which Jackson fills from the JSON "data" property, so
 * callers read it through the embedded accessor and the lazy type lookup refuses.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import text.StringTable

abstract class AdjustableSizeBlockInfo<C : BlockContent> : BlockInfo<C, MultipleActionBlockData<C>.Actions>() {
	@JsonProperty("data")
	private var data: MultipleActionBlockData<C>? = null

	override fun getLazyDataType(): TypeReference<out MultipleActionBlockData<C>> {
		// The data always comes embedded, so there is no lazy type to report.
		throw UnsupportedOperationException(StringTable.get(6694))
	}

	/**
	 * Throws NullPointerException if the JSON had no "data" value.
	 */
	override fun getEmbeddedBlockData(): MultipleActionBlockData<C> = this.data!!

	companion object {
		private val serialVersionUID = 6466668224286735960L
	}
}
