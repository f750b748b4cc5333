/*
 * Holds the app's shared objects in one process-wide object: most are built on first use through
 * Lazy wrappers around numbered factory calls, and typed getters and @JvmStatic provider functions
 * cast each lazy value to the type callers expect. initialize(context) must run before any
 * lateinit field (database, localBroadcaster, cachedStoreManager, legalRequirementsManager,
 * appSessionTracker), or anything that reads one, is used. It sets up the event bus, runs a
 * one-time cleanup gated by an encrypted-preferences flag, obtains or creates the database
 * passphrase, and opens the encrypted Room database. It then builds the legal, player, broadcast
 * and draft-image objects. Coroutine work started through scope shares one supervisor job on the
 * main dispatcher.
 */
package app.services

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import accessibility.Accessibility
import app.branding.DimensionUtils
import app.config3.ConfigurationManager
import app.db2.SecurePrefsFactory
import app.i18n.NotificationHelper
import app.i18n.TranslationProvider
import com.prirero.android.activation.activationpage.presentation.DependencyProvider
import app.player.PlayerHolder
import applock.LockManager
import applock.LockManagerHolder
import bintarget.BinTargetMode
import app.net.handler.BrandingManager
import broadcast.BroadcastManager
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.account.AccountDataModel
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.attendancescanner.api.participants.ParticipantsRemoteDataSource
import com.prirero.android.attendancescanner.api.participants.ParticipantsService
import com.prirero.android.attendancescanner.api.sessions.SessionsRemoteDataSource
import com.prirero.android.attendancescanner.api.sessions.SessionsService
import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource
import com.prirero.android.attendancescanner.db.SessionsLocalDataSource
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.sync.manager.SyncManager
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.EventHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.offline.ConnectionStateProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import monitoring.SharedEventBus
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import storage.DraftImageStorage
import text.StringTable
import timber.log.Timber
import websocket.WebSocketManager
import java.security.SecureRandom
import java.util.Random

/**
 * As an object, its properties are initialized once per process when it is first touched. The
 * eager values, such as job, scope, prefsFlagKey, sharedEventBus and the Lazy wrappers themselves,
 * are created then. The wrapped objects wait for their first read.
 */
object AppContainer {

    /**
     * Cancelling this job cancels every coroutine launched in scope; as a SupervisorJob, one child
     * failing does not cancel its siblings or the job itself.
     */
    val job: CompletableJob = SupervisorJob()
    /**
     * Launched work starts on the main thread unless it switches dispatchers, and uncaught
     * failures of launched children are passed to the exception handler placed in this context.
     */
    val scope = CoroutineScope(
        Dispatchers.Main + job + LoggingExceptionHandler(CoroutineExceptionHandler)
    )

    /**
     * initialize uses this value both as the encrypted preferences file name, and therefore as its
     * master key alias, and as the boolean key inside that file that marks the cleanup as done.
     */
    val prefsFlagKey = StringTable.get(7234)

    /**
     * A lazy(...) in the default mode is synchronized, so its factory runs at most once even when
     * several threads read .value together; the wrapper exists from here, but the object is
     * created only on the first read.
     */
    val lazyDependency9 = lazy(DependencyProvider(9))
    val lazyDependency20 = lazy(DependencyProvider(20))
    val lazyService1 = lazy(AppServiceFactory(1))
    val okHttpClientLazy = lazy(AppServiceFactory(12))
    val lazyService23 = lazy(AppServiceFactory(23))
    val lazyService26 = lazy(AppServiceFactory(26))
    val retrofitLazy = lazy(AppServiceFactory(27))
    val lazyService28 = lazy(AppServiceFactory(28))
    val lazyService29 = lazy(AppServiceFactory(29))

    /**
     * Delegated with by, so callers receive the repository itself; if the factory or the cast
     * throws, the value stays unset and the next read tries again.
     */
    val domainManager by lazy {
        DataServiceFactory(0)() as PrireRoRepository
    }

