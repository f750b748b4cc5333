package app.documents.navigation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prirero.android.pdf.loading.LoadPdfViewModel;
import com.prirero.android.pdf.loading.PDFDocument;

/**
 * Builds the PDF loading screen's view model for one document, whatever class is asked for.
 */
public final class LoadPdfViewModelFactory implements ViewModelProvider.Factory {
    private final PDFDocument pdfDocument;

    public LoadPdfViewModelFactory(PDFDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new LoadPdfViewModel(pdfDocument);
    }
}
