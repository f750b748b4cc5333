/*
 * Plays one media item from a nav document through the shared AppHelpers player controller and
 * shows its title. onViewCreated binds the layout and themes the views. Playback starts in
 * onResume when the document auto-plays, otherwise from the play icon. startPlayer attaches the
 * listener, loads the resolved URL, gives the controller to the player view and copies its
 * subtitle tracks into captions. Because the controller is shared, the fragment stops or detaches
 * it in onResume, onStop and onDestroyView.
 */
package com.prirero.android.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import captions.CaptionItem
import com.jnj.prirero.events.R
import com.prirero.android.api.ApiUrls
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.setVisible
import com.prirero.android.models.navdoc.MediaNavDoc
import app.network.interceptor.AppHelpers
import app.services.AppContainer
import text.StringTable
import app.i18n.ViewStyler

class MediaNavFragment : NavFrg<MediaNavDoc>(R.layout.fragment_media_nav) {
    private val playerListener = MediaNavPlayerListener(this)
    private val playerViewListener = MediaNavSubtitlesListener(this)

    private var _binding: FragmentMediaNavBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    internal var showSubtitles = false
    var captions = listOf<CaptionItem>()

    private fun getMediaUrl(): String {
        val mediaUrl = navDoc.mediaUrl
        // URLs starting with one of these prefixes are returned unchanged.
        if (mediaUrl?.startsWith(StringTable.get(2875)) == true
            || mediaUrl?.startsWith("https://") == true
            || mediaUrl?.startsWith("content://") == true
            || mediaUrl?.startsWith("file://") == true
            || mediaUrl?.startsWith("asset://") == true
        ) {
            return mediaUrl
        }

        // Otherwise the value must split into exactly two non-empty segments: node id, then file
        // name. For example, "/abc/clip.mp4" gives ["abc", "clip.mp4"] and an attachment URL. A
        // null URL or any other segment count returns an empty string.
        val splitFileName = mediaUrl?.split("/")?.filterNot { it.isEmpty() } ?: return ""
        if (splitFileName.size != 2) return ""

        val mediaNodeId = splitFileName[0]
        val mediaFileName = splitFileName[1]
        val domain = AppContainer.domainManagerProvider().getActiveEvent()

        // A file named index.m3u8 gets a signed playlist URL for the node instead of a per-file
        // attachment URL.
        return if (mediaFileName == "index.m3u8") {
            ApiUrls.signedAssetPlaylistUrl(
                domain.nodeUrl,
                domain.eid,
                mediaNodeId
            )
        } else {
            ApiUrls.attachmentUrl(
                domain.nodeUrl,
                domain.eid,
                mediaNodeId,
                mediaFileName
            )
        }
    }

    private fun setupViews() {
        themeViews()

        binding.playerView.showControls = false
        binding.playerView.listener = playerViewListener

        // With auto-play the icon stays hidden, because onResume starts playback itself.
        binding.iconPlay.setVisible(!navDoc.isAutoPlay)
        binding.iconPlay.setOnClickListener { startPlayer() }

        binding.mediaTitle.text = navDoc.mediaTitle
    }

    private fun startPlayer() {
        val player = AppHelpers.playerController.apply {
            addListener(playerListener)
            load(getMediaUrl())
        }

        // Setting the controller also binds its media player to the view.
        binding.playerView.controller = player
        captions = player.subtitleTracks
    }

    private fun themeViews() {
        val directives = navThemeDirectives
        ViewStyler.applyBackgroundStyle("view", view!!, directives, ContrastModeColor.Primary)
        ViewStyler.applyTextStyle("title", binding.mediaTitle, directives, ContrastModeColor.Primary)
    }

    override fun onReloadTriggered() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContainer.pictureInPictureEvents.emitAllActivities()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener and the player view from the shared controller before the binding
        // is dropped.
        AppHelpers.playerController.removeListener(playerListener)
        binding.playerView.listener = null
        binding.playerView.controller = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (navDoc.isAutoPlay) {
            startPlayer()
        } else {
            val player = AppHelpers.playerController
            val uri = Uri.parse(getMediaUrl())
            // The same media means matching scheme and authority, and a current path that begins
            // with every segment of the new URI. For example, a current path /a/b/c matches a new
            // path /a/b. When no current URI is set, the media counts as different.
            val isSameUri = player.currentUri?.let {
                Uri.parse(it)?.run {
                    val isSameScheme = scheme == uri.scheme
                    val isSameAuthority = authority == uri.authority
                    // The current path has to start with all path segments of the new URI
                    val isSameResource = pathSegments.run {
                        if (size < uri.pathSegments.size) return@run false

                        uri.pathSegments.forEachIndexed { index, pathSegment ->
                            if (pathSegment != get(index)) return@run false
                        }

                        return@run true
                    }

                    isSameScheme && isSameAuthority && isSameResource
                }
            } ?: false

            // Only a different item is stopped, so media already loaded from this URL keeps its
            // playback state.
            if (!isSameUri) player.player.stop()
        }
    }

    override fun onStop() {
        super.onStop()

        // Stop playback unless the activity is only recreated for a configuration change
        if (activity?.isChangingConfigurations == false) {
            AppHelpers.playerController.player.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentMediaNavBinding.bind(view)
        setupViews()
    }
}
