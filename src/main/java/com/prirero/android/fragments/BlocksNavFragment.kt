package com.prirero.android.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.jnj.prirero.events.R
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.common.AttachmentContent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The blocks screen: the nav doc's blocks laid out by BlocksFragmentView. Attachment blocks take
 * photos, videos and gallery media through this fragment's activity-result launchers.
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {
    @JvmField
    var blocks: List<BlockInfo<*, *>>? = null
    @JvmField
    var blockCreators: MutableList<BlockCreator<*, *, *>> = ArrayList()

    /** Video capture limited to the attachment block's maximum length (seconds). */
    class CaptureVideoWithDuration : ActivityResultContracts.CaptureVideo() {
        @JvmField
        var maxDuration = 0

        override fun createIntent(context: Context, input: Uri): Intent =
            super.createIntent(context, input).putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration)
    }

    @JvmField
    val captureVideoResultContract = CaptureVideoWithDuration()
    private var pendingUri: Uri? = null
    private var onMediaTaken: ((Uri) -> Unit)? = null
    private var onPermissionGranted: (() -> Unit)? = null
    private var onGalleryPicked: ((Uri?) -> Unit)? = null

    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { onMediaResult(it) }
    private val captureVideoLauncher = registerForActivityResult(captureVideoResultContract) { onMediaResult(it) }
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onPermissionGranted?.invoke()
        onPermissionGranted = null
    }
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onGalleryPicked?.let { onGalleryMediaPicked(this, it, uri) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav)!!
        navView = BlocksFragmentView(this, navDoc, rootView)
        val loader = navDoc.getSourceLoader() ?: return rootView
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>()
                .catch { Timber.e(it) }
                .collect { FragmentResultFunction(0, this@BlocksNavFragment, savedInstanceState).invoke(it) }
        }
        return rootView
    }

    fun setupView(blocks: List<BlockInfo<*, *>>?, savedInstanceState: Bundle?) {
        val view = navView ?: return
        view.setBlockInfos(blocks)
        view.setupViews()
        view.restoreBundleValues(savedInstanceState)
    }

    /** The video length limit of the first attachment block, in seconds (15 without one). */
    fun getVideoMaxDuration(): Int =
        blockCreators.firstNotNullOfOrNull { it.blockContent as? AttachmentContent }?.videoMaxLength ?: 15

    fun requestCameraPermission(onGranted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            onPermissionGranted = onGranted
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun launchTakePhoto(uri: Uri?, onTaken: (Uri) -> Unit) {
        pendingUri = uri ?: return
        onMediaTaken = onTaken
        takePhotoLauncher.launch(uri)
    }

    fun launchCaptureVideo(uri: Uri?, onCaptured: (Uri) -> Unit) {
        pendingUri = uri ?: return
        onMediaTaken = onCaptured
        captureVideoLauncher.launch(uri)
    }

    fun requestMediaFromGallery(onPicked: (Uri?) -> Unit) {
        onGalleryPicked = onPicked
        galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }

    private fun onMediaResult(taken: Boolean) {
        val uri = pendingUri
        if (taken && uri != null) onMediaTaken?.invoke(uri)
        pendingUri = null
        onMediaTaken = null
    }

    companion object {
        @JvmStatic
        fun onGalleryMediaPicked(fragment: BlocksNavFragment, onPicked: (Uri?) -> Unit, uri: Uri?): Any {
            fragment.onGalleryPicked = null
            return onPicked(uri)
        }
    }
}
