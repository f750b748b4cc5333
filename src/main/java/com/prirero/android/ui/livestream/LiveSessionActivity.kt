/*
 * Hosts a full-screen live-stream session by loading a navigation graph whose start arguments are
 * the nav doc and stream id. Those two values are restored from saved state first, then from the
 * launching intent. A new intent carrying different values rebuilds the graph. The player
 * lifecycle depends on a shared flag: onStop stops watching the stream, onResume clears the flag,
 * and a picture-in-picture mode change that arrives after onStop (with no onResume between) closes
 * the task. onUserLeaveHint asks the current fragment whether to enter picture-in-picture, and
 * each LiveSession event on the shared picture-in-picture flow also closes the task.
 */
package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.jnj.prirero.events.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lambdas.PdfViewCallbacks
import app.services.AppContainer
import text.StringTable

class LiveSessionActivity : AppCompatActivity(), PdfViewCallbacks {

    /**
     * Read once from AppContainer when the activity is constructed.
     */
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    private var navDoc: WebViewNavDoc? = null
    private lateinit var liveStreamId: String
    private var analyticsParams: HashMap<String, Any>? = null

    /**
     * Set in onStop and cleared in onResume, so it is true only while the activity is stopped and
     * has not resumed again.
     */
    private var onStopCalled = false
    /**
     * Starts at 0 and is only written into saved state here.
     */
    private var latestPipEventTimestamp: Long = 0

    private lateinit var mainContainer: ConstraintLayout
    private lateinit var fragmentContainerView: FragmentContainerView
    private lateinit var navController: NavController

    companion object {

        // PrireRoActivity keys
        private const val KEY_ANALYTICS_PARAMS = "PrireRoActivity#analyticsParams"
        /**
         * Keys for onSaveInstanceState.
         */
        private const val KEY_LATEST_PIP_TIMESTAMP = "PrireRoActivity#latestPipEventTimestamp"

        /**
         * Get an intent to open the LiveSessionActivity
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String? = null): Intent {
            // Uses liveSessionArgs so the intent extras and the fragment arguments share the same
            // keys.
            return Intent(context, LiveSessionActivity::class.java).putExtras(liveSessionArgs(navDoc, liveStreamId))
        }

        @JvmStatic
        @JvmOverloads
        fun liveSessionArgs(navDoc: WebViewNavDoc?, liveStreamId: String? = null): Bundle {
            // The nav doc's id wins over the explicit argument; for example, getIntent(context,
            // null) yields an empty id.
            val id = navDoc?.liveStreamId ?: liveStreamId.orEmpty()
            return bundleOf(
                    "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to id,
                    "nav_doc" to navDoc,
                    "fullscreen" to true
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_session)
        // navDoc must be assigned before liveStreamId, because findLiveStreamId falls back to the
        // navDoc field.
        navDoc = findNavDoc(intent.extras, savedInstanceState = savedInstanceState)
        liveStreamId = findLiveStreamId(intent.extras, savedInstanceState = savedInstanceState)
        // The !! makes a layout without these views fail immediately in onCreate.
        mainContainer = findViewById(R.id.virtual_session_container)!!
        fragmentContainerView = findViewById(R.id.virtual_session_nav_host_fragment)!!
        navController = Navigation.findNavController(fragmentContainerView)
        themeViewsForContrastMode()
        // Runs only after navDoc and liveStreamId are both set, because both become the graph's
        // start arguments.
        setupGraph()
        // Only LiveSession events pass the filter, and each one stops watching and finishes the
        // task; collection is bound to lifecycleScope and ends with the activity.
        AppContainer.pictureInPictureEvents.sharedEvents.filter { it == PictureInPictureActivities.LiveSession }
                .onEach { releasePlayer(true) }
                .launchIn(lifecycleScope)
    }

    private fun findLiveStreamId(intentExtras: Bundle?, savedInstanceState: Bundle? = null): String {
        val key = StringTable.decode(1200)
        // Lookup order is saved state, then intent extras, then the current navDoc field, and
        // finally an empty string.
        return savedInstanceState?.getString(key) ?: intentExtras?.getString(key)
        ?: navDoc?.liveStreamId.orEmpty()
    }

    private fun findNavDoc(intentExtras: Bundle?, savedInstanceState: Bundle? = null): WebViewNavDoc? {
        // The as? cast returns null for a missing entry or the wrong type instead of throwing.
        return savedInstanceState?.getSerializable("nav_doc") as? WebViewNavDoc
                ?: intentExtras?.getSerializable("nav_doc") as? WebViewNavDoc
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.let { extras ->
            val newDoc = findNavDoc(extras)
            val id = findLiveStreamId(extras)
            // If both the doc and the id are unchanged, the existing graph and its fragment stay
            // as they are.
            if (navDoc == newDoc && liveStreamId == id) {
                return
            }
            navDoc = newDoc
            liveStreamId = id
            // Setting the graph again recreates the start destination with the new arguments.
            setupGraph()
        }
    }

    private fun releasePlayer(isClose: Boolean) {
        // Stopping the watch always happens; finishAndRemoveTask also drops the task from recents
        // and runs only when isClose is true.
        AppContainer.domainManager.stopWatching(liveStreamId)
        if (isClose) {
            finishAndRemoveTask()
        }
    }

    private fun setupGraph() {
        navController.setGraph(navController.navInflater
                .inflate(R.xml.nav_graph_virtual_session),
                LiveStreamComposeFragment.liveStreamArgs(navDoc, liveStreamId)
        )
    }

    private fun themeViewsForContrastMode() {
        if (!contrastModeHelper.isContrastModeEnabled()) return
        // White is the fallback when no color exists for the key.
        mainContainer.setBackgroundColor(contrastModeHelper.colorForKey(ContrastModeColor.Background2, Color.WHITE))
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val navHost = supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)
        (navHost?.childFragmentManager?.primaryNavigationFragment as? LiveStreamComposeFragment)?.exitPipMode(isInPictureInPictureMode)
        // A mode change after onStop, with no onResume between, closes the session.
        if (onStopCalled) {
            releasePlayer(true)
        }
    }

    override fun onResume() {
        super.onResume()
        onStopCalled = false
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun applyParamsAndEnterPipMode() {
        // Always requests a fixed 16:9 window.
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is always written, while the doc and analytics parameters are written only when
        // they are non-null.
        outState.putString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY", liveStreamId)
        navDoc?.also { outState.putSerializable("nav_doc", it) }
        analyticsParams?.also { outState.putSerializable(KEY_ANALYTICS_PARAMS, it) }
        outState.putLong(KEY_LATEST_PIP_TIMESTAMP, latestPipEventTimestamp)
    }

    override fun onStop() {
        super.onStop()
        onStopCalled = true
        // During a configuration change the stream keeps playing; a real stop releases it without
        // finishing the activity.
        if (!isChangingConfigurations) {
            releasePlayer(false)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val navHost = supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)
        val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as? LiveStreamComposeFragment
        // With no matching fragment this is null, and nothing happens; only a true result enters
        // picture-in-picture.
        val didEnterPip = fragment?.enterPipMode()
        didEnterPip?.let {
            if (didEnterPip) {
                applyParamsAndEnterPipMode()
            }
        }
    }

    override fun getViewName(): String {
        // Fixed view name for this screen.
        return "livestream-screen"
    }
}
