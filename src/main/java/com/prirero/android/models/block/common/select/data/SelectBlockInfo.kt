/*
 * Describes the select block's layout and how it is built. getUiInfo always asks for full width
 * and single height, and getBlockCreatorInner returns a new SelectBlockCreator on every call.
 */
package com.prirero.android.models.block.common.select.data

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.common.select.SelectBlockCreator

class SelectBlockInfo : AdjustableSizeBlockInfo<SelectContent>() {

	override fun getUiInfo(): BlockInfo.UiInfo {
		val uiInfo = BlockInfo.UiInfo()

		uiInfo.setWidth(BlockInfo.UiInfo.Width.FULL)
		uiInfo.setHeight(BlockInfo.UiInfo.Height.SINGLE)

		return uiInfo
	}

	override fun getBlockCreatorInner(): SelectBlockCreator {
		return SelectBlockCreator()
	}
}
