/*
 * Hosts the image preview in a fragment whose view is a ComposeView rendering ImagePreviewScreen
 * with the fragment itself. The view model comes from viewModels, with ImagePreviewAction as the
 * factory producer. createViewModelFactory builds a ViewModelFactory over the fragment and its
 * arguments bundle.
 */
package com.prirero.android.compose.imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.compose.screens.ViewModelFactory
import viewmodels.ImagePreviewViewModel

class ImagePreviewFragment : Fragment() {

    companion object {
        const val ARGUMENT_URI = "ARGUMENT_URI"
        const val ARGUMENT_PROSPECT_ID = "ARGUMENT_PROSPECT_ID"
        const val ARGUMENT_IS_LOCAL = "ARGUMENT_IS_LOCAL"

        /** The view model factory over the fragment's arguments (ImagePreviewAction kind 0). */
        @JvmStatic
        fun createViewModelFactory(fragment: ImagePreviewFragment): ViewModelProvider.Factory =
            ViewModelFactory(fragment, fragment.arguments)
    }

    /**
     * viewModels is lazy, so the producer runs and the view model is created only when this
     * property is first read.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ImagePreviewViewModel by viewModels(factoryProducer = ImagePreviewAction(this, 0) as () -> ViewModelProvider.Factory)


    /**
     * requireContext throws if the fragment is not attached, so the ComposeView can only be built
     * while it is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ImagePreviewScreen(this@ImagePreviewFragment)
        }
    }

}
