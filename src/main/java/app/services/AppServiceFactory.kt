/*
 * Maps an integer index to a newly built app-wide dependency, returned as Any, so callers must
 * cast the result. Most branches read other dependencies from AppContainer (imported as
 * Injection), so building one entry may need the database, Retrofit, OkHttp client or image loader
 * to be ready first. Several entries are variants of shared objects: 23 copies the OkHttp client,
 * 24 copies the image loader, and 26, 28 and the else branch copy the Retrofit instance with a
 * changed client. invoke does not cache anything, so each call runs the chosen branch again.
 */
package app.services

import app.services.AppContainer as Injection
import accessibility.AccessibilityAnnouncer
import android.os.Build
import api.ConfigApi
import api.LiveStreamApi
import coil.ImageLoader
import coil.disk.DiskCache
import com.datadog.android.DatadogEventListener
import com.datadog.android.rum.RumInterceptor
import com.datadog.android.tracing.TracingInterceptor
import com.prirero.android.PrireRoApplication
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.bottombar.BottomBarGlobalController
import com.prirero.android.contentupdates.ContentChangeService
import com.prirero.android.contentupdates.ContentUpdateManagerImpl
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.authenticator.CookiesAuthenticator
import com.prirero.android.fragments.sync.manager.SyncManager
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.EventHelper
import com.prirero.android.utils.analytics.services.OfflineAnalyticsStorageImpl
import com.prirero.android.utils.analytics.services.PrireRoAnalyticsService
import app.config3.RemoteConfig
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import app.feed.HomeFeedEventFlows
import app.net.handler.NetworkRequester
import headers.HeaderInterceptor
import app.i18n.NotificationHelper
import app.network.PostApi
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.network.interceptor.ServerErrorInterceptor
import websocket.WebSocketManager
import java.io.File
import java.util.concurrent.TimeUnit

/** Builds the dependency picked by [index]. */
class AppServiceFactory(val index: Int) : () -> Any {

    override fun invoke() = when (index) {
        0 -> ContrastModeHelper()
        1 -> {
            // The HTTP response cache lives in its own folder under the app cache directory and is
            // limited to 104857600 bytes (100 MB).
            val cacheDirectory = File(PrireRoApplication.instance.cacheDir, "http_cache")
            Cache(cacheDirectory, 104857600L)
        }
        2 -> EventHelper(Injection.domainManager)
        3 -> AppScriptsExecutor(localAppScriptsExecutor = Injection.localAppScriptsExecutor)
        4 -> LocalAppScriptsExecutor(Injection.configurationManager)
        5 -> SyncManager()
        6 -> WebSocketManager()
        7 -> BottomBarGlobalController(Injection.scope)
        8 -> NetworkRequester()
        9 -> PictureInPictureEvents()
        10 -> ComponentManager()
        11 -> Injection.retrofit.create(PostApi::class.java)
        // OkHttp runs application interceptors in the order they are added: RUM first, then
        // headers, then server-error handling. The tracing interceptor is a network interceptor,
        // so it sees each network hop, including redirects.
        12 -> OkHttpClient.Builder()
            .addInterceptor(RumInterceptor())
            .addNetworkInterceptor(TracingInterceptor())
            .eventListenerFactory(DatadogEventListener.Factory())
            .cookieJar(Injection.cookieHandler)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ServerErrorInterceptor())
            .authenticator(CookiesAuthenticator())
            .followSslRedirects(false)
            .followRedirects(true)
            .cache(Injection.httpCache)
            .build()
        13 -> Injection.retrofit.create(LiveStreamApi::class.java)
        14 -> Injection.retrofit.create(ConfigApi::class.java)
        15 -> Injection.retrofit.create(ContentChangeService::class.java)
        16 -> PrireRoAnalyticsService()
        17 -> OfflineAnalyticsStorageImpl(Injection.database)
        18 -> HomeFeedEventFlows()
        19 -> RemoteConfig()
        20 -> AccessibilityAnnouncer()
        21 -> {
            val application = PrireRoApplication.instance
            val builder = ImageLoader.Builder(application)
            // Coil calls this lambda lazily. It builds a new disk cache from DataServiceFactory
            // index 1 and throws ClassCastException if that entry is not a DiskCache.
            builder.diskCache { DataServiceFactory(1)() as DiskCache }
            // Only a decoder is added; the other component lists stay empty.
            builder.components {
                // The decoder depends on the platform version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The platform ImageDecoder API exists from API 28 (P). Older devices fall
                    // back to Coil's GifDecoder.
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            // Images use the shared client, so they get the same cookies, headers, interceptors
            // and HTTP cache as API calls.
            builder.okHttpClient(Injection.okHttpClient)
            builder.build()
        }
        22 -> ContentUpdateManagerImpl(
            Injection.domainManager,
            Injection.webSocketManagerProvider(),
            Injection.localBroadcaster,
            Injection.scope,
            Injection.contentChangeService,
            Injection.database,
            Injection.configurationManager,
            Injection.userSessionService
        )
        // newBuilder keeps the shared client's settings, pool and interceptors. With redirects
        // off, 3xx responses reach the caller unchanged.
        23 -> Injection.okHttpClient.newBuilder().followRedirects(false).build()
        24 -> {
            // Throws ClassCastException unless the shared loader is an ImageLoader. Starting from it
            // keeps every other setting and changes only the option below.
            val imageLoader = Injection.imageLoader as ImageLoader
            // Same options, with cache headers no longer respected
            imageLoader.newBuilder().respectCacheHeaders(false).build()
        }
        25 -> NotificationHelper()
        // Keeps the shared base URL and converters but uses the no-redirect client.
        26 -> Injection.retrofit.newBuilder()
            .client(Injection.noRedirectOkHttpClient)
            .build()
        // Retrofit.Builder.build() fails without a base URL. Relative endpoint paths resolve
        // against this one.
        27 -> Retrofit.Builder()
            .baseUrl("https://localhost")
            .client(Injection.okHttpClient)
            .addConverterFactory(PrireRoRepository.sharedHelper)
            .build()
        // Authenticator.NONE returns no retry request, so a 401 comes back to the caller instead
        // of going to CookiesAuthenticator.
        28 -> Injection.retrofit.newBuilder()
            .client(Injection.okHttpClient.newBuilder().authenticator(Authenticator.NONE).build())
            .build()
        else -> Injection.retrofit.newBuilder().client(
            Injection.okHttpClient.newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build()
        ).build()
    }
}
