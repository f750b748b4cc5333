/*
 * Shows one image from a URL in a zoomable view with a toolbar, switching the activity to
 * fullscreen and free rotation while resumed. The URL comes from saved state or from the arguments
 * built by fullscreenArgs, and is saved again on each state save. onViewCreated sets the toolbar
 * as action bar and starts the load; onResume then focuses its up button for accessibility, and
 * onPause undoes fullscreen and orientation.
 */
package com.prirero.android.fragments.feed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.github.chrisbanes.photoview.PhotoView
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.ImageLoadCallback
import com.prirero.android.functions.ResetNavigationFunction
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullscreenImageFragment : CoreFragment(R.layout.fragment_image_fullscreen) {

    private lateinit var translucentToolbar: Toolbar
    private lateinit var imageUrl: String
    lateinit var imagePreview: PhotoView

    // Moves accessibility focus to the toolbar's navigate-up button
    private suspend fun focusOnNavigateUp() {
        delay(300)
        // The button is found by its content description, so nothing is sent unless a child's text
        // equals NAVIGATE_UP.
        translucentToolbar.children
            .firstOrNull { it.contentDescription == NAVIGATE_UP }
            ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so a recreated fragment reuses the URL stored by
        // onSaveInstanceState.
        imageUrl = savedInstanceState?.getString(ARGS_IMAGE_URL) ?: arguments?.getString(ARGS_IMAGE_URL) ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener so the toolbar no longer holds a lambda referencing this fragment
        // once its view is gone.
        translucentToolbar.setNavigationOnClickListener(null)
    }

    override fun onPause() {
        super.onPause()
        (activity as? PrireRoActivity)?.applyFullscreen(false)

        // restore portrait orientation when leaving the fullscreen image
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        (activity as? PrireRoActivity)?.applyFullscreen(true)
        // Unspecified lets the system choose the orientation so the image can rotate; onPause
        // forces portrait again.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Runs in the view's lifecycle scope, so a pending focus is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { focusOnNavigateUp() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(ARGS_IMAGE_URL, imageUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        translucentToolbar = view.requireViewById(R.id.toolbar)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(translucentToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = " "
        }

        translucentToolbar.setNavigationOnClickListener {
            // navigateUp returns false when there is nothing to pop, and navigation is reset
            // instead.
            if (!translucentToolbar.findNavController().navigateUp()) {
                ResetNavigationFunction().execute(this)
            }
        }

        imagePreview = view.requireViewById(R.id.imagePreview)
        ImageLoader.loadImage(imageUrl, requireContext(), callback = ImageLoadCallback(this, 1))
    }

    companion object {
        const val BACKSTACK_TAG = "ExpandedImageDialog"
        const val ARGS_IMAGE_URL = "imageBitmap"
        const val NAVIGATE_UP = "Navigate up"

        /**
         * Builds the arguments this fragment reads: the URL under ARGS_IMAGE_URL plus fullscreen
         * and toolbar flags.
         */
        @JvmStatic
        fun fullscreenArgs(imageUrl: String) =
            bundleOf(
                "fullscreen" to true,
                "with_toolbar" to false,
                ARGS_IMAGE_URL to imageUrl
            )
    }
}
