/*
 * Makes text-row info: a new object starts with a body from the string table, and preCalculateRow
 * overwrites it with the body field rendered from the render values.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.datacalculator.BaseRowInfoCalculator
import com.prirero.android.utils.RenderValues
import text.StringTable

class TextRowInfoCalculator() : BaseRowInfoCalculator<TextRowInfo>() {

    override fun createInfoObject(): TextRowInfo {
        return TextRowInfo(StringTable.lookup(4019))
    }

    override fun preCalculateRow(rv: RenderValues?): TextRowInfo {
        val rowInfo = super.preCalculateRow(rv) as TextRowInfo

        with(rowInfo) {
            body = renderString(rv, BODY)
        }

        return rowInfo
    }

    companion object {
        const val BODY = "body"
    }

}
