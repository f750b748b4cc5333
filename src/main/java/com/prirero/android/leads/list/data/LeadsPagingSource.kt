/*
 * Feeds the Paging library one page of leads at a time, keyed by a string cursor. Each load asks
 * the repository for a raw map, converts its "leads" entry into MyLead or OtherLead objects
 * according to the chosen type, and passes the map's "cursor" entry on as the next key. I/O and
 * HTTP failures are returned as error results instead of being thrown.
 */
package com.prirero.android.leads.list.data

import androidx.paging.PagingSource
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.leads.list.data.model.Lead
import com.prirero.android.utils.JsonMapperProvider
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import retrofit2.HttpException
import app.services.AppContainer
import java.io.IOException

class LeadsPagingSource(
    private val leadsType: LeadsRepositoryImpl.LeadsType,
    private val leadsRepository: LeadsRepository = AppContainer.lazyDependency25.value as LeadsRepository,
    private val onError: () -> Unit
) : PagingSource<String, Lead>() {

    override fun getRefreshKey(state: PagingState<String, Lead>): String? {
        // Returning null makes every refresh restart from the first page, so the repository
        // receives a null cursor.
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Lead> {
        return try {
            val response = leadsRepository.loadLeadsList(params.key, leadsType) { onError() }
            val leadsResponseJson = response["leads"]
            // A missing "leads" entry gives an empty page, not an error.
            val leadsList = leadsResponseJson?.let {
                when (leadsType) {
                    LeadsRepositoryImpl.LeadsType.Mine -> JsonMapperProvider.getObjectMapper().convertValue<List<Lead.MyLead>>(
                        leadsResponseJson
                    )
                    LeadsRepositoryImpl.LeadsType.Others -> JsonMapperProvider.getObjectMapper().convertValue<List<Lead.OtherLead>>(
                        leadsResponseJson
                    )
                }
            }
            val nextCursor = response["cursor"] as? String
            // The previous key is always null, so pages only extend forward; a missing or
            // non-string cursor ends the list.
            PagingSource.LoadResult.Page(leadsList ?: emptyList(), null, nextCursor)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    companion object {
        /** Tells the source's owner that a page failed to load. */
        @JvmStatic
        fun notifyError(source: LeadsPagingSource) = source.onError()
    }
}
