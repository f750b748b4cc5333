package com.prirero.android.domain

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBBlockedUser
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import network.SpotMeService
import retrofit2.Response
import timber.log.Timber

@Singleton
class PrireRoRepository @Inject constructor(
    private val apiService: SpotMeService,
    private val database: PrireRoDatabase
) {

    @Inject @Named(BaseUrlInjectionNames.MEETING_REGISTRATION)
    lateinit var registrationApi: SpotMeService

    private val dao get() = database.dao()

    /**
     * A null result from the dao is returned as an empty list.
     */
    suspend fun getAllEvents() = dao.getEvents() ?: emptyList()

    suspend fun getDbActiveEvent() = dao.getActiveEvent()

    suspend fun getAccountsCount() = dao.getAccountsCount()

    // Account ids are stored in lower case.
    suspend fun addNewAccount(account: DBAccount) {
        dao.insertDBAccount(account.copy(id = account.id.lowercase()))
    }

    suspend fun deleteAccount(account: DBAccount) {
        dao.deleteAccount(account)
    }

    /**
     * Being inline, the apiCall lambda may call suspend service methods even though its type is
     * not suspend.
     */
    suspend inline fun <reified T> getOperationResponse(
        apiCall: () -> Response<T>
    ): NetworkResult<T> {
        return try {
            apiCall().run {
                // A successful response with no body throws here, and the catch below turns it
                // into an Error.
                if (this.isSuccessful) NetworkResult.Success(body()!!)
                else {
                    Timber.e("Failed to get body for successfull HTTP: ${errorBody().toString()} code ${this.raw().code.toString() }")
                    // string() reads the error body, so it can be read only once; the exception
                    // message is null when there is no error body.
                    NetworkResult.Error(IOException(errorBody()?.string()), this.raw().code)
                }
            }
        } catch (e: Exception) {
            // Any exception, including a network failure, becomes an Error with no HTTP code.
            NetworkResult.Error(e, null)
        }
    }

    suspend fun deleteResponse(
        endpoint: String,
        queryParams: Map<String, String>? = null
    ): NetworkResult<Any> {
        return try {
            apiService.deleteResource(endpoint, queryParams).run {
                if (this.isSuccessful) NetworkResult.Success(body()!!)
                else NetworkResult.Error(IOException(errorBody()?.string()), this.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    suspend fun deleteEvent(event: PrireRoEvent) {
        dao.deleteEvent(event)
    }

    suspend fun deleteEventWithEIDPID(eidpid: String) {
        dao.deleteEventByEIDPID(eidpid)
    }

    suspend fun addBlockedUser(userId: String, blockedUserId: String) {
        dao.insertBlockedUser(DBBlockedUser(userId, blockedUserId))
    }

    suspend fun deleteBlockedUserFor(userId: String, blockedUserId: String) {
        dao.deleteBlockedUserFor(userId, blockedUserId)
    }

}
