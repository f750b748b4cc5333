/*
 * Loads pages from RemotePagingSource against a LocalEventServer that answers with an empty
 * documents list. An append with bookmark b1, search "ada" and two filters yields an empty page
 * with no keys. The recorded GET carries bookmark, search and the type values joined by a comma
 * encoded as %2C, and leaves out the filter with no values. A refresh with only a filter and no
 * search returns PaginatedListError.NoResultsForFilters instead of a page.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavType
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A remote list pages by bookmark with its search and filters, and says why a page came back empty. */
@RunWith(RobolectricTestRunner::class)
class RemotePagingSourceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun pageAsksWithBookmarkSearchAndFiltersAndAnEmptyOneSaysWhy() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            server.answer = """{"documents":[]}"""
            val navDoc = JsonMapperProvider.objectMapper().convertValue(mapOf("navtype" to NavType.LIST), DecoratedNavDoc::class.java)
            fun source(query: String, filters: Map<String, Collection<String>>) =
                RemotePagingSource(navDoc, AppContainer.domainManagerProvider(), "/people", query, filters)

            val searched = source("ada", mapOf("type" to listOf("a", "b"), "tag" to emptyList())).load(LoadParams.Append("b1", 50, false))
            // Both the previous and next keys are null, so paging stops after this empty page.
            assertEquals(LoadResult.Page<String, Any>(emptyList(), null, null), searched)
            assertEquals("GET /api/v1/eid/e1/people?bookmark=b1&search=ada&type=a%2Cb ", server.nextRequest())

            val filtered = source("", mapOf("type" to listOf("a"))).load(LoadParams.Refresh(null, 50, false))
            // With a filter set and nothing returned, the empty result comes back as an error
            // naming the filters as its cause.
            assertEquals(LoadResult.Error<String, Any>(PaginatedListError.NoResultsForFilters), filtered)
        }
    }
}
