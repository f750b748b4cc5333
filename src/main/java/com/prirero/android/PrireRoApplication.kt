/*
 * Sets up the app process and keeps process-wide state in its companion: native libraries, the
 * singleton instance, a shared CaptureUtils and the rooting flag. Outside a helper process,
 * onCreate sets the instance first, then starts the service container, analytics and translations.
 * It then applies the log and data-stream preferences, may show the app lock, registers rooting
 * detection and the lifecycle observer, and finally hooks the noted-app-op callback. Rooting
 * events arriving through RootDetectionListener update the companion flag.
 */
package com.prirero.android

import analytics.AnalyticsConfig
import android.app.AppOpsManager
import android.app.SyncNotedAppOp
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import app.lambdas.AppOpNotedLogger
import app.capture2.CaptureUtils
import com.datadog.android.log.Logger
import com.jnj.prirero.events.R
import com.prirero.android.di.ComponentManager
import com.prirero.android.translations.TrDocument
import com.prirero.android.utils.Logger2
import app.branding.ApiConfig
import app.lock.LockManagerHolder
import app.services.AppContainer
import text.BaseApplication
import text.NativeLibs
import text.RootDetectionListener
import text.RootingData
import text.RootingEvent
import text.RootingEventType
import text.ShieldInit
import text.StringTable
import java.util.HashMap
import java.util.concurrent.Executors

class PrireRoApplication : BaseApplication(), RootDetectionListener {

    companion object {

        /**
         * Runs when PrireRoApplication is initialized as a class, so the native libraries are
         * loaded before onCreate calls NativeLibs.isHelperProcess.
         */
        init {
            NativeLibs.load()
        }

        @JvmField val captureUtils = CaptureUtils()

        @JvmStatic
        lateinit var instance: PrireRoApplication

        val context: Context
            get() = instance
        /**
         * Stays false until a RootingDetected event arrives through onRootingEvent.
         */
        var rootDetected = false

        @JvmStatic
        fun describeNotedOp(application: PrireRoApplication, op: SyncNotedAppOp) =
            StringTable.lookup(4684) + "${op.attributionTag}, op = ${op.op}"
    }

    var attributes: Map<String, Any?> = HashMap()
    /** The app's client (brand) code: app-lock reset codes and legal documents are requested for it. */
    val clientCode = "examplebrand"
    /** The screen's width x height in dp, which PrireRoActivity sets. */
    var screenSize: String? = null
    /** Height and width classes of the screen ("normal_normal"), which RenderValues builds once. */
    var screenAspectType: String? = null

    fun getAppContext(): Context = applicationContext

    override fun onRootingEvent(event: RootingEvent?) {
        // Only RootingDetected changes state, and that event is cast to RootingData; a null event
        // or any other type is ignored.
        when (event?.type) {
            RootingEventType.RootingDetected -> rootDetected = (event as RootingData).isRooted

            else -> Unit
        }
    }

    /**
     * Single background thread on which noted app-op callbacks are delivered.
     */
    val executor = Executors.newSingleThreadExecutor()
    var emptyString: String = ""
    var notedOpCount = 1
    var counter = 0
    var label: String? = null

    /**
     * The logger is fetched before the version check so the catch block can use it.
     * setOnOpNotedCallback exists only from API 30 (R), so older devices return early, and any
     * exception is logged verbosely instead of failing startup.
     */
    fun registerOpNotedCallback() {
        val logger = AppContainer.sharedEventBus.lazyLogger.value as Logger
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        try {
            val appOpsManager = getSystemService(AppOpsManager::class.java)
            appOpsManager?.setOnOpNotedCallback(executor, AppOpNotedLogger(logger, this))
        } catch (e: Exception) {
            logger.log(Log.VERBOSE, "AppOpsException $e")
        }
    }

    val isTablet: Boolean
        get() {
            val isTablet: Boolean
            isTablet = try {
                // Read from the resource on every access.
                resources.getBoolean(R.bool.is_tablet)
            } catch (e: Exception) {
                // Just in case
                false
            }
            return isTablet
        }

    override fun onCreate() {

        // A helper process runs only the base onCreate and skips all setup below.
        if (NativeLibs.isHelperProcess(this)) {
            super.onCreate()
            return
        }

        // Any code that synchronizes on this instance waits until setup has finished.
        synchronized(this) {
            // Assign app instance
            super.onCreate()

            // This is assigned before the calls below, some of which read
            // PrireRoApplication.instance.
            instance = this

            AppContainer.initialize(this)

            AnalyticsConfig.instance.init(PrireRoApplication.instance)

            TrDocument.init(this)

            val oldMode = Logger2.debugEnabled
            // Debug logging follows the appLogs preference and is off when the key is absent.
            Logger2.setDebugEnabled(PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.applicationContext).getBoolean("appLogs", false))

            //check if datastream override is set
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            // When ds_override is off, ApiConfig.overrideUrl is left untouched. When it is on, an
            // empty or missing URL sets overrideUrl to null.
            if (sharedPreference.getBoolean("ds_override", false)) {
                val overrideUrl = sharedPreference.getString("ds_override_url", "")
                ApiConfig.overrideUrl = if (TextUtils.isEmpty(overrideUrl)) null else overrideUrl
            }

            // Vector drawables may be loaded from resources by AppCompat views
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

            val lockManager = LockManagerHolder.manager
            // The lock UI is requested only while the lock manager has no lock properties.
            if (lockManager.lockProperties == null) {
                AppContainer.appLockProvider().show {
                    lockManager
                }
            }

            // This instance is passed both as the application and as the rooting listener whose
            // onRootingEvent stores the result.
            ShieldInit.register(this, this)

            // The component manager then receives process-wide lifecycle events, such as the whole
            // app moving to the foreground or background.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppContainer.lazyComponent.value as ComponentManager)

            registerOpNotedCallback()
        }
    }
}
