package com.prirero.android.compose.imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.compose.screens.UniversalCaptureViewModel
import app.compose.screens.ViewModelFactory

/**
 * Keys for values placed in this fragment's arguments bundle.
 */
class ImagePreviewFragment : Fragment() {

    companion object {
        const val ARGUMENT_URI = "ARGUMENT_URI"
        const val ARGUMENT_PROSPECT_ID = "ARGUMENT_PROSPECT_ID"
        const val ARGUMENT_IS_LOCAL = "ARGUMENT_IS_LOCAL"
    }

    /**
     * Scoped to this fragment; the fragment's arguments are handed to the factory.
     */
    val viewModel: UniversalCaptureViewModel by viewModels {
        ViewModelFactory(this, arguments)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Closing the preview pops the parent fragment manager's back stack.
            val destroy = {
                parentFragmentManager.popBackStack()
            }

            ImagePreviewScreen(viewModel, destroy)
        }
    }

}