    val lazyDependency10 = lazy(DependencyProvider(10))
    val lazyDependency11 = lazy(DependencyProvider(11))
    val lazyDependency12 = lazy(DependencyProvider(12))
    val lazyDependency13 = lazy(DependencyProvider(13))
    val lazyDependency14 = lazy(DependencyProvider(14))
    val lazyDependency15 = lazy(DependencyProvider(15))
    val lazyDependency16 = lazy(DependencyProvider(16))
    val lazyDependency17 = lazy(DependencyProvider(17))
    val lazyDependency18 = lazy(DependencyProvider(18))
    val lazyDependency19 = lazy(DependencyProvider(19))
    val lazyDependency21 = lazy(DependencyProvider(21))
    val lazyDependency22 = lazy(DependencyProvider(22))
    val lazyDependency23 = lazy(DependencyProvider(23))
    val lazyDependency24 = lazy(DependencyProvider(24))
    val lazyDependency25 = lazy(DependencyProvider(25))
    val lazyDependency26 = lazy(DependencyProvider(26))
    val lazyDependency27 = lazy(DependencyProvider(27))
    val offlineManagerLazy = lazy(DependencyProvider(28))
    val userSessionServiceLazy = lazy(DependencyProvider(29))
    val contrastModeHelperLazy = lazy(AppServiceFactory(0))
    val appHelperLazy = lazy(AppServiceFactory(2))
    val appScriptsExecutorLazy = lazy(AppServiceFactory(3))
    val lazyService4 = lazy(AppServiceFactory(4))
    val syncManagerLazy = lazy(AppServiceFactory(5))
    val webSocketManagerLazy = lazy(AppServiceFactory(6))
    val lazyService7 = lazy(AppServiceFactory(7))
    val brandingManagerLazy = lazy(AppServiceFactory(8))
    val lazyService9 = lazy(AppServiceFactory(9))
    val lazyService10 = lazy(AppServiceFactory(10))
    val lazyService11 = lazy(AppServiceFactory(11))
    val lazyService13 = lazy(AppServiceFactory(13))
    val lazyService14 = lazy(AppServiceFactory(14))
    val lazyService15 = lazy(AppServiceFactory(15))
    val lazyService16 = lazy(AppServiceFactory(16))
    val lazyService17 = lazy(AppServiceFactory(17))
    val lazyService18 = lazy(AppServiceFactory(18))

    val defaultBinTargetMode = BinTargetMode.DEFAULT

    /**
     * Created eagerly with the object; setup() is called on it as the first step of initialize.
     */
    val sharedEventBus = SharedEventBus()

