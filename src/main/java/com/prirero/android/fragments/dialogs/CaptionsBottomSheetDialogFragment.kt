package com.prirero.android.fragments.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import captions.CaptionItem

/**
 * ValidFragment is suppressed because this fragment takes its captions and callbacks through the
 * constructor. Their defaults give the no-argument constructor that recreation uses; a recreated
 * sheet has lost its captions and callbacks, so it closes.
 */
@SuppressLint("ValidFragment")
class CaptionsBottomSheetDialogFragment(
    private val captions: List<CaptionItem> = emptyList(),
    val onTrackClicked : (CaptionItem) -> Unit = {},
    val onClear : () -> Unit = {}
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ModalBottomSheet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Both actions dismiss the sheet after running their callback, so callers need not
                // close it.
                CaptionsBottomSheetContent(
                    captions = captions,
                    onTrackClick = {
                        onTrackClicked(it)
                        dismiss()
                    },
                    onRemoveAttachment = {
                        onClear()
                        dismiss()
                    }
                )
            }
        }
    }
}
