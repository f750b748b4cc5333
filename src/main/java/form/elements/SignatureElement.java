package form.elements;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.dd_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.s1_2;

import annotations.Annotation;
import annotations.FormWidgetAnnotation;

import java.util.ArrayList;

/** This class represents a signature form field element. */
public final class SignatureElement extends FormElement {

    public SignatureElement(@NonNull SignatureFormField parent, @NonNull FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }

    @NonNull
    @Override
    public final FormType getFormType() {
        return FormType.SIGNATURE;
    }

    @NonNull
    @Override
    public final FormField getFormField() {
        return (SignatureFormField) super.getFormField();
    }

    /**
     * Get the signature annotation associated with this form field element.
     *
     * @return Returns the first ink or stamp signature annotation overlapping this element,
     * or null if there is none.
     */
    @Nullable
    public final Annotation getSignatureAnnotation() {
        // Get internal document.
        ld_2 document = annotation.nativeWrapper.getInternalDocument();
        // Without an internal document nothing can be looked up, so there is no annotation.
        if (document == null) {
            return null;
        }
        // Get ids of the overlapping ink and stamp signatures.
        ArrayList<Integer> signatureIds = formField.nativeAccess.getNativeFormField().getOverlappingInkAndStampSignatureIds(annotation.getObjectNumber());
        // An empty id list means no ink or stamp signature overlaps this widget.
        if (signatureIds.isEmpty()) {
            return null;
        }
        // Only the first overlapping id is used; further overlapping signatures are ignored.
        int signatureId = signatureIds.get(0);
        // Look up the annotation on this element's page.
        dd_2 annotationProvider = document.getAnnotationProvider();
        s1_2 annotationProviderImpl = (s1_2)annotationProvider;
        // The id is looked up on this element's page only. The cast throws ClassCastException if
        // the provider is not an s1_2.
        return annotationProviderImpl.getAnnotation(annotation.getPageIndex(), signatureId);
    }
}