    /**
     * Returns the Lazy wrapper itself, not its value, so the object is built only when the caller
     * reads .value; bottomBarController works the same way.
     */
    val lazyComponent get() = lazyService10
    /**
     * Typed accessors like this one read the Lazy's value on every call and cast it. The first
     * call builds the object, and a factory result of another type throws ClassCastException here
     * rather than at startup.
     */
    val cookieHandler get() = lazyDependency9.value as okhttp3.CookieJar
    val httpCache get() = lazyService1.value as okhttp3.Cache
    val noRedirectOkHttpClient get() = lazyService23.value as OkHttpClient
    val noRedirectRetrofit get() = lazyService26.value as Retrofit
    /**
     * No cast is applied, so the type is whatever the factory behind lazyService21 returns.
     * Reading a field declared further down works because the getter runs only when called, after
     * the object's fields are all set.
     */
    val imageLoader get() = lazyService21.value
    val contentChangeService get() = lazyService15.value as com.prirero.android.contentupdates.ContentChangeService
    val localAppScriptsExecutor get() = lazyService4.value as com.prirero.android.appscripts.LocalAppScriptsExecutor
    val bottomBarController get() = lazyService7
    val pictureInPictureEvents get() = lazyService9.value as PictureInPictureEvents
    val postService get() = lazyService11.value as app.network.PostApi
    val analyticsServiceProvider get() = lazyService16.value as com.prirero.android.utils.analytics.services.PrireRoAnalyticsService
    val offlineAnalyticsStorage get() = lazyService17.value as com.prirero.android.utils.analytics.services.OfflineAnalyticsStorageImpl
    internal val universalLinkHandler get() = lazyDependency14.value as com.prirero.android.universallinks.UniversalLinkHandler
    val attendanceRetrofit get() = lazyService29.value as Retrofit
    /**
     * Same instance as noRedirectRetrofit, not a separate Retrofit.
     */
    val webviewRetrofit get() = noRedirectRetrofit
    val cookiesRetrofit get() = lazyService28.value as Retrofit
    val configApi get() = lazyService14.value as api.ConfigApi
    val participantsService get() = lazyDependency11.value as ParticipantsService
    val sessionParticipantsService get() = lazyDependency12.value as ParticipantsService
    val sessionsService get() = lazyDependency13.value as SessionsService
    val participantsRemoteDataSource get() = lazyDependency15.value as ParticipantsRemoteDataSource
    val participantsLocalDataSource get() = lazyDependency16.value as ParticipantsLocalDataSource
    val sessionsRemoteDataSource get() = lazyDependency17.value as SessionsRemoteDataSource
    val sessionsLocalDataSource get() = lazyDependency18.value as SessionsLocalDataSource
    val sessionCheckInRepository get() = lazyDependency19.value as com.prirero.android.attendancescanner.SessionCheckInRepository
    /**
     * Unlike most entries, this one constructs its object directly and exposes the Lazy, so
     * callers read offlineHomeDependency.value.
     */
    val offlineHomeDependency = lazy { com.prirero.android.offline.OfflineDataRepositoryImpl() as app.network.interceptor.OfflineDataRepository }
    /**
     * Reads the lateinit database, so it throws UninitializedPropertyAccessException until
     * initialize has run; draftsImageManager has the same precondition through appSessionTracker.
     */
    val prireRoDB get() = database
    val draftsImageManager get() = appSessionTracker
    /**
     * activationDataModel is delegated and yields the model itself, while passwordDataModel and
     * accountDataModel expose the Lazy and need .value.
     */
    val activationDataModel by lazy { DataServiceFactory(4)() as ActivationDataModel }
    val passwordDataModel = lazy { DataServiceFactory(5)() as PasswordDataModel<*> }
    val accountDataModel = lazy { DataServiceFactory(6)() as AccountDataModel<*> }
    /**
     * Created from the shared retrofit on first read, so it builds retrofitLazy's value if nothing
     * has done so yet.
     */
    val liveStreamApi: api.LiveStreamApi by lazy { retrofit.create(api.LiveStreamApi::class.java) }
    val remoteFiltersController get() = lazyDependency23.value as com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersController
    /**
     * Reading .value forces lazyDependency27 and casts it, so both lazies then hold the same
     * instance.
     */
    val eventsRepositoryLazy = lazy { lazyDependency27.value as repository.EventsRepository }
    val sessionRenewer get() = lazyDependency22.value as session.SessionRenewer
    /** One shared instance, so UI tests see every caller's work. */
    val espressoIdlingResource = testing.EspressoIdlingResource()
    /** Dependencies bound to the running activity; PrireRoActivity.onDestroy drops them. */
    val dependencyScope = HashMap<String, Any>()
    @JvmStatic fun localBroadcasterProvider() = localBroadcaster
    /** The user's content-language choice that TranslationManager.preferredLanguages reads. */
    @JvmStatic fun translationSettings() = translationSettingsLazy.value
    val translationSettingsLazy = lazy { app.i18n.TranslationSettings() }

    val configurationManagerLazy = lazy(AppServiceFactory(19))
    val accessibilityLazy = lazy(AppServiceFactory(20))
    val lazyService21 = lazy(AppServiceFactory(21))
    val contentUpdateManagerLazy = lazy(AppServiceFactory(22))
    val lazyService24 = lazy(AppServiceFactory(24))
    val notificationHelperLazy = lazy(AppServiceFactory(25))

