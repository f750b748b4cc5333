/*
 * Shows the scanning overlay: it fills the progress label once, then listens to the view model's
 * UI state for as long as the view exists, showing or hiding the loading group and recoloring all
 * four QR border views on each state update. The view model must be handed in through
 * withViewModel before onViewCreated runs, because collection only starts if it is already set
 * then. The binding exists only from onViewCreated until onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jnj.prirero.events.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import animations.LayoutAnimations
import app.lambdas.PdfViewCallbacks
import ef.aa_2
import app.services.AppContainer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation), PdfViewCallbacks {

    private var _binding: FragmentScannerAnimationBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, while the binding is null.
     */
    private val binding get() = _binding!!

    private var viewModel: ScannerViewModel? = null

    override fun getViewName(): String {
        return "scanner/overlay"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerAnimationBinding.bind(view)
        with(binding) {
            scanningLabel.text = AppContainer.userSessionService.getString("scanner_nav.progress")
        }
        // The flow is launched into this coroutine's scope, so it is cancelled with the view
        // lifecycle; if the view model is null at this point, nothing is collected and a later
        // withViewModel call does not start collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.let { viewModel ->
                viewModel.uiState
                    .onEach {
                        with(binding) {
                            LayoutAnimations.animateLayoutChanges(cameraSurfaceFrame, null)
                            // GONE also removes the group from layout, not just from sight.
                            loadingGroup.visibility = if (it.scanning) View.VISIBLE else View.GONE
                            showBorderColor(borderColor = it.borderColor)
                        }
                    }
                    .launchIn(this)
            }
        }
    }

    private fun showBorderColor(borderColor: BorderColor) {
        val listOfBorder = listOf(
            binding.bottomQrBorder,
            binding.leftQrBorder,
            binding.rightQrBorder,
            binding.topQrBorder
        )

        listOfBorder.forEach {
            // parseColor takes #RRGGBB or #AARRGGBB, so the None value here is fully transparent;
            // the same color goes to all four borders.
            it.setBackgroundColor(Color.parseColor(
                when (borderColor) {
                    BorderColor.None -> "#00000000"
                    BorderColor.Red -> "#FF3B30"
                    BorderColor.Green -> aa_2.a(5184)
                    BorderColor.Gray -> "#8E8E93"
                }
            ))
        }
    }

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }
}
