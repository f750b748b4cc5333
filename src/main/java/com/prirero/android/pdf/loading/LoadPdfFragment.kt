/*
 * A non-cancelable dialog that shows a loading layout while LoadPdfViewModel fetches a PDF, then
 * hands the result on. The view model is built by createViewModel from the fragment's arguments,
 * so arguments must be set before the fragment is created. When pdfFile emits a file, it is turned
 * into a URI and passed with the nav doc to the PDF screen through navigation. The dialog is
 * dismissed after every emission, including one with no file.
 */
package com.prirero.android.pdf.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.branding.ComposeUtils
import app.documents.navigation.DocumentArgsFactory
import app.documents.navigation.LoadPdfViewModelFactory
import com.jnj.prirero.events.R
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import text.StringTable

private const val DIRECT_PDF_ARG = "direct_pdf_arg"
private const val NAV_DOG_ARG = "nav_doc_arg"

/**
 * Download pre-loading PDF dialog
 */
class LoadPdfFragment : DialogFragment() {

    /**
     * Created lazily on first access in onViewCreated, so the factory reads the arguments only
     * then.
     */
    private val viewModel by viewModels<LoadPdfViewModel> { createViewModel(this) }
    private var navDoc: DocumentNavDoc? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null if the argument is absent or not a DocumentNavDoc. It is passed on unchanged to
        // ShowPdfFragment.
        navDoc = requireArguments().getSerializable(NAV_DOG_ARG) as? DocumentNavDoc
        // Back presses and outside touches cannot close the dialog, so only the pdfFile observer
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_load_pdf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pdfFile.observe(viewLifecycleOwner) {
            if (it != null) {
                val args = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(it.toUri(), navDoc)
                ComposeUtils.findNavController(this).navigate(R.id.to_fragment_pdf, args, null)
            }
            // A null value means the load produced no readable file, so the dialog closes without
            // navigating.
            dismiss()
        }
    }

    companion object {
        /** The view model's factory, for the fragment's nav doc argument or else its direct PDF argument. */
        @JvmStatic
        fun createViewModel(fragment: LoadPdfFragment): ViewModelProvider.Factory = with(fragment) {
            // The nav doc is read here under a key taken from StringTable, not under NAV_DOG_ARG.
            val navDoc = requireArguments().getSerializable(StringTable.decode(461)) as? DocumentNavDoc
            val directPdf = requireArguments().getParcelable<PDFDocument>(DIRECT_PDF_ARG)

            when {
                navDoc != null -> {
                    LoadPdfViewModelFactory(PDFDocument(navDoc.id, navDoc.docLocation, navDoc.title, navDoc.isNoCache))
                }
                else -> {
                    // Throws if the bundle holds neither a nav doc nor a direct PDF.
                    LoadPdfViewModelFactory(directPdf!!)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc, pdfDocument: PDFDocument? = null): Bundle {
            return DocumentArgsFactory.createBundle(navDoc, pdfDocument)
        }
    }
}
