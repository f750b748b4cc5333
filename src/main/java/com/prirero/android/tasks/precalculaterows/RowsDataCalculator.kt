/*
 * Turns raw row maps into precomputed row info objects for a navigation document. Each row's
 * agenda_type picks a render type on the document, and that type's row-info calculator builds the
 * result from the row wrapped in RenderValues. A row with no calculator gives null. The
 * companion's flow runs this over every stored row on the IO dispatcher and emits only the
 * non-null results, in list order.
 */
package com.prirero.android.tasks.precalculaterows

import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import app.i18n.ValueConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class RowsDataCalculator(
    private val navDoc: RenderableNavDoc,
    private val rowsRawData: List<Map<String, Any?>>
) {

    /**
     * With no raw rows, getRowInfosFlow returns an empty flow, so this form is useful only for
     * direct calculateRowInfo calls.
     */
    constructor(navDoc: DecoratedNavDoc) : this(navDoc, emptyList())

    companion object {

        // The flow is cold, so each collection recalculates every row; flowOn moves that work
        // upstream onto IO while the collector keeps its own context.
        fun getRowInfosFlow(calculator: RowsDataCalculator): Flow<BaseRowInfo> {
            val backgroundDispatcher = Dispatchers.IO

            return when {
                calculator.rowsRawData.isEmpty() -> emptyFlow()
                else -> flow {
                    calculator.rowsRawData.forEach { rowRawData ->
                        // Rows without a calculator are skipped
                        calculator.calculateRowInfo(rowRawData)
                            ?.let { rowInfo ->
                                emit(rowInfo)
                            }
                    }
                }.flowOn(backgroundDispatcher)
            }
        }
    }

    /**
     * Takes one row map; returns null when the render type for its agenda_type supplies no
     * calculator.
     */
    fun calculateRowInfo(rowRawData: Map<String, Any?>): BaseRowInfo? {
        val agendaType = ValueConverter.toStringOrEmpty(rowRawData["agenda_type"])

        val rowInfoCalculator = navDoc.getRowRenderType(agendaType)
            .getRowInfoCalculator<BaseRowInfo>(navDoc)

        return rowInfoCalculator?.let {
            it.preCalculateRow(RenderValues(rowRawData))
        }
    }
}
