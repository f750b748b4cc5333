/*
 * Builds and runs a scan screen that combines a live camera preview, a crosshair overlay, an
 * optional QR code image and an optional embedded web view, each configured from the nav doc's
 * data source. setupViews is the entry point: for an activation-scan fragment it only sets the
 * activation text, and otherwise it reads the camera config, inserts the web view and starts the
 * QR bitmap task. addCamera runs OpenCamera in three steps: onPreExecute tears down any old
 * preview and creates a fresh CameraPreviewView, doInBackground opens the camera and computes a
 * layout size, and onSuccess attaches the preview and reveals it with a circular animation.
 * ScanViewHolder holds the looked-up views plus the mutable camera preview and web view that all
 * these steps share. Callers outside this class drive the web view's scripts and active state
 * through loadJs, releaseJs and setWebViewActive or setWebViewInactive.
 */
package com.prirero.android.ui.views

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.camera.ui.CrosshairsView
import com.prirero.android.fragments.ActivateScanFragment
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.elements.TouchDispatcher
import com.prirero.android.utils.Logger2
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.WebViewPool

import text.StringTable

import camera.CameraPreviewView
import tasks.BackgroundTask

import app.i18n.ActivityTracker2
import app.i18n.AndroidUtils
import app.i18n.LocalizedStrings
import androidx.core.view.doOnPreDraw
import app.i18n.TemplateRenderer
import app.i18n.ValueConverter
import app.network.interceptor.AppHelpers
import app.services.AppContainer

import timber.log.Timber

import java.io.IOException
import java.util.concurrent.TimeUnit

open class ScanFragmentView(fragment: ScanNavFragment, doc: WebViewNavDoc, view: View) : NavFragmentView<WebViewNavDoc, ScanNavFragment>(fragment, doc, view) {
    /**
     * Set only by loadCameraConfig from the "hide_crosshair" camera setting; once true,
     * showOrHideCrosshair hides the crosshair in every orientation.
     */
    private var hideCrosshair = false
    protected var holder: ScanViewHolder = ScanViewHolder(view)
    /**
     * Taken once at construction from the fragment's activity, so it is null if the fragment was
     * not attached then; it is used to build new camera previews and to show the failure toast.
     */
    protected var context: Context? = fragment.activity

    override fun getViewHolder(): ScanViewHolder = holder

    companion object {
        /**
         * A single pool shared by every instance; showWebView takes its web view from here instead
         * of creating one.
         */
        protected val mWebViewPool = WebViewPool.getInstance()

        /**
         * The percent is on a 0 to 100 scale and the result is truncated, so 40 percent of a 1500
         * px height gives a 600 px web view container.
         */
        @JvmStatic
        fun setWebViewHeightPercent(view: ScanFragmentView, percent: Float, height: Int) {
            val newHeight = (percent / 100 * height).toInt()
            val layoutParams = view.viewHolder.webviewContainer.layoutParams
            layoutParams.height = newHeight
            view.viewHolder.webviewContainer.layoutParams = layoutParams
        }

        /**
         * Looks only at the event's action; the view argument plays no part in the result.
         */
        @JvmStatic
        fun isMoveEvent(view: View, event: MotionEvent): Boolean {
            return event.action == MotionEvent.ACTION_MOVE
        }

        @JvmStatic
        fun showCameraAndHideQrScreen(view: ScanFragmentView, v: View) {
            view.showCameraPreview(true)
            view.showBigQrCode(false)
        }

        /**
         * Flips the camera container between visible and gone based on its current visibility,
         * while the full-screen QR container is always shown.
         */
        @JvmStatic
        fun toggleCameraAndShowQrScreen(view: ScanFragmentView, v: View) {
            view.showCameraPreview(view.viewHolder.cameraContainer.visibility == View.GONE)
            view.showBigQrCode(true)
        }
    }

    private fun hideCrosshair() {
        viewHolder.cameraCrosshairs.visibility = View.GONE
    }

    /**
     * Runs a circular conceal from the larger of width and height down to radius 0 over 600 ms,
     * and sets the view to INVISIBLE at the end so it keeps its layout space. If the animator
     * throws IllegalStateException, for example on a detached view, the error is logged and the
     * view stays as it was.
     */
    private fun hidePreviewAnimation(view: View?) {
        if (view == null) return

        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                view.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        }

