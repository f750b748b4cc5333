/*
 * Builds a form block that lets the user attach one photo or video, either captured with the
 * camera or picked from the gallery. The block has two modes on the same view holder: picker mode
 * shows the photo, video and gallery buttons, and preview mode shows the chosen image or a looping
 * video with a remove button. Capture and gallery flows compress the media on the IO dispatcher,
 * then call placePreviewImage or placePreviewVideo, which switch to preview mode. The selection
 * lives in mediaUri, controller and the holder's imageUri, videoUri, isVideoPost and
 * videoThumbnail fields, which feed inputValue and the saved bundle. clearPreviewStatus resets all
 * of them before the remove handlers return to picker mode.
 */
package com.prirero.android.models.block.common

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.gms.common.util.IOUtils
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.findPrireRoActivity
import com.prirero.android.helpers.setThrottledClickListener
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.utils.UriUtils
import com.prirero.player.controller.PlayerController
import com.prirero.player.view.PrireRoPlayerView


import alert.AlertDialogBuilder

import app.i18n.AndroidUtils
import app.i18n.TemplateRenderer

import app.image.ImageLoader

import app.player.PlayerHolder

import app.network.interceptor.AppHelpers

import app.services.AppContainer

import text.StringTable

import app.branding.DimensionUtils
import toolkit.VideoUtils
import toolkit.findNavFragment

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Holds the selection state shared by the capture, gallery, preview and restore flows; viewHolder
 * and blockContent come from the base class and must be set before any of these methods run, since
 * most of them dereference them directly or with !!.
 */
@ExperimentalCoroutinesApi
class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {
    /**
     * Uri of the photo taken or the file picked from the gallery; getUrl falls back to it when the
     * content has no url, and placePreviewImage copies it into viewHolder.imageUri so it is saved
     * in the bundle.
     */
    private var mediaUri: Uri? = null
    /**
     * Kept so the coroutine and its error handler can close the dialog that showPreviewVideo
     * opened.
     */
    private var compressingVideoDialog: CompressingVideoDialog? = null
    /**
     * Assigned only in placePreviewVideo; until then the pause, resume and release calls through
     * ?. do nothing.
     */
    private var controller: PlayerController? = null

    private val trHelper = AppContainer.userSessionServiceProvider()

