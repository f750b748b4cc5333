/*
 * Runs FilterLoadRecovery and CalendarFallbackLoader as flow-error handlers against a
 * PrireRoRepository whose API proxy answers every call with null and whose database is
 * StoredResponses. Each test records the last value the handler emits. StoredResponses hands out a
 * proxy dao that answers with a StateFlow holding its one row only when the call's first two
 * arguments match that row's endpoint and hash. withTimeout bounds each handler at five seconds,
 * so a handler that keeps waiting fails the test instead of hanging it.
 */
package com.prirero.android.fragments.agenda

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.domain.PrireRoRepository
import api.PrireRoApi
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.PrireRoDao
import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** When the filters fail to load, the recovery emits the filters stored for the same request body, or null at once. */
@RunWith(RobolectricTestRunner::class)
class FilterLoadRecoveryTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /** The responses table as the dao reads it: a row answers only its endpoint and body hash. */
    private class StoredResponses(val row: DBCachedResponse?) : PrireRoDB() {
        /**
         * Every dao method, whatever its name, gets a fresh MutableStateFlow. For example, a row
         * stored under "/filters" with hash body.hashCode() comes back for a call with those two
         * arguments, and null for any other.
         */
        override fun dao(): PrireRoDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrireRoDao::class.java)) { _, _, args ->
            MutableStateFlow(row?.takeIf { it.endPoint == args[0] && it.paramsHash == args[1] })
        } as PrireRoDao
        /**
         * No SQLite file is opened: createOpenHelper throws if Room asks for it, and the tracker
         * names the single table "responses".
         */
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = InvalidationTracker(this, "responses")
        override fun clearAllTables() = Unit
    }

    /**
     * The request body. Its hashCode() is the hash a stored row must carry to be found for this
     * request.
     */
    private val body = mapOf<String, Any>("filters" to true)

    private fun recover(row: DBCachedResponse?): List<FilterCategory>? = runBlocking {
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrireRoApi::class.java)) { _, _, _ -> null } as PrireRoApi
        // Starts as an empty list, not null, so a test expecting null can tell an emitted null
        // apart from no emission at all.
        var emitted: List<FilterCategory>? = listOf()
        withTimeout(5000) {
            FilterLoadRecovery(PrireRoRepository(api, api, StoredResponses(row)), "/filters", body)
                .invoke(FlowCollector { emitted = it }, RuntimeException("offline"))
        }
        emitted
    }

    @Test
    fun theFiltersStoredForTheBodyAreEmitted() {
        // The stored JSON carries an "extra" field. The expected result shows it is ignored and
        // each entry becomes a FilterCategory of field and label.
        val row = DBCachedResponse("/filters", "", body.hashCode(), """[{"field":"track","label":"Track","extra":1}]""")
        assertEquals(listOf(FilterCategory("track", "Track")), recover(row))
    }

    @Test
    fun withNothingStoredNullIsEmitted() {
        assertNull(recover(null))
    }

    @Test
    fun theCalendarFallbackWithNothingStoredEmitsNull() = runBlocking {
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrireRoApi::class.java)) { _, _, _ -> null } as PrireRoApi
        // Unit as the start value tells an emitted null apart from a handler that emitted nothing.
        var emitted: Any? = Unit
        withTimeout(5000) {
            CalendarFallbackLoader(PrireRoRepository(api, api, StoredResponses(null)), "/calendar", body)
                .invoke(FlowCollector { emitted = it }, RuntimeException("offline"))
        }
        assertNull(emitted)
    }
}
