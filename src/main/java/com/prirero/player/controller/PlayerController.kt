/*
 * Wraps one ExoPlayer and turns a URI string into a DASH, HLS or progressive media source,
 * optionally clipped, then plays it. Listener views are registered in a set and get told of mute
 * changes. load reuses the current player until release marks it for replacement; the next load
 * with a different URI then builds a fresh player with optional size limits. Counters sit in
 * atomics and release resets them. A coroutine launched on the optional scope copies the isPlaying
 * value into a state flow.
 */
package com.prirero.player.controller

import android.content.Context
import android.content.pm.PackageManager
import android.media.Spatializer
import android.media.Spatializer.OnSpatializerStateChangedListener
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.extractor.DefaultExtractorsFactory
import com.google.common.collect.ImmutableList
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import app.player.MetaDataListener
import app.player.PlayerCookieJar
import app.player.PlayerEventListener
import captions.CaptionItem

/**
 * Controls media playback and keeps the state shared with the player listeners.
 */
class PlayerController(
    val context: Context,
    val scope: CoroutineScope?,
    client: OkHttpClient
) {
    /**
     * The first player has no maximum video size, and load replaces it only after release has set
     * needsNewPlayer.
     */
    var player: ExoPlayer = createPlayer(context, null, null)
    var cookies: ArrayList<Cookie>? = null
    /**
     * Assigned in init, so every media source built in load sends the user agent composed there.
     */
    val mediaSourceFactory: DefaultDataSource.Factory

    val listeners = mutableSetOf<MetaDataListener>()

    /**
     * release resets these three counters to zero.
     */
    val retryCount = AtomicInteger(0)
    val positionMs = AtomicLong(0)
    val durationMs = AtomicLong(0)

    /**
     * load replaces this with a fresh random UUID whenever isInitialized is false.
     */
    val sessionId = AtomicReference(UUID.randomUUID().toString())

    // JOBS
    var analyticsJob: Job? = null

    // PLAYER STATE
    var currentUri: String? = null
    /**
     * Set by release and cleared by load once it has built the replacement player.
     */
    var needsNewPlayer = false
    var isStarted = false
    var isInitialized = false
    var isPrepared = false
    var isReleasing = false
    // Whether the live screen shows this player in picture-in-picture; a hard release reads it.
    var pictureInPicture = false

    // BUFFERING AND SESSION (PlayerEventListener)
    val rebufferCount = AtomicInteger(0)
    val bufferStart = AtomicLong(0)
    val totalBufferingTime = AtomicLong(0)
    val loadingState = MutableStateFlow(false)
    // Set after an HTTP error paused the player; the next play starts a new session.
    var needsReload = false
    /**
     * Read-only view of needsReload; reportPlayback with newSession clears it.
     */
    val shouldReload: Boolean get() = needsReload
    var hasSubtitleTracks = false
    var subtitleTracks: List<CaptionItem> = emptyList()

    // TRACK INFO
    var pendingTracks: List<Tracks.Group> = emptyList()

    // Type-safe state management
    val mutableState = MutableStateFlow(player.isPlaying)
    val state = mutableState.asStateFlow()

    // Analytics listener, removed again on release
    var analyticsListener: PlaybackStatsListener? = null

    /**
     * For version name 2.0 on Android 14 the agent reads "EventHub/2.0 (Linux;Android 14)
     * AndroidXMedia3/1.1.1"; a missing package gives "?", and a null versionName is concatenated
     * as "null".
     */
    init {
        // Version name for the user agent
        val versionName = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = packageInfo.versionName
            version
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        val defaultUserAgent = "EventHub/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.1.1"
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(defaultUserAgent)
        mediaSourceFactory = DefaultDataSource.Factory(this.context, dataSourceFactory)
    }

    /**
     * Backed by a set, so adding the same listener twice keeps a single entry.
     */
    fun addListener(listener: MetaDataListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MetaDataListener) {
       listeners.remove(listener)
    }

    /** The view shows this controller's player and hears its events. */
    fun init(view: MetaDataListener) {
        addListener(view)
    }

    fun destroy(view: MetaDataListener) {
        removeListener(view)
    }

    /** Audio content: the player has no video format. */
    fun isAudio(): Boolean = player.videoFormat == null

    /** A new session clears a pending reload; the analytics report is rescheduled either way. */
    fun reportPlayback(newSession: Boolean, rewind: Boolean) {
        if (newSession) needsReload = false
        scheduleAnalyticsUpdate(rewind, false)
    }

    /**
     * The size cap applies only when width and height are both given; for 1280 and 720, track
     * selection skips video larger than 1280x720, and if either is null there is no cap.
     */
    fun createPlayer(context: Context, width: Int?, height: Int?): ExoPlayer {
        // Build the player and register the event listener
        val newPlayer = ExoPlayer.Builder(context).build()

        newPlayer.addListener(PlayerEventListener(this@PlayerController, newPlayer))

        if (width != null && height != null) {
            newPlayer.trackSelectionParameters =
                newPlayer.trackSelectionParameters.buildUpon().setMaxVideoSize(width, height).build()
        }

        return newPlayer
    }

    /**
     * Clearing the overrides lets the player fall back to its default choice, undoing what
     * selectTrack set for that type.
     */
    fun setTrackSelection() {
        val currentPlayer = player
        // Rebuilds the track selection parameters without the overrides of track type 3 (text)
        currentPlayer.trackSelectionParameters =
            currentPlayer.trackSelectionParameters.buildUpon().clearOverridesOfType(3).build()
    }

    /**
     * Check if audio is muted/silenced.
     */
    fun isMuted(): Boolean {
        // Compares for exactly 0f, the value setMuted writes when muting.
        return player.volume == 0f
    }

    fun isActivePlayback(): Boolean {
        // isLoading can be true while paused, so buffering alone counts as active.
        return player.isPlaying || player.isLoading
    }

    fun load(uri: String, timeMs: Long? = null, cookieMap: Map<String, String>? = null, width: Int? = null, height: Int? = null) {
        if (!isInitialized) {
            sessionId.set(UUID.randomUUID().toString())
            scheduleAnalyticsUpdate(true, true)
        }

        // The same URI only resumes playback, and timeMs, cookieMap, width and height are ignored
        // on this path.
        if (currentUri == uri) {
            player.playWhenReady = true
        } else {
            // width and height take effect only here, so a size limit needs a release first.
            if (needsNewPlayer) {
                // Create a new player with the requested size limits
                player = createPlayer(context, width, height)
                needsNewPlayer = false
            }

            // Attach analytics listeners once per player
            if (analyticsListener == null) {
                val analyticsListenerLocal = PlaybackStatsListener(false, null)
                player.addAnalyticsListener(analyticsListenerLocal)
                this.analyticsListener = analyticsListenerLocal

                player.addAnalyticsListener(EventLogger())
            }

            currentUri = uri

            val parsed = Uri.parse(uri)
            // A null or empty map keeps the previous cookies. Each entry is parsed as "key=value"
            // against the URI, and entries that fail to parse are dropped; if none survive,
            // cookies becomes null. toHttpUrl throws IllegalArgumentException for URIs that are
            // not http or https.
            cookieMap?.takeIf { it.isNotEmpty() }?.let { map ->
                val list = ArrayList<Cookie>()
                for ((key, value) in map) {
                    Cookie.parse(parsed.toString().toHttpUrl(), "$key=$value")?.let { list.add(it) }
                }
                this.cookies = if (list.isEmpty()) null else list
            }

            // Only the three content types below are handled; any other value throws
            // IllegalStateException.
            val type = Util.inferContentType(parsed)

            val mediaItem = MediaItem.fromUri(parsed)
            val mediaSource: MediaSource = when (type) {
                // DASH
                0 -> DashMediaSource.Factory(mediaSourceFactory).createMediaSource(mediaItem)
                // HLS
                2 -> HlsMediaSource.Factory(mediaSourceFactory).createMediaSource(mediaItem)
                // Progressive
                4 -> ProgressiveMediaSource.Factory(mediaSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(mediaItem)
                else -> throw IllegalStateException("Unsupported type: $type")
            }

            // Clip the source when a time is given
            val clippedMediaSource = timeMs?.let { time ->
                ClippingMediaSource(mediaSource, time * 1000)
            } ?: mediaSource

            // Replace the playlist with the new source and prepare the player
            val currentPlayer = player
            // playWhenReady is set before prepare so playback starts as soon as the player is
            // ready.
            currentPlayer.playWhenReady = true
            currentPlayer.setMediaSource(clippedMediaSource)
            currentPlayer.prepare()
        }
    }

    /**
     * Clearing currentUri makes any next URI count as new, and needsNewPlayer makes that load
     * build a fresh player. The analytics listener is removed before the player is released. The
     * listener set and sessionId are kept.
     */
    fun release() {
        currentUri = null
        cookies = null
        analyticsJob?.cancel()
        analyticsListener?.let {
            player.removeAnalyticsListener(it)
        }
        analyticsListener = null
        isPrepared = false
        needsNewPlayer = true
        isStarted = false
        pendingTracks = emptyList()
        player.release()

        retryCount.set(0)
        positionMs.set(0)
        durationMs.set(0)
        isInitialized = false
        isReleasing = false
    }

    fun scheduleAnalyticsUpdate(isStopped: Boolean, isReleasingFlag: Boolean) {
        // Cancelling first leaves only the newest publish job running; with a null scope no job
        // starts and the state flow is not updated.
        analyticsJob?.cancel()
        analyticsJob = scope?.launch {
            // Publishes the current player state
            mutableState.value = player.isPlaying
        }
    }

    fun selectTrack(track: CaptionItem) {
        val groups: Iterable<Tracks.Group> = player.currentTracks.groups
        // A caption item matches a group when its id equals the hash code of the group's track
        // group; with no match the selection is left as is.
        val selected = groups.firstOrNull { track.id == it.mediaTrackGroup.hashCode() }
        if (selected != null) {
            val currentPlayer = player
            // The override selects track index 0 of the group and replaces any earlier override
            // for the same track type.
            currentPlayer.trackSelectionParameters = currentPlayer.trackSelectionParameters.buildUpon()
                .setOverrideForType(TrackSelectionOverride(selected.mediaTrackGroup, ImmutableList.of(0))).build()
        }
    }

    fun setMuted(muted: Boolean) {
        // Unmuting always sets volume 1f, so a lower volume set before muting is not restored.
        player.volume = if (muted) 0f else 1f
        // Notify listeners of the new muted state
        listeners.forEach { listener -> listener.onMutedStateChanged(muted) }
    }

    companion object {
        @JvmStatic
        fun isReady(player: ExoPlayer): Boolean {
            return player.playbackState == 2
        }
    }
}