    /**
     * Assigned only in initialize; any earlier read throws.
     */
    lateinit var database: PrireRoDB

    val okHttpClient: OkHttpClient
        get() = okHttpClientLazy.value as OkHttpClient

    @JvmStatic fun okHttpClientProvider() = okHttpClient

    val configurationManager: ConfigurationManager
        get() = configurationManagerLazy.value as ConfigurationManager

    @JvmStatic fun configurationManagerProvider() = configurationManager

    @JvmStatic fun accessibilityProvider(): Accessibility = accessibilityLazy.value as Accessibility

    val userSessionService: TranslationProvider
        get() = userSessionServiceLazy.value as TranslationProvider

    @JvmStatic fun userSessionServiceProvider() = userSessionService

    private val contrastModeHelper: ContrastModeHelper
        get() = contrastModeHelperLazy.value as ContrastModeHelper

    @JvmStatic fun contrastModeHelperProvider() = contrastModeHelper

    private val appHelper: EventHelper
        get() = appHelperLazy.value as EventHelper

    @JvmStatic fun appHelperProvider() = appHelper

    private val notificationHelper: NotificationHelper
        get() = notificationHelperLazy.value as NotificationHelper

    @JvmStatic fun notificationHelperProvider() = notificationHelper

    private val brandingManager: BrandingManager
        get() = brandingManagerLazy.value as BrandingManager

    @JvmStatic fun brandingManagerProvider(): BrandingManager = brandingManager

    private val appScriptsExecutor: AppScriptsExecutor
        get() = appScriptsExecutorLazy.value as AppScriptsExecutor

    @JvmStatic fun appScriptsExecutorProvider() = appScriptsExecutor

    private val syncManager: SyncManager
        get() = syncManagerLazy.value as SyncManager

    @JvmStatic fun syncManagerProvider() = syncManager

    @JvmStatic fun domainManagerProvider() = domainManager

    private val offlineManager: ConnectionStateProvider
        get() = offlineManagerLazy.value as ConnectionStateProvider

    @JvmStatic fun offlineManagerProvider() = offlineManager

    private val contentUpdateManager: ContentUpdateManager
        get() = contentUpdateManagerLazy.value as ContentUpdateManager

    @JvmStatic fun contentUpdateManagerProvider() = contentUpdateManager

    private val webSocketManager: WebSocketManager
        get() = webSocketManagerLazy.value as WebSocketManager

    @JvmStatic fun webSocketManagerProvider() = webSocketManager

    val retrofit: Retrofit
        get() = retrofitLazy.value as Retrofit

    @JvmStatic fun retrofitProvider() = retrofit

    /**
     * Locking on LockManagerHolder's class makes the null check and the assignment one step, so
     * concurrent first calls create a single LockManager and later calls return it. A
     * BinTargetMode is constructed on every call, but only a call that finds no instance passes it
     * on.
     */
    @JvmStatic fun appLockProvider(): LockManager {
            val manager = BinTargetMode()
            synchronized(LockManagerHolder::class.java) {
                if (LockManagerHolder.instance == null) {
                    LockManagerHolder.instance = LockManager(manager)
                }
                return LockManagerHolder.instance!!
            }
        }

    /**
     * Set in initialize from BroadcastManager.getInstance(context) and read by
     * localBroadcasterProvider.
     */
    lateinit var localBroadcaster: BroadcastManager

    /**
     * initialize creates cachedStoreManager first because legalRequirementsManager is built around
     * that same instance.
     */
    lateinit var cachedStoreManager: CachedLegalDocumentsStoreManager
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl

    @JvmStatic fun legalRequirementsManagerProvider() = legalRequirementsManager

    /**
     * Holds the DraftImageStorage created at the end of initialize; draftsImageManager returns it.
     */
    lateinit var appSessionTracker: DraftImageStorage

