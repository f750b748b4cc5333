/*
 * Maps an integer index to a newly built data-layer dependency, in the same pattern as
 * AppServiceFactory. Index 0 builds the repository from two Retrofit proxies, a normal one and a
 * no-redirect one, plus the database. Index 1 builds the Coil disk cache that AppServiceFactory's
 * image loader uses. Indexes 2, 8, 9 and 10 yield Unit, and any index above 12 or below 0 yields a
 * Jackson mapper with Kotlin support.
 */
package app.services

import app.services.AppContainer as Injection
import android.os.StatFs
import api.PrireRoApi
import coil.disk.DiskCache
import com.datadog.android.log.Logger
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import com.prirero.android.activation.data.account.AccountDataModel
import com.prirero.android.activation.data.account.AccountNetworkDataSource
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import holder.EmptyHolder
import invitation.RevokeInvitationObserver
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/** Builds the dependency picked by [index]. */
class DataServiceFactory(val index: Int) : () -> Any {

    override fun invoke() = when (index) {
        0 -> {
            val api = Injection.retrofit.create(PrireRoApi::class.java)
            val noRedirectApi = Injection.noRedirectRetrofit.create(PrireRoApi::class.java)
            // If reading database throws UninitializedPropertyAccessException, it is rethrown as
            // IllegalStateException so the message names initInjection.
            val database = try {
                Injection.database
            } catch (e: UninitializedPropertyAccessException) {
                throw IllegalStateException("Injection#initInjection should be called before accessing components.")
            }
            PrireRoRepository(api, noRedirectApi, database)
        }
        1 -> {
            val fileSystem = FileSystem.SYSTEM
            // The 10 MB fallback is kept when the directory or StatFs call fails, because the
            // catch below leaves maxSize untouched.
            var maxSize = 10485760L
            val cleanupDispatcher = Dispatchers.IO
            val cacheDir = PrireRoApplication.instance.cacheDir
            val directory = cacheDir.resolve("image_cache").toOkioPath()
            // Sizes the cache to 2% of the volume, kept between 10 MB and 250 MB
            if (0.02 > 0.0) {
                try {
                    val root = directory.toFile()
                    // StatFs needs an existing path. mkdir returns false when the folder already
                    // exists, and that result is ignored.
                    root.mkdir()
                    val stats = StatFs(root.absolutePath)
                    // blockCount times blockSize is the total volume size, not the free space. For
                    // example, a 64 GB volume gives 1.28 GB, clamped to 250 MB, and a 400 MB
                    // volume gives 8 MB, raised to 10 MB.
                    maxSize = (0.02 * stats.blockCountLong * stats.blockSizeLong).toLong()
                        .coerceIn(10485760L, 262144000L)
                } catch (e: Exception) {
                }
            } else {
                maxSize = 0L
            }
            // Trimming the cache down to maxSize runs on Dispatchers.IO.
            DiskCache.Builder().directory(directory).fileSystem(fileSystem).maxSizeBytes(maxSize)
                .cleanupDispatcher(cleanupDispatcher).build()
        }
        2 -> Unit
        3 -> RevokeInvitationObserver()
        4 -> ActivationDataModel()
        5 -> PasswordDataModel(PasswordNetworkDataSource())
        6 -> AccountDataModel(AccountNetworkDataSource())
        7 -> EmptyHolder()
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> LiveStreamViewState()
        // The logger attaches network info, mirrors logs to logcat and bundles them with the
        // active trace.
        12 -> Logger.Builder().setNetworkInfoEnabled(true).setLogcatLogsEnabled(true).setBundleWithTraceEnabled(true).build()
        else -> jacksonObjectMapper()
    }
}
