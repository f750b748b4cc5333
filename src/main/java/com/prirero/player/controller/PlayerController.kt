package com.prirero.player.controller

import android.content.Context
import android.content.pm.PackageManager
import android.media.Spatializer
import android.media.Spatializer.OnSpatializerStateChangedListener
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.media3.common.IllegalSeekPositionException
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.google.common.collect.ImmutableList
import java.util.Collections
import java.util.Random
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
import tracks.PlayerTrack

/**
 * Controls media playback and keeps the state shared with the player listeners.
 */
class PlayerController(
    val context: Context,
    val scope: CoroutineScope?,
    client: OkHttpClient
) {
    var player: f7.f0_2 = createPlayer(context, null, null)
    var cookies: ArrayList<Cookie>? = null
    val mediaSourceFactory: c7.j_2

    /**
     * Adding the same listener twice keeps one entry, and notification follows insertion order.
     */
    val listeners = mutableSetOf<MetaDataListener>()

    val retryCount = AtomicInteger(0)
    val positionMs = AtomicLong(0)
    val durationMs = AtomicLong(0)

    val sessionId = AtomicReference(UUID.randomUUID().toString())

    // JOBS
    var analyticsJob: Job? = null

    // PLAYER STATE
    var currentUri: String? = null
    var needsNewPlayer = false
    var isStarted = false
    var isInitialized = false
    var isPrepared = false
    var isReleasing = false

    // TRACK INFO
    var pendingTracks: List<x6.f1_2> = emptyList()

    // Type-safe state management
    val mutableState = MutableStateFlow(player.h())
    val state = mutableState.asStateFlow()

    // Analytics listener, removed again on release
    var analyticsListener: g7.f0_2? = null

    init {
        // Version name for the user agent
        val versionName = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = packageInfo.versionName
            version
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        // A null versionName concatenates as "null". A missing package gives "?".
        val defaultUserAgent = "EventHub/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3/1.1.1"
        val okHttpClient = client.newBuilder().cookieJar(PlayerCookieJar(this, client)).build()
        val dataSourceFactory = d7.b_2(okHttpClient)
        dataSourceFactory.c = defaultUserAgent
        // mediaSourceFactory is assigned here, after player was already built by the property
        // initialiser above.
        mediaSourceFactory = c7.j_2(this.context, dataSourceFactory)
    }

    fun addListener(listener: MetaDataListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MetaDataListener) {
       listeners.remove(listener)
    }

    fun createPlayer(context: Context, width: Int?, height: Int?): f7.f0_2 {
        // Build the player and register the event listener
        val builder = f7.p_2(context)
        c6.q_2.g(!builder.t)
        builder.t = true
        val newPlayer = f7.f0_2(builder)

        newPlayer.l.a(PlayerEventListener(this@PlayerController, newPlayer))

        // Size limits are applied only when both width and height are given.
        if (width != null && height != null) {
            val paramsBuilder = t7.h_2(newPlayer.E())
            paramsBuilder.a = width
            paramsBuilder.b = height
            newPlayer.P(t7.i_2(paramsBuilder))
        }

        return newPlayer
    }

    fun setTrackSelection() {
        val currentPlayer = player
        val paramsBuilder = t7.h_2(currentPlayer.E())
        // Rebuilds the track selection parameters with builder option 3
        paramsBuilder.a(3)
        currentPlayer.P(paramsBuilder.d())
    }

    /**
     * Check if audio is muted/silenced.
     */
    fun isMuted(): Boolean {
        val currentPlayer = player
        currentPlayer.V()
        // Muted means the volume is exactly 0f, which is what setMuted(true) stores.
        return currentPlayer.a0 == 0f
    }

    fun isActivePlayback(): Boolean {
        return player.f() || player.e()
    }

    fun load(uri: String, timeMs: Long? = null, cookieMap: Map<String, String>? = null, width: Int? = null, height: Int? = null) {
        // Attach analytics listeners
        val analyticsListenerLocal = g7.f0_2(
            com.pspdfkit.ui.i0_2(17))
        (player.q as g7.t_2).f.a(analyticsListenerLocal)
        this.analyticsListener = analyticsListenerLocal

        val collector = v7.a_2()
        (player.q as g7.t_2).f.a(collector)

        // The session id is renewed only while isInitialized is false, and release() sets it back
        // to false.
        if (!isInitialized) {
            sessionId.set(UUID.randomUUID().toString())
            scheduleAnalyticsUpdate(true, true)
        }

        // Loading the same uri again only calls N(true). Cookies, width, height and the media
        // source are not touched. After release, currentUri is null, so the next load always
        // rebuilds.
        if (currentUri == uri) {
            player.N(true)
        } else {
            // release() sets needsNewPlayer, so the first load with a new uri after a release
            // builds a fresh player. Width and height only take effect on that path.
            if (needsNewPlayer) {
                // Create a new player with the requested size limits
                player = createPlayer(context, width, height)
                needsNewPlayer = false
            }

            currentUri = uri

            val parsed = Uri.parse(uri)
            // A null or empty map keeps the previous cookies. Pairs that fail to parse are
            // dropped, and if none parse the cookies become null. toHttpUrl throws
            // IllegalArgumentException when the uri is not a valid http or https URL.
            cookieMap?.takeIf { it.isNotEmpty() }?.let { map ->
                val list = ArrayList<Cookie>()
                for ((key, value) in map) {
                    Cookie.parse(parsed.toString().toHttpUrl(), "$key=$value")?.let { list.add(it) }
                }
                this.cookies = if (list.isEmpty()) null else list
            }

            val sdkInt = a7.y_2.a_4
            if (!TextUtils.isEmpty(null)) {
                a7.y_2.I(null)
                throw NullPointerException()
            }
            val type = a7.y_2.H(parsed)

            // Only types 0, 2 and 4 are handled. Any other value aborts the load before the
            // playlist is touched.
            val mediaSource: q7.a_2 = when (type) {
                // DASH
                0 -> {
                    val factory = DashMediaSource.Factory(mediaSourceFactory)
                    val itemBuilder = x6.u_2()
                    itemBuilder.b = parsed
                    val mediaItem = itemBuilder.a()
                    val localConfiguration = mediaItem.b
                    val manifestParser = j7.e_2()
                    val streamKeys = localConfiguration.e
                    val parser: u7.q_2 = if (!streamKeys.isEmpty()) {
                        com.google.mlkit.common.internal.model.c_2(24, manifestParser, streamKeys)
                    } else {
                        manifestParser
                    }
                    i7.h_2(
                        mediaItem,
                        factory.b,
                        parser,
                        factory.a,
                        factory.d,
                        factory.c.e(mediaItem),
                        factory.e,
                        factory.f,
                        factory.g
                    )
                }
                // HLS
                2 -> {
                    val factory = HlsMediaSource.Factory(mediaSourceFactory)
                    factory.b = com.pspdfkit.ui.i0_2(18)
                    val itemBuilder = x6.u_2()
                    itemBuilder.b = parsed
                    val mediaItem = itemBuilder.a()
                    val localConfiguration = mediaItem.b
                    val streamKeys = localConfiguration.e
                    val baseParserFactory = factory.c
                    val playlistParserFactory: m7.o_2 = if (!streamKeys.isEmpty()) {
                        com.google.mlkit.common.internal.model.c_2(23, baseParserFactory, streamKeys)
                    } else {
                        baseParserFactory
                    }
                    val hlsDataSourceFactory = factory.a
                    val extractorFactory = factory.b
                    val compositeLoaderFactory = factory.e
                    val drmSessionManager = factory.f.e(mediaItem)
                    val loadErrorPolicy = factory.g
                    m7.c_2.o
                    val playlistTracker = m7.c_2(factory.a, loadErrorPolicy, playlistParserFactory)
                    l7.n_2(
                        mediaItem,
                        hlsDataSourceFactory,
                        extractorFactory,
                        compositeLoaderFactory,
                        drmSessionManager,
                        loadErrorPolicy,
                        playlistTracker,
                        factory.j,
                        factory.h,
                        factory.i
                    )
                }
                // Progressive
                4 -> {
                    val extractorsFactory = y7.l_2()
                    val progressiveFactory = androidx.camera.camera2.internal.e_2(extractorsFactory, 26)
                    val drmProvider = androidx.camera.core.imagecapture.g_2(2)
                    val loadErrorPolicy = n8.j_2(0)
                    val itemBuilder = x6.u_2()
                    itemBuilder.b = parsed
                    val mediaItem = itemBuilder.a()
                    val drmSessionManager = drmProvider.e(mediaItem)
                    q7.i0_2(mediaItem, mediaSourceFactory, progressiveFactory, drmSessionManager, loadErrorPolicy, 1048576)
                }
                else -> throw IllegalStateException("Unsupported type: $type")
            }

            // Clip the source when a time is given
            val clippedMediaSource = timeMs?.let { time ->
                q7.e_2(mediaSource, time * 1000)
            } ?: mediaSource

            // Replace the playlist with the new source and prepare the player
            val currentPlayer = player
            currentPlayer.N(true)
            currentPlayer.V()
            val mediaSources = Collections.singletonList(clippedMediaSource)
            currentPlayer.V()
            currentPlayer.V()
            currentPlayer.A(currentPlayer.h0)
            currentPlayer.w()
            currentPlayer.F++
            val holders = currentPlayer.o
            if (holders.isNotEmpty()) {
                val size = holders.size
                // Removing from the last index down means removeAt never shifts an entry that has
                // not been visited yet.
                for (index in size - 1 downTo 0) {
                    holders.removeAt(index)
                }
                val order = currentPlayer.K
                val removeCount = size
                val indices = order.b
                // Each remaining entry keeps its order and drops by removeCount. For example,
                // indices [2, 0, 3, 1] with size 2 become [0, 1]: 0 and 1 are removed, 2 becomes
                // 0, and 3 becomes 1. The array size assumes each index in [0, size) appears
                // exactly once.
                val newIndices = IntArray(indices.size - removeCount)
                var removed = 0
                for (position in indices.indices) {
                    var value = indices[position]
                    if (value >= 0 && value < size) {
                        removed++
                    } else {
                        val target = position - removed
                        if (value >= 0) {
                            value -= removeCount
                        }
                        newIndices[target] = value
                    }
                }
                // The new order is seeded from the previous order's generator, so a fixed starting
                // seed keeps giving a repeatable sequence.
                currentPlayer.K = q7.s0_2(newIndices, Random(order.a.nextLong()))
            }
            val holderList = ArrayList<f7.y0_2>()
            for (index in mediaSources.indices) {
                val holder = f7.y0_2(mediaSources[index], currentPlayer.p)
                holderList.add(holder)
                // Holders were emptied above, so insertion starts at 0 and follows the order of
                // mediaSources.
                holders.add(index, f7.e0_2(holder.a.o, holder.b))
            }
            currentPlayer.K = currentPlayer.K.a(holderList.size)
            val timeline = f7.g1_2(holders, currentPlayer.K)
            val windowCount = timeline.d
            if (!timeline.q() && -1 >= windowCount) {
                throw IllegalSeekPositionException()
            }
            val firstWindowIndex = timeline.a(currentPlayer.E)
            val maskedInfo = currentPlayer.G(
                currentPlayer.h0,
                timeline,
                currentPlayer.H(timeline, firstWindowIndex, -9223372036854775807L)
            )
            var playbackState = maskedInfo.e
            // A resolved window in any state other than 1 becomes 2 when the timeline is non-empty
            // and the index is in range, otherwise 4.
            if (firstWindowIndex != -1 && playbackState != 1) {
                playbackState = if (!timeline.q() && firstWindowIndex < windowCount) 2 else 4
            }
            val newInfo = maskedInfo.g(playbackState)
            val startPositionUs = a7.y_2.O(-9223372036854775807L)
            currentPlayer.k.h.a(17, f7.h0_2(holderList, currentPlayer.K, firstWindowIndex, startPositionUs)).a()
            currentPlayer.T(
                newInfo,
                0,
                1,
                !(currentPlayer.h0.b.a == newInfo.b.a || currentPlayer.h0.a.q()),
                4,
                currentPlayer.x(newInfo),
                -1,
                false
            )
            currentPlayer.J()
        }
    }

    fun release() {
        currentUri = null
        cookies = null
        analyticsJob?.cancel()
        analyticsListener?.let {
            val currentPlayer = player
            currentPlayer.V()
            (currentPlayer.q as g7.t_2).f.l(it)
        }
        analyticsListener = null
        isPrepared = false
        needsNewPlayer = true
        isStarted = false
        pendingTracks = emptyList()
        val capturedPlayer = player
        Integer.toHexString(System.identityHashCode(capturedPlayer))
        val sdkInt = a7.y_2.a_4

        synchronized(x6.i0_2::class.java) {
            x6.i0_2.a
        }
        a7.l_2.f()
        capturedPlayer.V()

        if (sdkInt < 21) {
            val audioTrack = capturedPlayer.P
            if (audioTrack != null) {
                audioTrack.release()
                capturedPlayer.P = null
            }
        }

        capturedPlayer.y.k(false)

        val stayAwakeMode = capturedPlayer.A
        stayAwakeMode.b(false)
        capturedPlayer.B.b(false)

        val audioFocusManager = capturedPlayer.z
        audioFocusManager.c = null
        audioFocusManager.a()

        val internalPlayer = capturedPlayer.k

        // The lock on internalPlayer is held while the flag is read and the request is posted. An
        // already-flagged player or a dead thread counts as released.
        val didRelease: Boolean = synchronized(internalPlayer) {
            if (!internalPlayer.y && internalPlayer.j.thread.isAlive) {
                internalPlayer.h.d(7)
                internalPlayer.e0(f7.m_2(internalPlayer, 4), internalPlayer.u)
                internalPlayer.y
            } else {
                true
            }
        }
        if (!didRelease) {
            capturedPlayer.l.m(10, z6.a_2(3))
        }

        capturedPlayer.l.k()
        capturedPlayer.i.a.removeCallbacksAndMessages(null)

        val bandwidthMeter = capturedPlayer.s
        val analyticsCollector = capturedPlayer.q
        (bandwidthMeter as u7.i_2).b.F(analyticsCollector)

        if (capturedPlayer.h0.o) {
            capturedPlayer.h0 = capturedPlayer.h0.a()
        }
        capturedPlayer.h0 = capturedPlayer.h0.g(1)
        capturedPlayer.h0 = capturedPlayer.h0.b(capturedPlayer.h0.b)
        capturedPlayer.h0.p = capturedPlayer.h0.r
        capturedPlayer.h0.q = 0L

        val collector = capturedPlayer.q as g7.t_2
        val collectorHandler = collector.h
        c6.q_2.h(collectorHandler)
        collectorHandler.c(androidx.camera.camera2.internal.k_2(collector, 28))

        val trackSelector = capturedPlayer.h as t7.q_2
        synchronized(trackSelector.c) {
            // Spatializer exists only from API 32. The listener and handler are removed together
            // and only when both are set, and both are then cleared so a second release does
            // nothing.
            if (sdkInt >= 32) {
                val spatializer = trackSelector.h
                if (spatializer != null) {
                    val stateListener = spatializer.e as OnSpatializerStateChangedListener?
                    if (stateListener != null && spatializer.d as Handler? != null) {
                        (spatializer.c as Spatializer).removeOnSpatializerStateChangedListener(stateListener)
                        (spatializer.d as Handler).removeCallbacksAndMessages(null)
                        spatializer.d = null
                        spatializer.e = null
                    }
                }
            }
        }
        trackSelector.a = null
        trackSelector.b = null

        capturedPlayer.K()
        capturedPlayer.R?.let {
            it.release()
            capturedPlayer.R = null
        }

        capturedPlayer.c0 = z6.d_2.b

        // Counters and flags are reset after teardown, so a later load starts a new session.
        retryCount.set(0)
        positionMs.set(0)
        durationMs.set(0)
        isInitialized = false
        isReleasing = false
    }

    fun scheduleAnalyticsUpdate(isStopped: Boolean, isReleasingFlag: Boolean) {
        // The previous job is cancelled so only the latest update publishes. With a null scope
        // nothing is launched and state keeps its old value.
        analyticsJob?.cancel()
        analyticsJob = scope?.launch {
            // Publishes the current player state
            mutableState.value = player.h()
        }
    }

    fun selectTrack(track: PlayerTrack) {
        val groups: Iterable<*> = player.z().a
        // Tracks are matched by the hashCode of the group's b field, so on a collision the first
        // group wins. If there is no match, the parameters are left unchanged.
        val selected = groups.firstOrNull { track.id == (it as x6.f1_2).b.hashCode() } as x6.f1_2?
        if (selected != null) {
            val currentPlayer = player
            val paramsBuilder = t7.h_2(currentPlayer.E())
            // Index 0 selects the first track within the chosen group.
            paramsBuilder.f(x6.c1_2(selected.b, ImmutableList.of(0)))
            currentPlayer.P(paramsBuilder.d())
        }
    }

    fun setMuted(muted: Boolean) {
        val currentPlayer = player
        val volume = if (muted) 0f else 1f
        currentPlayer.V()
        // The volume is clamped to [0, 1]. Player work and event 22 happen only when the value
        // changes.
        val clampedVolume = a7.y_2.g(volume, 0f, 1f)
        if (currentPlayer.a0 != clampedVolume) {
            currentPlayer.a0 = clampedVolume
            currentPlayer.L(1, 2, currentPlayer.z.g * clampedVolume)
            currentPlayer.l.m(22, f7.y_2(clampedVolume))
        }
        // Notify listeners of the new muted state
        listeners.forEach { listener -> listener.onMutedStateChanged(muted) }
    }

    companion object {
        @JvmStatic
        fun isReady(player: f7.q_2): Boolean {
            // Passing any f7.q_2 that is not an f7.f0_2 throws ClassCastException.
            return (player as f7.f0_2).C() == 2
        }
    }
}
