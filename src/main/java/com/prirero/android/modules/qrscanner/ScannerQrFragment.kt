/*
 * Shows a QR code and an avatar for the current scanner state. On each UI-state emission from the
 * view model, setQrImage builds a bitmap sized to 70% of the root view's shorter side, rounds its
 * corners and shows it, while setQrAvatar loads the avatar image asynchronously. As in the
 * overlay, withViewModel must be called before onViewCreated for collection to start. Null values
 * in the state leave the previous image unchanged.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.WriterException
import com.jnj.prirero.events.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import app.lambdas.PdfViewCallbacks
import app.image.ImageLoader
import app.network.interceptor.AppHelpers
import kotlinx.coroutines.launch
import timber.log.Timber

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), PdfViewCallbacks {

    private var _binding: FragmentScannerQrBinding? = null
    val binding: FragmentScannerQrBinding
        get() = _binding!!

    private var viewModel: ScannerViewModel? = null

    override fun getViewName(): String {
        return "scanner/qr"
    }

    /**
     * Takes the smaller measured side of the root view; for a 1080x1920 root this is 1080 * 0.70 =
     * 756 pixels.
     */
    private fun getQrImageSize(): Int {
        val smallestSize = with(binding.root) {
            // Measured sizes stay 0 until the view has been laid out, so setQrImage calls this
            // from a posted block.
            if (measuredHeight > measuredWidth) { this.measuredWidth } else { this.measuredHeight }
        }.toFloat()
        return (smallestSize * QR_SIZE_PERCENT).toInt()
    }

    fun setQrAvatar(qrAvatarUrl: String?) {
        // A null URL leaves the current avatar as it is.
        val url = qrAvatarUrl ?: return
        ImageLoader.load(url, requireContext(), callback = {
            binding.qrAvatar.setImageBitmap(it)
        })
    }

    fun setQrImage(qrCode: String?) {
        qrCode ?: return
        with(binding.qrContainer) {
            // Posting delays encoding until after the pending layout, so getQrImageSize reads real
            // measured sizes.
            post {
                try {
                    val qrBitmap = AppHelpers.createQrCode(qrCode, getQrImageSize())

                    setImageBitmap(qrBitmap)
                    cornerRadius = QR_CORNER_RADIUS_DP
                } catch (e: WriterException) {
                    Timber.d(e, "Failed encoding QR")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.let { viewModel ->
                viewModel.uiState.collect {
                    with(binding) {
                        setQrImage(it.qrCode)
                        setQrAvatar(it.qrAvatarUrl)
                    }
                }
            }
        }
    }

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    companion object {
        private const val QR_CORNER_RADIUS_DP = 50.0f
        private const val QR_SIZE_PERCENT = 0.70f
    }
}
