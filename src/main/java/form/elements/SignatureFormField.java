package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.signatures.c_2;

import text.StringTable;

import java.util.List;

/** This class represents signatures in a document form. */
public final class SignatureFormField extends FormField {

    @NonNull
    public final c_2 signature;

    public SignatureFormField(ld_2 document, int pageIndex, NativeFormField nativeField) {
        // The page index becomes the field's index, which equals and hashCode also use.
        super(pageIndex, nativeField);
        // Built once, from the same document, page index and native field.
        this.signature = new c_2(document, pageIndex, nativeField);
    }

    @NonNull
    @Override
    public final List<SignatureElement> getElements() {
        return (List<SignatureElement>) super.getElements();
    }

    /**
     * Get the signature data of this signature field.
     *
     * @return Returns the signature data; throws if the license does not allow it.
     */
    @NonNull
    public final c_2 getSignature() {
        // Checked on every call before returning; the public signature field itself has no such
        // check.
        if (!uf_2.j().f()) {
            throw new InvalidPSPDFKitLicenseException(StringTable.get(3982));
        }
        return signature;
    }
}