    /**
     * The master key uses fileName as its alias, so each file gets its own AES256-GCM key.
     * Preference names are encrypted with deterministic AES256-SIV, so the same name always maps
     * to the same stored key and lookups work, and values use AES256-GCM. It reads
     * PrireRoApplication.instance instead of taking a context, so the application object must
     * already exist.
     */
    fun createEncryptedPrefs(fileName: String): SharedPreferences {
        val application = PrireRoApplication.instance
        val masterKey = MasterKey.Builder(application, fileName).apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        }.build()
        return EncryptedSharedPreferences.create(
            application,
            fileName,
            masterKey,
            PrefKeyEncryptionScheme.AES256_SIV,
            PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Must run once, at startup, before any lateinit field is read. Calling it again opens a new
     * Room database instance and replaces every object assigned here.
     */
    fun initialize(context: Context) {

        sharedEventBus.setup()
        val prefsFileName = prefsFlagKey
        val encryptedPrefs = createEncryptedPrefs(prefsFileName)
        // One-time cleanup of the external "db" folder, remembered by a flag
        if (!encryptedPrefs.getBoolean(prefsFileName, false)) {
            // getExternalFilesDir returns null when shared storage is unavailable; the flag then
            // stays unset, and the cleanup is tried again on the next initialize.
            val dbDir = context.getExternalFilesDir("db")
            if (dbDir != null) {
                try {
                    DimensionUtils.clearDirectory(dbDir)
                    // The flag is written only after clearDirectory returns, so a failure leaves
                    // it false for a retry next time. The exception is logged, not rethrown, so
                    // startup continues.
                    encryptedPrefs.edit { putBoolean(prefsFileName, true) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        // Database passphrase: generated once and kept in secure preferences
        val storedPassword = SecurePrefsFactory.create(context).getString("db_password_prefs", "")
        // A new passphrase is generated only when nothing usable is stored. Once it is saved,
        // later launches reuse it, which reopening the encrypted database requires.
        val password = if (storedPassword.isNullOrEmpty()) {
            val securePrefs = SecurePrefsFactory.create(context)
            // SecureRandom, behind the Random type, picks the characters. nextInt(62) returns 0 to
            // 61, the indexes of the 62-character alphabet, so each of the 20 characters has 62
            // choices, about 119 bits in all.
            val random: Random = SecureRandom()
            val builder = StringBuilder(20)
            for (i in 0 until 20) {
                builder.append(
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(62)]
                )
            }
            val generated = builder.toString()
            // Saved before the database is opened, so the passphrase used below is the one the
            // next launch reads back.
            securePrefs.edit { putString("db_password_prefs", generated) }
            generated
        } else {
            storedPassword
        }

        // SQLCipher's SupportFactory opens the database with the passphrase bytes. Room applies
        // the listed migrations in sequence, so a version-3 database passes through 3→4 and onward
        // up to 11→12, and a new schema version needs its migration added to this list.
        database = Room
            .databaseBuilder(context, PrireRoDB::class.java, "PrireRoDb")
            .addMigrations(
                PrireRoDB.MIGRATION_1_2,
                PrireRoDB.MIGRATION_2_3,
                PrireRoDB.MIGRATION_3_4,
                PrireRoDB.MIGRATION_4_5,
                PrireRoDB.MIGRATION_5_6,
                PrireRoDB.MIGRATION_6_7,
                PrireRoDB.MIGRATION_7_8,
                PrireRoDB.MIGRATION_8_9,
                PrireRoDB.MIGRATION_9_10,
                PrireRoDB.MIGRATION_10_11,
                PrireRoDB.MIGRATION_11_12
            ).openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(password.toCharArray())))
            .build()

        cachedStoreManager = CachedLegalDocumentsStoreManager()
        legalRequirementsManager = LegalRequirementsManagerImpl(
            cachedStoreManager = cachedStoreManager
        )

        // Stored in a static holder; it receives the main-thread scope and the shared OkHttp
        // client, and this read builds the client if nothing has yet.
        PlayerHolder.instance =
            PlayerHolder(context, scope, okHttpClientProvider())

        localBroadcaster = BroadcastManager.getInstance(context)

        appSessionTracker = DraftImageStorage(context)
    }
}
