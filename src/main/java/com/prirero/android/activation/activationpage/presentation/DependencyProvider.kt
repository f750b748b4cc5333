/*
 * Builds one dependency per call, chosen by a fixed integer index, and returns it as Any, so
 * callers must cast it to the type they expect. Many branches assemble objects from AppContainer
 * providers and fields, while others return singletons or fresh empty holders. Branches that call
 * a constructor create a new object on every invoke, so any caching is left to the caller. Indexes
 * outside 0 to 28 fall through to a new TranslationManager.
 */
package com.prirero.android.activation.activationpage.presentation

import android.net.ConnectivityManager

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.PrireRoApplication
import com.prirero.android.attendancescanner.SessionCheckInRepository
import com.prirero.android.attendancescanner.api.participants.ParticipantsRemoteDataSourceImpl
import com.prirero.android.attendancescanner.api.participants.ParticipantsService
import com.prirero.android.attendancescanner.api.sessions.SessionsRemoteDataSourceImpl
import com.prirero.android.attendancescanner.api.sessions.SessionsService
import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource
import com.prirero.android.attendancescanner.db.SessionsLocalDataSource
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.leads.data.LeadDetailsRepository
import com.prirero.android.leads.list.data.LeadsRepositoryImpl
import com.prirero.android.universallinks.UniversalLinkHandler
import com.prirero.android.domain.cookies.WebviewCookieHandler
import com.prirero.android.domain.cookies.CookiesRepositoryImpl
import com.prirero.android.events.data.EventsRepositoryImpl
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersController
import com.prirero.android.offline.OfflineAvailabilityChecker
import com.prirero.android.offline.ConnectionStateProvider
import com.prirero.android.universalcapture.repository.ProspectsRepository
import app.services.AppContainer
import app.services.ServiceLocator
import app.ui.compose.PreviewStateHolder
import app.livestream.LiveSessionTypeOverride
import app.i18n.TranslationManager
import api.PrireRoApi
import webview.WebviewRepository
import api.CookiesApi

// Creates the dependency registered under the given index.
class DependencyProvider(private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        // Indexes 0 and 1 each return a new, empty MutableLiveData, so two calls never share one
        // holder.
        0 -> MutableLiveData<Any?>()
        1 -> MutableLiveData<Any?>()
        2 -> ServiceLocator.activationDataModel
        // MissingNode.getInstance returns the shared Jackson singleton, so this index hands out
        // the same object each time.
        3 -> MissingNode.getInstance()
        4 -> AppContainer.contentUpdateManagerProvider()
        5 -> AppContainer.configurationManagerProvider()
        6 -> ThemeHelper.getInstance()
        7 -> PreviewStateHolder.previewState
        8 -> Unit
        9 -> WebviewCookieHandler()
        10 -> LiveSessionTypeOverride(
            AppContainer.domainManagerProvider(),
            AppContainer.configurationManagerProvider()
        )

        // Index 11 creates the participants service from the general Retrofit provider, while
        // index 12 creates the same interface on the attendance Retrofit instance, so the two
        // differ in the Retrofit configuration behind them.
        11 -> AppContainer.retrofitProvider().create(ParticipantsService::class.java)
        12 -> AppContainer.attendanceRetrofit
            .create(ParticipantsService::class.java)

        13 -> AppContainer.attendanceRetrofit.create(SessionsService::class.java)
        14 -> UniversalLinkHandler(
            AppContainer.appScriptsExecutorProvider(),
            AppContainer.domainManagerProvider(),
            AppContainer.appHelperProvider(),
            AppContainer.scope
        )

        15 -> ParticipantsRemoteDataSourceImpl(
            AppContainer.participantsService,
            AppContainer.sessionParticipantsService
        )

        16 -> ParticipantsLocalDataSource(
            AppContainer.prireRoDB
        )

        17 -> SessionsRemoteDataSourceImpl(AppContainer.sessionsService)
        18 -> SessionsLocalDataSource()
        // The check-in repository takes remote and local data sources of the same types that
        // indexes 15 to 18 construct, read here from AppContainer fields.
        19 -> SessionCheckInRepository(
            AppContainer.domainManagerProvider(),
            AppContainer.participantsRemoteDataSource,
            AppContainer.participantsLocalDataSource,
            AppContainer.sessionsRemoteDataSource,
            AppContainer.sessionsLocalDataSource,
        )

        20 -> {
            // The database is read before the other dependencies are resolved.
            val database = AppContainer.prireRoDB
            ProspectsRepository(
                AppContainer.domainManagerProvider(),
                database,
                AppContainer.draftsImageManager,
                AppContainer.appScriptsExecutorProvider(),
                AppContainer.scope
            )
        }

        21 -> {
            // The API interface is created on the webview Retrofit instance and wrapped in the
            // repository, so callers reach it only through WebviewRepository.
            val prireRoApi = AppContainer.webviewRetrofit.create(PrireRoApi::class.java)
            WebviewRepository(prireRoApi)
        }

        22 -> CookiesRepositoryImpl(
            AppContainer.domainManagerProvider(),
            AppContainer.cookiesRetrofit.create(CookiesApi::class.java),
            AppContainer.localBroadcasterProvider()
        )

        23 -> RemoteFiltersController(
            AppContainer.domainManagerProvider()
        )

        24 -> OfflineAvailabilityChecker()
        25 -> LeadsRepositoryImpl()
        26 -> LeadDetailsRepository()
        27 -> EventsRepositoryImpl()
        // The connectivity service is looked up by its string name and cast. A service of another
        // type throws ClassCastException, and a null return also fails the non-null cast with an
        // exception.
        28 -> ConnectionStateProvider(
            PrireRoApplication.context.getSystemService("connectivity") as ConnectivityManager,
            AppContainer.domainManagerProvider(),
            AppContainer.configApi,
            AppContainer.localBroadcasterProvider(),
            AppContainer.scope,
        )

        else -> TranslationManager()
    }
}