        try {
            val anim = ViewAnimationUtils.createCircularReveal(view,
                    (view.left + view.right) / 2, (view.top + view.bottom) / 2,
                    Math.max(view.width, view.height).toFloat(), 0f)

            anim.duration = 600L
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addListener(listener)
            anim.start()
        } catch (e: IllegalStateException) {
            Logger2.logErrorWithThrowable(CoreFragmentView.TAG, StringTable.get(2584), e)
        }
    }

    /**
     * The camera map, when present, must give a non-null boolean for "hide_crosshair", because the
     * !! throws otherwise; without a camera map the crosshair is left as the layout defines it.
     */
    private fun loadCameraConfig() {
        val dataSource = navDoc.dataSource
        val config = dataSource?.camera

        if (config != null) {
            hideCrosshair = ValueConverter.toBoolean(config["hide_crosshair"])!!

            if (hideCrosshair) {
                hideCrosshair()
            }
        }
    }

    private fun showCrosshair() {
        viewHolder.cameraCrosshairs.visibility = View.VISIBLE
    }

    /**
     * Reveals the view from radius 0 to the larger of its width and height over 400 ms, making it
     * visible when the animation starts. For a 1080 by 1920 view the final radius is 1920.
     */
    private fun showPreviewAnimation(view: View?) {
        if (view == null) return

        try {
            val centerX = (view.left + view.right) / 2
            val centerY = (view.top + view.bottom) / 2
            val scale = Math.max(view.width, view.height)
            val listener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            }

            // A detached view cannot run a reveal animator, so in that case it is simply made
            // visible with no animation.
            if (view.isAttachedToWindow) {
                val anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                        0f, scale.toFloat()).apply {
                    duration = 400L
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(listener)
                }
                anim.start()
            } else {
                view.visibility = View.VISIBLE
            }
        } catch (e: IllegalStateException) {
            Logger2.logErrorWithThrowable(CoreFragmentView.TAG, "Unable to start animation", e)
        }
    }

    /**
     * Shows the QR code only when the data source has one, and otherwise hides the whole QR
     * container. The click listeners, two instances with distinct indices for the small and the
     * full-screen image, are attached only on devices with a camera. The bitmap itself is built
     * off the main path in a BackgroundTask.
     */
    private fun showQrContainer() {
        val ds = navDoc.dataSource

        if (ds != null && ds.hasQRCode()) {
            if (AndroidUtils.hasCamera(fragment.activity)) {
                viewHolder.imageQr.setOnClickListener(ScanClickListener(this, 0))
                viewHolder.imageQrScreen.setOnClickListener(ScanClickListener(this, 1))
            }

            object : BackgroundTask() {
                private var bm: Bitmap? = null

                override fun doInBackground() {
                    // The mapping key comes from the string table, and the mapped value is
                    // rendered as a template with fresh render values to get the text that is
                    // encoded.
                    val stringToEncode = ds.getQRMapping(StringTable.get(5944))
                    val url = TemplateRenderer.renderTemplate(RenderValues(), stringToEncode)

                    try {
                        val size = Point()
                        val display = fragment.activity!!.windowManager.defaultDisplay
                        display.getSize(size)
                        val width = size.x
                        val height = size.y
                        // The QR side is a quarter of the smaller screen dimension, so a 1080 by
                        // 1920 display gives a 270 px code.
                        val qrSize = if (width > height) height else width

                        bm = AppHelpers.createQrCode(url, qrSize / 4)
                    } catch (e1: Exception) {
                        // If the sized attempt throws, a fixed 200 px code is tried. If that also
                        // fails, the first exception is logged and the bitmap is left null.
                        try {
                            bm = AppHelpers.createQrCode(url, 200)
                        } catch (e2: Exception) {
                            Logger2.logErrorWithThrowable(CoreFragmentView.TAG, "Unable to set bitmap for QR code image view!", e1)
                            bm = null
                        }
                    }
                }

                /**
                 * The same bitmap goes to both image views, but only the small one is made visible
                 * here; the full-screen container is shown through showBigQrCode.
                 */
                override fun onSuccess() {
                    viewHolder.imageQr.setImageBitmap(bm)
                    viewHolder.imageQrScreen.setImageBitmap(bm)

                    viewHolder.imageQr.visibility = View.VISIBLE
                }
            }.execute()
        } else {
            viewHolder.qrContainer.visibility = View.GONE
        }
    }

    /**
     * Activation-scan fragments never get a web view, and data sources without one hide the
     * container.
     */
    private fun showWebView() {
        if (fragment is ActivateScanFragment) {
            return
        }

        val dataSource = navDoc.dataSource

        if (dataSource != null && dataSource.hasWebview()) {
            // add the rendered webview url to the webviewcontainer
            val url = dataSource.webviewSource
            val renderValues = RenderValues()
            val renderedUrl = TemplateRenderer.renderTemplate(renderValues, url)
            val headers = dataSource.webviewHeaders
            // Header names and values are both rendered as templates with the same render values
            // as the URL, and values are converted with toString first.
            var mappedHeaders: HashMap<String, String>? = null

            if (headers != null) {
                mappedHeaders = HashMap(headers.size)

                for ((key1, value) in headers) {
                    val newKey = TemplateRenderer.renderTemplate(renderValues, key1)
                    val newValue = TemplateRenderer.renderTemplate(renderValues, value.toString())

                    mappedHeaders[newKey] = newValue
                }
            }

            // The pooled web view is requested with the container id; a RuntimeException returns
            // early, before any sizing, scrolling setup or insertion.
            try {
                viewHolder.webview = mWebViewPool.getWebView(fragment.activity, renderedUrl,
                        mappedHeaders, navDoc.isNoCache, R.id.scan_webview_container)
            } catch (e: RuntimeException) {
                // Unable to get the WebView instance: leave the screen without it
                return
            }

            // webview_height_phone takes precedence over webview_height
            var webviewHeight: String? = dataSource.webviewHeightPhone
            var layoutParams: ViewGroup.LayoutParams

            // Falls back to the generic height only when the phone-specific height is absent.
            if (webviewHeight == null) {
                webviewHeight = dataSource.webviewHeight
            }

            if (webviewHeight != null) {
                // Trimming removes every character up to and including space. A "120pt" value at
                // density 2.0 becomes 240 px, and a number that cannot be parsed leaves the height
                // as the layout defines it.
                webviewHeight = webviewHeight.trim { it <= ' ' }
                if (webviewHeight.endsWith("pt")) {
                    val value = ValueConverter.toFloatOrNull(webviewHeight.substring(0, webviewHeight.length - 2))

                    if (value != null) {
                        val pixelHeight = (value * AndroidUtils.density).toInt()

                        layoutParams = viewHolder.webviewContainer.layoutParams
                        layoutParams.height = pixelHeight
                        viewHolder.webviewContainer.layoutParams = layoutParams
                    }
                } else if (webviewHeight.endsWith("%")) {
                    // Delay the recalculation of the height until everything has been layed out
                    val percent = ValueConverter.toFloatOrNull(webviewHeight.substring(0, webviewHeight.length - 1))

                    if (percent != null) {
                        val screenContainer: View? = viewHolder.screenContainer

                        if (screenContainer == null) {
                            Logger2.logError(CoreFragmentView.TAG, "Unable to perform action after view creation since it's null")
                        } else {
                            screenContainer.doOnPreDraw { view ->
                                // use the parent's height to calculate the percentage
                                setWebViewHeightPercent(this@ScanFragmentView, percent, (view.parent as View).height)
                            }
                        }
                    }
                }
            }

            // webview position
            val webviewPosition = dataSource.webviewPosition
            // Matches "bottom" ignoring case; any other value keeps the container where the layout
            // put it.
            if (webviewPosition != null && webviewPosition.equals("bottom", ignoreCase = true)) {
                // move the webview container to the end of the container
                (viewHolder.container as ViewGroup).removeView(viewHolder.webviewContainer)
                (viewHolder.container as ViewGroup).addView(viewHolder.webviewContainer)
                // update rules in container
                val params = (viewHolder.webviewContainer.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                viewHolder.webviewContainer.layoutParams = params
            }

            // Runs after viewHolder.webview has been set above, which its !! accesses depend on,
            // and before the web view is added to the container.
            disableWebViewScrollingEventually(navDoc)

            viewHolder.webviewContainer.addView(viewHolder.webview)
            viewHolder.webviewContainer.visibility = View.VISIBLE
        } else {
            viewHolder.webviewContainer.visibility = View.GONE
        }
    }

    /**
     * Each call starts a new OpenCamera task, which replaces any current preview and releases its
     * camera.
     */
    fun addCamera() {
        OpenCamera().executeSerial()
    }

    /**
     * The color comes from the theme key, with green as the fallback, and defaultValue is read as
     * a duration in seconds that defaults to 5. After that delay, message 0 is sent to the
     * crosshairs' refresher handler, so 5 gives 5000 ms.
     */
    fun colorizeCameraCrosshairs(key: String, defaultValue: Any?) {
        val color = themeHelper.parseColorOrDefault(Color.GREEN, key)
        val duration = ValueConverter.toLongOrDefault(5L, defaultValue)
        val crosshairs = viewHolder.cameraCrosshairs

        crosshairs.paint.color = color.toInt()
        crosshairs.invalidate()
        crosshairs.refresher.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(duration))
    }

    /**
     * Scrolling stays enabled only when "scroll_enabled" converts to true. When it is absent,
     * false or unparsable, the scroll bars are turned off and a TouchDispatcher(1) takes the web
     * view's touches. The data source and the web view must both be non-null here.
     */
    fun disableWebViewScrollingEventually(navDoc: WebViewNavDoc) {
        val scrollEnabled = navDoc.dataSource!!.webview["scroll_enabled"]

        if (scrollEnabled == null || ValueConverter.toBooleanOrNull(scrollEnabled) != true) {
            viewHolder.webview!!.isVerticalScrollBarEnabled = false
            viewHolder.webview!!.isHorizontalScrollBarEnabled = false
            viewHolder.webview!!.setOnTouchListener(TouchDispatcher(1))
        }
    }

    /**
     * The title and message use translateWithoutOverride, while the button text comes from the
     * user session provider. The dialog is shown with the tag "nocamera", and the fragment manager
     * must be non-null.
     */
    fun displayNoCameraDialog() {
        val provider = AppContainer.userSessionServiceProvider()
        val title = translateWithoutOverride("camera.required")
        val message = translateWithoutOverride("camera.scan_requires_camera")
        val ok = provider.translate("general.ok")
        val fragment = AlertDialogFragment()

        fragment.setTitle(title)
        fragment.setMessage(message)
        fragment.setSingleButton(ok)

        fragment.show(fragmentManager!!, "nocamera")
    }

    fun getWebView(): PrireRoWebView? {
        return viewHolder.webview
    }

    /**
     * Enables JavaScript and hands the doc's three appearance scripts to the web view. If the page
     * has already loaded, the initial scripts are run at once; without a web view nothing happens.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadJs() {
        val webview = viewHolder.webview ?: return
        webview.settings.javaScriptEnabled = true

        val onLoadJs = navDoc.onLoadJs
        val willAppearJs = navDoc.willAppearJs
        val didAppearJs = navDoc.didAppearJs

        webview.onLoadJs = onLoadJs
        webview.willAppearJs = willAppearJs
        webview.didAppearJs = didAppearJs

        if (webview.isPageLoaded) {
            webview.loadInitialJavascript()
        }
    }

    public override fun reThemeViews() {
        super.reThemeViews()
    }

    /**
     * The preview callback is cleared before release so that no frame reaches it afterwards. The
     * preview is then marked released with no camera, and nothing happens when there is no preview
     * or camera.
     */
    fun releaseCamera() {
        val preview = viewHolder.cameraPreview ?: return
        val camera = preview.camera

        if (camera != null) {
            camera.setPreviewCallback(null)
            camera.release()
            preview.camera = null
            preview.isReleased = true
        }
    }

    /**
     * Turns JavaScript off on the web view, then passes the will-disappear and did-disappear
     * scripts to loadJavascript in that order, each only if it is set.
     */
    fun releaseJs() {
        val webview = viewHolder.webview ?: return
        webview.settings.javaScriptEnabled = false

        val willDisappearJs = navDoc.willDisappearJs
        val didDisappearJs = navDoc.didDisappearJs

        if (willDisappearJs != null) {
            webview.loadJavascript(willDisappearJs)
        }

        if (didDisappearJs != null) {
            webview.loadJavascript(didDisappearJs)
        }
    }

    fun setOnUrlRequestedListener(listener: PrireRoWebView.WebViewPageListener) {
        if (viewHolder.webview != null) {
            viewHolder.webview!!.onUrlRequestedListener = listener
        }
    }

    /**
     * The callback is forwarded only when a camera preview exists, and is dropped otherwise.
     */
    fun setOneShotPreviewCallback(oneShotPreviewCallback: Camera.PreviewCallback) {
        val cameraPreview = viewHolder.cameraPreview

        cameraPreview?.setOneShotPreviewCallback(oneShotPreviewCallback)
    }

    fun setWebViewActive() {
        if (viewHolder.webview != null) {
            viewHolder.webview!!.isActive = true
        }
    }

    fun setWebViewInactive() {
        if (viewHolder.webview != null) {
            viewHolder.webview!!.isActive = false
        }
    }

    /**
     * Order matters: loadCameraConfig sets hideCrosshair before anything else, and showWebView
     * runs before the QR setup.
     */
    override fun setupViews() {
        if (fragment is ActivateScanFragment) {
            viewHolder.actvationText.text = LocalizedStrings.translate("instantiation.scan.text")
        } else {
            loadCameraConfig()
            showWebView()
            showQrContainer()
        }
    }

    fun showBigQrCode(show: Boolean) {
        if (show) {
            viewHolder.qrContainerScreen.visibility = View.VISIBLE
        } else {
            viewHolder.qrContainerScreen.visibility = View.GONE
        }
    }

    fun showCameraPreview(show: Boolean) {
        viewHolder.cameraContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The crosshair is hidden when the config asks for it or when a phone is in landscape; a
     * tablet in landscape with the setting off shows it.
     */
    fun showOrHideCrosshair(orientation: Int) {
        val isTablet = PrireRoApplication.instance.isTablet

        if (hideCrosshair || (!isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            hideCrosshair()
        } else {
            showCrosshair()
        }
    }

    /**
     * Every theming call still runs the parent theming and then logs an error naming the concrete
     * class.
     */
    override fun themeViews() {
        super.themeViews()

        Logger2.logError(CoreFragmentView.TAG, "Trying to use theming, but expected no theming for : " + javaClass.simpleName)
    }

    /**
     * requireViewById throws when an id is missing, so the container must hold all ten views. The
     * camera preview and web view start as null and are filled in by OpenCamera and showWebView.
     */
    class ScanViewHolder(container: View) : NavFragmentView.NavFragmentViewHolder(container) {
        var cameraPreview: CameraPreviewView? = null
        var webview: PrireRoWebView? = null

        val screenContainer: ViewGroup
        val cameraContainer: ViewGroup
        val cameraCrosshairs: CrosshairsView
        val container: View
        val imageQr: ImageView
        val imageQrScreen: ImageView
        val qrContainer: ViewGroup
        val qrContainerScreen: ViewGroup
        val webviewContainer: ViewGroup
        val actvationText: TextView

        init {
            screenContainer = container.requireViewById(R.id.container) as ViewGroup
            cameraContainer = container.requireViewById(R.id.camera_container) as ViewGroup
            cameraCrosshairs = container.requireViewById(R.id.camera_crosshairs) as CrosshairsView
            this.container = container
            imageQr = container.requireViewById(R.id.image_qr_code) as ImageView
            imageQrScreen = container.requireViewById(R.id.image_qr_code_screen) as ImageView
            qrContainer = container.requireViewById(R.id.qr_container) as ViewGroup
            qrContainerScreen = container.requireViewById(R.id.qr_container_screen) as ViewGroup
            webviewContainer = container.requireViewById(R.id.scan_webview_container) as ViewGroup
            actvationText = container.requireViewById(R.id.scan_text) as TextView
        }
    }

    inner class OpenCamera : BackgroundTask() {
        /**
         * After doInBackground this holds the layout dimensions for the preview, not the camera's
         * own preview size; it stays null on any failure, which onSuccess reports with a toast.
         */
        private var size: Camera.Size? = null

        override fun doInBackground() {
            // Relies on onPreExecute having just created the preview.
            val cameraPreview = viewHolder.cameraPreview!!
            cameraPreview.openCamera(cameraPreview.cameraId)

            // These are zero if the container has not been measured yet, in which case no size is
            // computed and onSuccess shows the failure toast.
            var width = viewHolder.cameraContainer.measuredWidth
            var height = viewHolder.cameraContainer.measuredHeight
            val camera = cameraPreview.camera

            if (camera != null && width != 0 && height != 0) {
                try {
                    // A null choice is turned into an IOException so that it takes the same
                    // logged-warning path as any other failure.
                    var pictureSize = cameraPreview.chooseSize(width, height, camera.parameters.supportedPreviewSizes)

                    if (pictureSize == null) {
                        throw IOException(StringTable.get(2591))
                    }

                    // Scale the preview to keep the camera aspect ratio for the current rotation
                    val rotationAngle = cameraPreview.rotationAngle

                    // At 90 or 270 degrees the width is kept and the height is scaled. For
                    // example, a width of 1080 with a 1920 by 1080 camera size gives a height of
                    // 1080 × 1920 / 1080 = 1920. Otherwise the height is kept and the width is
                    // scaled by the same ratio.
                    if (rotationAngle == 90 || rotationAngle == 270) {
                        height = (width.toDouble() * pictureSize.width / pictureSize.height).toInt()
                    } else {
                        width = (height.toDouble() * pictureSize.width / pictureSize.height).toInt()
                    }

                    // The preview keeps the camera's real size, while the chosen size object is
                    // then overwritten with the layout dimensions and stored for onSuccess.
                    cameraPreview.previewWidth = pictureSize.width
                    cameraPreview.previewHeight = pictureSize.height
                    pictureSize.width = width
                    pictureSize.height = height
                    size = pictureSize
                } catch (e: Exception) {
                    Timber.w("Unable to apply camera preview size", e)
                }

            }

            // Sent whether or not a size was found.
            navFragment.reschedulePreviewHandler.sendEmptyMessage(1)
        }

        /**
         * Any existing preview is concealed and its camera released before a fresh preview view is
         * created with match-parent layout parameters, so two previews never hold the camera.
         */
        override fun onPreExecute() {
            val preview = viewHolder.cameraPreview

            if (preview != null) {
                hidePreviewAnimation(preview)
                releaseCamera()
            }

            showProgressBar()

            viewHolder.cameraContainer?.let {
                it.removeView(viewHolder.cameraPreview)
                viewHolder.cameraPreview = CameraPreviewView(context)
                viewHolder.cameraPreview!!.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        /**
         * Does nothing if the fragment has been detached by the time the task finishes.
         */
        override fun onSuccess() {
            if (fragment.activity == null) return

            if (size == null) {
                Toast.makeText(context, "Impossible to open the camera, please try again!", Toast.LENGTH_SHORT).show()
                return
            }

            // Size the preview to the computed dimensions
            val layoutParams = RelativeLayout.LayoutParams(size!!.width, size!!.height)
            val cameraPreview = viewHolder.cameraPreview!!

            cameraPreview.layoutParams = layoutParams
            cameraPreview.visibility = View.INVISIBLE

            val parent = cameraPreview.parent

            // A view that already has a parent cannot be added again, because addView would throw
            // IllegalStateException.
            if (parent != null) {
                // First remove the child to still be able to re-add it
                (parent as ViewGroup).removeView(cameraPreview)
            }

            // Index 0 puts the preview beneath the container's other children, such as the
            // crosshairs.
            viewHolder.cameraContainer.addView(cameraPreview, 0)

            // After 100 ms the progress bar is hidden and the preview is revealed, starting from
            // the INVISIBLE state set above.
            cameraPreview.postDelayed({
                hideProgressBar()
                showPreviewAnimation(viewHolder.cameraPreview)
            }, 100)
        }
    }
}