    /**
     * Resets every value that getUrl, inputValue and getBundleToRestore read, so after removal the
     * block reports an empty input map; callers switch to picker mode afterwards. Throws if
     * blockContent is null.
     */
    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)
        blockContent!!.url = null
        mediaUri = null
        viewHolder.imageUri = null
        viewHolder.videoUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
    }

    /**
     * Inserts a new image row into MediaStore and returns its uri for the camera to write into, or
     * null when no activity is found or the insert fails. On Android Q and later the row uses a
     * relative Pictures path and the temp file is deleted again, so only its name's uniqueness
     * matters; before Q the row's DATA column points at the temp file's absolute path.
     */
    private fun createPhotoUri(): Uri? {
        val prireRoActivity = viewHolder.itemView.findPrireRoActivity() ?: return null

        val uploadRootDir =
            if (AndroidUtils.isAndroidQOrLater()) {
                prireRoActivity.cacheDir
            } else {
                prireRoActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }

        // The mkdirs result is ignored here; createTempFile below fails if the directory still
        // does not exist.
        val storageDir = File(uploadRootDir, "PrireRo/Photos").apply { mkdirs() }

        val photoFileName = SimpleDateFormat("yyyy.MM.dd HH-mm-ss").format(Date())

        // createTempFile adds random characters between the timestamp prefix and ".jpg", so two
        // photos taken in the same second still get distinct files.
        val tempFile = File.createTempFile(photoFileName, ".jpg", storageDir)
        if (AndroidUtils.isAndroidQOrLater()) tempFile.delete()

        val resolver =
            PrireRoApplication.captureUtils.application.contentResolver

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, photoFileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

            if (AndroidUtils.isAndroidQOrLater()) {
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                put(MediaStore.Images.ImageColumns.DATA, tempFile.absolutePath)
            }
        }

        val photoUri =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        return photoUri
    }

    /**
     * Builds the target uri for the camera's video output, or returns null when external storage
     * is not mounted or the Videos directory cannot be created. The file itself is not created
     * here. The cast fails unless the block sits inside a BlocksNavFragment.
     */
    private fun createVideoUri(): Uri? {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return null
        }

        val fragment = viewHolder.itemView.findNavFragment() as BlocksNavFragment

        val uploadRootDir =
            if (AndroidUtils.isAndroidQOrLater()) {
                fragment.requireContext().cacheDir
            } else {
                fragment
                    .requireContext()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }

        val mediaStorageDir = File(uploadRootDir, "PrireRo/Videos")

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Timber.w("failed to create directory")
                return null
            }
        }

        // Unlike the photo name, no random part is added, so two videos captured in the same
        // second map to the same VID_yyyyMMdd_HHmmss.mp4 path.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val mediaFile =
            File(
                mediaStorageDir.path + File.separator + "VID_" + timeStamp +
                    ".mp4",
            )

        return DimensionUtils.fileToUri(mediaFile)
    }

    /**
     * Does nothing when no dialog was shown; the field is not cleared afterwards.
     */
    internal fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    /**
     * The content's own url takes priority over the locally chosen media; null when neither is
     * set.
     */
    private fun getUrl(): String? =
        blockContent!!.url ?: mediaUri?.toString()

    /**
     * Converts the configured limit from seconds, e.g. 30 becomes 30000 ms, to compare with the
     * duration metadata.
     */
    private fun getVideoMaxLengthInMillis(): Long =
        blockContent!!.videoMaxLength * 1000L

    /**
     * The photo uri is created only after the camera permission callback runs; the result goes
     * through showPreviewImage, so camera photos are re-compressed exactly like gallery images.
     */
    private fun launchPhoto() {
        val fragment = viewHolder.itemView.findNavFragment() as BlocksNavFragment

        fragment.requestCameraPermission {
            fragment.launchTakePhoto(createPhotoUri()) { photoUri ->
                viewHolder.isVideoPost = false
                mediaUri = photoUri

                showPreviewImage(photoUri)
            }
        }
    }

    /**
     * Captures a video after the permission callback and previews it directly from its resolved
     * file path, with no length check and no compression, unlike videos picked from the gallery.
     */
    private fun launchVideo() {
        val fragment = viewHolder.itemView.findNavFragment() as BlocksNavFragment

        fragment.requestCameraPermission {
            fragment.launchCaptureVideo(createVideoUri()) { videoUri ->
                viewHolder.isVideoPost = true
                viewHolder.videoUri = videoUri

                // create Thumbnail
                val prireRoActivity = viewHolder.itemView.findPrireRoActivity()
                prireRoActivity?.let { activity ->
                    viewHolder.videoThumbnail =
                        try {
                            // The retriever is released in finally even when setDataSource throws;
                            // any failure is logged by the outer catch and leaves the thumbnail
                            // null.
                            val retriever = MediaMetadataRetriever()
                            val bitmap =
                                try {
                                    retriever.setDataSource(activity, videoUri)
                                    retriever.frameAtTime
                                } finally {
                                    retriever.release()
                                }
                            if (bitmap != null) {
                                // Halves the extracted frame without filtering, e.g. a 1920 x 1080
                                // frame becomes a 960 x 540 thumbnail.
                                Bitmap.createScaledBitmap(
                                    bitmap,
                                    bitmap.width / 2,
                                    bitmap.height / 2,
                                    false,
                                )
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                }

                val galleryPath =
                    UriUtils.resolveFilePath(
                        PrireRoApplication.captureUtils.application,
                        videoUri,
                    )

                placePreviewVideo(galleryPath)
            }
        }
    }

    /**
     * Shows the compressed image saved at compressedImagePath. The mode switch runs first, and it
     * may itself load the content url into the same image view; the bitmap and tag are then set.
     * getImageInput later reads the path back from the tag.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    internal fun placePreviewImage(compressedImagePath: String) {
        val bm = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(bm)
        viewHolder.mImage.tag = compressedImagePath
        viewHolder.imageUri = mediaUri
    }

    /**
     * Requires a non-null videoUrl, because the !! throws otherwise. Loads it into the shared
     * player controller, attaches that to the player view and switches to video preview mode; the
     * previous controller is replaced in the field without being released here.
     */
    internal fun placePreviewVideo(videoUrl: String?) {
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)

        controller = AppHelpers.playerController
        controller!!.load(videoUrl!!, null, null, null, null)
        controller!!.player.setRepeatMode(1)
        viewHolder.playerView.controller = controller
        setVideoPreviewMode()
    }

    /**
     * Runs on the IO dispatcher from showPreviewVideo and does two things: it sets the holder's
     * thumbnail, and it compresses the video, returning the compressed file's absolute path or
     * null. Thumbnail failures of any kind only leave the thumbnail null. In the compression step,
     * only URISyntaxException is caught, so other exceptions reach the coroutine's handler.
     */
    internal fun prepareVideo(videoUri: Uri): String? {
        // create Thumbnail
        viewHolder.videoThumbnail =
            try {
                val videoPath =
                    UriUtils.resolveFilePath(
                        PrireRoApplication.captureUtils.application,
                        videoUri,
                    )

                // On Q and later the thumbnail is requested at the video's own dimensions; older
                // versions build a MINI_KIND thumbnail from the resolved file path, and a null
                // path throws and is caught below.
                if (AndroidUtils.isAndroidQOrLater()) {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(
                        PrireRoApplication.captureUtils.application,
                        videoUri,
                    )

                    val height =
                        retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                            ?: "0"
                    val width =
                        retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
                    retriever.release()

                    // Missing metadata gives "0", so the size becomes 0 x 0; if loadThumbnail
                    // rejects that, the catch leaves the thumbnail null.
                    val size = Size(width.toInt(), height.toInt())

                    PrireRoApplication.captureUtils.application.contentResolver
                        .loadThumbnail(videoUri, size, null)
                } else {
                    ThumbnailUtils.createVideoThumbnail(
                        videoPath!!,
                        MediaStore.Video.Thumbnails.MINI_KIND,
                    )
                }
            } catch (e: Exception) {
                null
            }

        val galleryPath =
            PrireRoApplication.captureUtils.application.let { context ->
                val file = File(context.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "PrireRo/Videos")

                // The dimensions are read again with a separate retriever, so this step does not
                // depend on the thumbnail step succeeding.
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(PrireRoApplication.captureUtils.application, videoUri)

                val height =
                    retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
                val width =
                    retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
                retriever.release()

                val size = Size(width.toInt(), height.toInt())

                val path = file.path

                // The compressed video is half the source size, e.g. 1920 x 1080 becomes 960 x
                // 540, written under Movies/PrireRo/Videos in app-specific storage.
                try {
                    val compressedFile =
                        VideoUtils
                            .compressVideo(
                                context,
                                videoUri,
                                path,
                                size.width / 2,
                                size.height / 2,
                            )

                    // The compressed output becomes the value of the let block and thus
                    // galleryPath.
                    return@let compressedFile
                } catch (e: URISyntaxException) {
                    Timber.i(e)

                    null
                }
            }

        // Null when compression threw URISyntaxException, which leaves the caller in picker mode.
        return galleryPath?.absolutePath
    }

    private fun releaseExoVideoPlayer() {
        controller?.release()
    }

    /**
     * Opens the gallery and routes the result by MIME type. For content: uris the type comes from
     * the ContentResolver; otherwise it comes from the url's extension, lowercased, e.g.
     * "clip.MP4" gives "mp4" and then "video/mp4". Images go to showPreviewImage and videos to
     * showPreviewVideo. Other types, or a null uri, show nothing, but mediaUri has already been
     * overwritten. Exceptions thrown while starting the request, including the cast, are only
     * logged.
     */
    internal fun requestMediaFromGallery() {
        try {
            (viewHolder.itemView.findNavFragment() as BlocksNavFragment)
                .requestMediaFromGallery { uri ->
                    mediaUri = uri

                    uri?.let {
                        val mimeType =
                            if (it.scheme == ContentResolver.SCHEME_CONTENT) {
                                val cr = PrireRoApplication.captureUtils.application.contentResolver
                                cr.getType(uri)
                            } else {
                                val fileExtension =
                                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    fileExtension.lowercase(Locale.getDefault()),
                                )
                            }

                        if (mimeType?.startsWith("image/") == true) {
                            showPreviewImage(it)
                        } else if (mimeType?.startsWith("video/") == true) {
                            showPreviewVideo(it)
                        }
                    }
                }
        } catch (th: Exception) {
            Timber.e(th)
        }
    }

    /**
     * Called from onBlockVisible; resumes playback only if a video preview has set the controller.
     */
    private fun resumeVideoEventually() {
        controller?.player?.setPlayWhenReady(true)
    }

    /**
     * Hides the picker and shows the preview. The url, if any, is passed through optionalRender,
     * and only a non-empty result is loaded into the image view. The remove button gets the
     * photo-specific label, or the generic one when that is empty.
     */
    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        val url = getUrl()

        url?.let { optionalRender(it) }?.also {
            if (!TextUtils.isEmpty(it)) {
                ImageLoader.load(it, viewHolder.mImage, null)
            }
        }

        viewHolder.mRemoveBtn.text =
            optionalRender(getRemoveImageLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener(AttachmentClickListener(this, 1))
    }

    /**
     * When the device reports no camera, both capture buttons are hidden whatever the content
     * allows. Otherwise each button is shown and wired only when supportedTypes contains "image"
     * or "video", so a null supportedTypes hides both.
     */
    private fun setPhotoAndVideoButtons() {
        val numberOfCameras = Camera.getNumberOfCameras()

        if (numberOfCameras < 1) {
            viewHolder.llPhoto.visibility = View.GONE
            viewHolder.llVideo.visibility = View.GONE
        } else {
            val showPhoto = blockContent?.supportedTypes?.contains("image") == true
            val showVideo = blockContent?.supportedTypes?.contains("video") == true

            if (showPhoto) {
                viewHolder.tvPhoto.text = trHelper.translate("feed.photo")

                viewHolder.llPhoto.setThrottledClickListener(2000L) {
                    launchPhoto()
                }

                viewHolder.tvPhoto.contentDescription =
                    trHelper.translate("feed.accessibility.take_photo")
            }

            viewHolder.llPhoto.visibility = if (showPhoto) View.VISIBLE else View.GONE

            if (showVideo) {
                viewHolder.tvVideo.text = trHelper.translate("feed.video")

                viewHolder.llVideo.setThrottledClickListener(2000L) {
                    launchVideo()
                }

                viewHolder.tvVideo.contentDescription =
                    trHelper.translate("feed.accessibility.take_video")
            }

            viewHolder.llVideo.visibility = if (showVideo) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the picker and hides the preview. The gallery button is always labelled and wired,
     * while the camera buttons depend on setPhotoAndVideoButtons.
     */
    @SuppressLint("CheckResult")
    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        // In contrast mode, text and icons use the Foreground1 colour and the three button
        // containers use Background3, with white as the fallback for both.
        val racHelper = AppContainer.contrastModeHelperProvider()

        if (racHelper.isEnabled()) {
            val pickerForegroundColor =
                racHelper.getColor(
                    ContrastModeColor.Foreground1,
                    Color.WHITE,
                )
            viewHolder.tvPhoto.setTextColor(pickerForegroundColor)
            viewHolder.tvVideo.setTextColor(pickerForegroundColor)
            viewHolder.tvGallery.setTextColor(pickerForegroundColor)

            viewHolder.mPhotoIcon.imageTintList =
                ColorStateList.valueOf(pickerForegroundColor)
            viewHolder.mVideoIcon.imageTintList =
                ColorStateList.valueOf(pickerForegroundColor)
            viewHolder.mGalleryIcon.imageTintList =
                ColorStateList.valueOf(pickerForegroundColor)

            val backgroundContainerColor =
                racHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
            viewHolder.llPhoto.backgroundTintList =
                ColorStateList.valueOf(backgroundContainerColor)
            viewHolder.llVideo.backgroundTintList =
                ColorStateList.valueOf(backgroundContainerColor)
            viewHolder.llGallery.backgroundTintList =
                ColorStateList.valueOf(backgroundContainerColor)
        }

        setPhotoAndVideoButtons()

        viewHolder.tvGallery.text = trHelper.translate("feed.image_library")
        viewHolder.tvGallery.contentDescription =
            trHelper.translate("feed.accessibility.choose_from_library")

        viewHolder.llGallery.setOnClickListener(AttachmentClickListener(this, 2))
    }

    /**
     * Unlike image mode, this loads no url; the video is shown through the player view that
     * placePreviewVideo attached.
     */
    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        viewHolder.mRemoveBtn.text =
            optionalRender(getRemoveVideoLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener(AttachmentClickListener(this, 0))
    }

    /**
     * When newInstance returns null, nothing is shown and the field becomes null. When no activity
     * is found, the field keeps any earlier dialog.
     */
    private fun showCompressingVideoDialog() {
        val activity = viewHolder.itemView.findPrireRoActivity()
        activity?.let {
            val fragment = CompressingVideoDialog.newInstance()
            fragment?.show(it.supportFragmentManager, "FeedCompressVideoDialog")
            compressingVideoDialog = fragment
        }
    }

    /**
     * The bitmap is decoded on the calling thread, before the coroutine starts. On the IO
     * dispatcher it is re-encoded as JPEG and saved under the last path segment of the source's
     * resolved path; placePreviewImage then runs after withContext returns. Any failure, including
     * a null saved path, reaches the handler, whose dialog always offers the gallery as the retry,
     * even for camera photos or restored images.
     */
    private fun showPreviewImage(imageUri: Uri) {
        val bitmap =
            ContentHelper.decodeBitmapFromUri(
                PrireRoApplication.captureUtils.application.contentResolver,
                imageUri,
            )

        val handler =
            CoroutineExceptionHandler { _, exception ->
                Timber.e(exception)

                AlertDialogBuilder(viewHolder.blockView.context, 0).apply {
                    setMessage(trHelper.translate(StringTable.get(6154)))

                    setPositiveButton(trHelper.translate("general.try_again")) { dialog, _ ->
                        requestMediaFromGallery()
                        dialog.dismiss()
                    }
                    setNegativeButton(trHelper.translate("general.dismiss")) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.show()
            }

        AppContainer.scope.launch(handler) {
            val compressedImagePath =
                withContext(Dispatchers.IO) {
                    val galleryPath =
                        UriUtils.resolveFilePath(
                            PrireRoApplication.captureUtils.application,
                            imageUri,
                        )

                    val mOutputStream = ByteArrayOutputStream()

                    // Quality 60 of 100 trades size for fidelity; the same setting is used for
                    // video thumbnails in getVideoInput.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, mOutputStream)

                    val buffer = mOutputStream.toByteArray()
                    IOUtils.closeQuietly(mOutputStream)

                    ContentHelper.saveImageStream(
                        buffer.inputStream(),
                        Uri.parse(galleryPath).lastPathSegment,
                    )
                }

            placePreviewImage(compressedImagePath!!)
        }
    }

    /**
     * Rejects clips longer than the configured limit before compressing. For a 30 s limit, a 31500
     * ms clip shows the toast, while a clip of exactly 30000 ms passes because the check is
     * strictly greater. A clip without duration metadata throws at len!!, before any dialog is
     * shown.
     */
    private fun showPreviewVideo(videoUri: Uri) {
        val mediaLength = getVideoMaxLengthInMillis()

        val mediaDuration =
            PrireRoApplication.captureUtils.application.let { context ->
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(context, videoUri)
                val len =
                    retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retriever.release()

                len!!.toLong()
            }

        if (mediaDuration > mediaLength) {
            Toast
                .makeText(
                    PrireRoApplication.captureUtils.application,
                    "Video cannot last more than ${blockContent!!.videoMaxLength} sec",
                    Toast.LENGTH_SHORT,
                ).show()
        } else {
            // The dialog opens before the coroutine starts, and both the success path and the
            // error handler dismiss it.
            showCompressingVideoDialog()

            val handler =
                CoroutineExceptionHandler { _, exception ->
                    Timber.e(exception)
                    Toast
                        .makeText(
                            PrireRoApplication.captureUtils.application,
                            StringTable.get(3815),
                            Toast.LENGTH_SHORT,
                        ).show()
                    dismissCompressingVideoDialog()
                }

            val job = AppContainer.job

            AppContainer.scope.launch(handler) {
                val compressedVideoPath =
                    withContext(Dispatchers.IO) {
                        prepareVideo(videoUri)
                    }

                // When compression returns null, the block stays in picker mode and only the
                // dialog is closed.
                compressedVideoPath?.also {
                    placePreviewVideo(compressedVideoPath)
                }

                dismissCompressingVideoDialog()
            }
        }
    }

    /**
     * Looks up all views when it is built, so each !! throws if the layout lacks that id. It also
     * holds the selection fields that inputValue turns into the block's submitted map.
     */
    @ExperimentalCoroutinesApi
    class AttachmentViewHolder(
        blockView: ViewGroup,
    ) : BlockCreator.BlockViewHolder(blockView) {
        override fun getBlockTitleId(): Int = 0

        val mPickerLayout: LinearLayout = blockView.findViewById(R.id.llPicker)!!
        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)!!

        val llGallery: LinearLayout = blockView.findViewById(R.id.llGallery)!!
        val llPhoto: LinearLayout = blockView.findViewById(R.id.llPhoto)!!
        val llVideo: LinearLayout = blockView.findViewById(R.id.llVideo)!!

        val tvGallery: TextView = blockView.findViewById(R.id.tvGallery)!!
        val tvPhoto: TextView = blockView.findViewById(R.id.tvPhoto)!!
        val tvVideo: TextView = blockView.findViewById(R.id.tvVideo)!!

        val mPhotoIcon: AppCompatImageView = blockView.findViewById(R.id.ivPhoto)!!
        val mVideoIcon: AppCompatImageView = blockView.findViewById(R.id.ivVideo)!!
        val mGalleryIcon: AppCompatImageView = blockView.findViewById(R.id.ivGallery)!!

        val mImage: AppCompatImageView = blockView.findViewById(R.id.ivImage)!!
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)!!

        val playerView: PrireRoPlayerView = blockView.findViewById(R.id.pvVideo)!!

        /**
         * Saved in the bundle so restoreFromBundle can rebuild the image preview.
         */
        var imageUri: Uri? = null
        /**
         * Chooses between the video and image input maps; set by the capture, gallery, restore and
         * clear paths.
         */
        var isVideoPost: Boolean = false
        var videoUri: Uri? = null

        /**
         * getVideoInput returns an empty map while this is null, even when videoUri is set.
         */
        var videoThumbnail: Bitmap? = null

        /**
         * Gives the video map when isVideoPost is set, otherwise the image map; either one is
         * empty when nothing usable is selected.
         */
        override val inputValue: Any?
            get() = if (isVideoPost) getVideoInput() else getImageInput()

        /**
         * The size uses image_height and image_width keys, e.g. a 960 x 540 bitmap gives
         * image_height 540 and image_width 960, unlike the plain height and width keys of the
         * video map.
         */
        fun generateImageInputParams(
            bitmap: Bitmap,
            savedImagePath: String,
        ): HashMap<String, Any?> =
            hashMapOf(
                "contentType" to "image/jpeg",
                "data" to savedImagePath,
                "size" to
                    hashMapOf(
                        "image_height" to bitmap.height,
                        "image_width" to bitmap.width,
                    ),
            )

        /**
         * Requires both a drawable and a non-empty tag. In this file the tag is set only by
         * placePreviewImage, so an image shown just from the content url yields an empty map.
         */
        private fun getImageInput(): Any? {
            return if (mImage.drawable != null && mImage.tag != null && mImage.tag.toString().isNotEmpty()) {
                // Assumes the drawable is a BitmapDrawable; any other drawable type makes the cast
                // throw.
                val bitmap = (mImage.drawable as BitmapDrawable).bitmap
                val savedImagePath = mImage.tag.toString()
                generateImageInputParams(bitmap, savedImagePath)
            } else {
                hashMapOf<String, Any?>()
            }
        }

        private fun getVideoInput(): Any? {
            val thumbnail = videoThumbnail ?: return hashMapOf<String, Any?>()

            val thumbInput = hashMapOf<String, Any?>()

            var width = thumbnail.width
            var height = thumbnail.height

            val ratio = width.toDouble() / height

            // scale the longer side to 1200 and keep the aspect ratio
            if (height > width) {
                // For a 540 x 960 portrait thumbnail the ratio is 0.5625, giving 675 x 1200. For
                // 960 x 540 the else branch gives 1200 x 675, and a square thumbnail becomes 1200
                // x 1200.
                width = (1200 * ratio).toInt()
                height = 1200
            } else {
                width = 1200
                height = (width / ratio).toInt()
            }

            // Saves the thumbnail's own pixels as video_thumbnail.jpg, while the reported size is
            // the scaled one computed above. A failed save gives an empty data path, but the map
            // is still built.
            val path =
                try {
                    val mOutputStream = ByteArrayOutputStream()

                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 60, mOutputStream)

                    val buffer = mOutputStream.toByteArray()

                    val savedImagePath =
                        ContentHelper.saveImageStream(
                            buffer.inputStream(),
                            "video_thumbnail.jpg",
                        )
                    savedImagePath
                } catch (th: Exception) {
                    Timber.e(th)
                    ""
                }

            thumbInput["contentType"] = "image/jpeg"
            thumbInput["data"] = path

            val thumbInputSize = hashMapOf<String, Any?>()
            thumbInputSize["height"] = height
            thumbInputSize["width"] = width
            thumbInput["size"] = thumbInputSize

            // The video entry reuses the thumbnail's scaled dimensions as its own size, next to
            // the nested thumbnail map.
            val inputParams = hashMapOf<String, Any?>()
            inputParams["thumbnail"] = thumbInput

            try {
                inputParams["data"] = videoUri.toString()
                inputParams["contentType"] = "video/mp4"

                val inputParamsSize = hashMapOf<String, Any?>()
                inputParamsSize["height"] = height
                inputParamsSize["width"] = width
                inputParams["size"] = inputParamsSize
            } catch (th: Exception) {
                Timber.e(th)
            }

            return inputParams
        }
    }

    /**
     * Stores the three selection values, as null when unset. restoreFromBundle reads them back
     * from a nested bundle keyed by "blocks_nav_" plus blockInputKey.
     */
    override fun getBundleToRestore(): Bundle =
        Bundle().apply {
            putParcelable("imageUri", viewHolder.imageUri)
            putParcelable("videoUri", viewHolder.videoUri)
            putParcelable("videoThumbnail", viewHolder.videoThumbnail)
        }

    /**
     * An empty photo-specific label falls back to the generic remove label; getRemoveVideoLabel
     * below does the same for videos.
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String =
        attachmentContent.removePhotoLabel.ifEmpty { attachmentContent.removeLabel }

    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String =
        attachmentContent.removeVideoLabel.ifEmpty { attachmentContent.removeLabel }

    /**
     * Stops playback while the block is hidden but keeps the loaded video, so onBlockVisible can
     * resume it.
     */
    override fun onBlockHidden() {
        super.onBlockHidden()
        pauseVideoEventually()
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
        resumeVideoEventually()
    }

    private fun pauseVideoEventually() {
        controller?.player?.setPlayWhenReady(false)
    }

    /**
     * The image is restored by running showPreviewImage again, which re-compresses it. The video
     * is restored with its saved thumbnail, and the uri's encoded path, e.g. /dir/clip.mp4, is
     * loaded directly without compression. If both are present, both run, and isVideoPost ends up
     * true.
     */
    override fun restoreFromBundle(bundle: Bundle) {
        bundle.getBundle("blocks_nav_" + blockInputKey)?.also { savedBundle ->
            // prepare uri and path
            savedBundle.getParcelable<Uri>("imageUri")?.also {
                mediaUri = it

                showPreviewImage(it)
            }

            savedBundle.getParcelable<Uri>("videoUri")?.also {
                viewHolder.videoThumbnail = savedBundle.getParcelable("videoThumbnail")

                placePreviewVideo(it.encodedPath)
            }
        }
    }

    /**
     * A null or empty url, counting mediaUri as a fallback, starts in picker mode; any other url
     * starts in image preview mode.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()
        if (getUrl().isNullOrEmpty()) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }
        return this
    }

    /**
     * Applies the label colour and remove-button alignment from the block directives. The colour
     * value is rendered as a template before parsing, and both settings apply only to the remove
     * button.
     */
    override fun themeBlockView(): AttachmentBlockCreator {
        val directives = blockDirectives

        // A missing or unparseable label colour gives the default.
        val labelTextColor =
            (if (directives.has(THEME_LABEL_COLOR)) {
                val themeHelper = ThemeHelper.getInstance()
                val labelColor = directives.path(THEME_LABEL_COLOR).asText()

                themeHelper.parseColorOrNull(TemplateRenderer.renderTemplate(renderValues, labelColor))
            } else {
                null
            }) ?: AppContainer.contrastModeHelperProvider().getColor(
                ContrastModeColor.Foreground2,
                Color.BLACK,
            )

        viewHolder.mRemoveBtn.setTextColor(labelTextColor)

        // The alignment changes only when the key is present. "center" maps to CENTER_HORIZONTAL,
        // and any unknown value, such as "top", falls back to LEFT.
        if (directives.has(THEME_BUTTON_GRAVITY)) {
            val gravity = directives.path(THEME_BUTTON_GRAVITY).asText()
            // The cast requires the remove button's parent to be a LinearLayout.
            val layoutParams = viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity =
                when (gravity) {
                    "left" -> Gravity.LEFT
                    "center" -> Gravity.CENTER_HORIZONTAL
                    "right" -> Gravity.RIGHT
                    else -> Gravity.LEFT
                }
            // Assigning the params again makes the button lay out with the new gravity.
            viewHolder.mRemoveBtn.layoutParams = layoutParams
        }
        return this
    }

    /**
     * Static click handlers that receive the creator they act on. Video removal releases the
     * player before clearing, while image removal leaves the player untouched; both end in picker
     * mode.
     */
    companion object {
        @JvmStatic
        fun onVideoRemoveClick(creator: AttachmentBlockCreator, view: View) {
            creator.releaseExoVideoPlayer()
            creator.clearPreviewStatus()
            creator.setPickerMode()
        }

        @JvmStatic
        fun onImageRemoveClick(creator: AttachmentBlockCreator, view: View) {
            creator.clearPreviewStatus()
            creator.setPickerMode()
        }

        @JvmStatic
        fun onGalleryClick(creator: AttachmentBlockCreator, view: View) = creator.requestMediaFromGallery()

        /**
         * Directive keys read by themeBlockView.
         */
        private const val THEME_LABEL_COLOR = "color_label"

        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }
}
