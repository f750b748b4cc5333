package form.elements;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.eg_2;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormFlags;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import app.scan2.AdapterHolder;
import text.StringTable;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Represents a form field.
 */
public class FormField {
    // Native control and flag sets; assigned outside this class.
    public NativeFormControl cachedNativeControl;
    public EnumSet<NativeFormFlags> cachedFlags;
    public EnumSet<NativeFormTextFlags> cachedTextFlags;
    public EnumSet<NativeFormChoiceFlags> cachedChoiceFlags;
    public final NativeFormField nativeField;
    /**
     * Runs before the constructor body, so the holder receives this while name, index and the
     * other final fields are still unset.
     */
    public final AdapterHolder nativeAccess = new AdapterHolder(this, 14);
    public List<FormElement> elements;
    public final int index;
    @Nullable public final FormType formType;

    public final String name;

    @NonNull
    public final String fullyQualifiedName;

    /** Get the attribute for the alternate field name. */
    public final String alternateName;

    public FormField(int index, NativeFormField nativeField) {
        this.index = index;
        this.nativeField = nativeField;
        formType = eg_2.a(nativeField.getType());
        this.name = nativeField.getName();
        this.fullyQualifiedName = nativeField.getFQN();
        // The mapping name is read but not kept.
        nativeField.getMappingName();
        this.alternateName = nativeField.getAlternateFieldName();
    }

    /** Get the first element of this form field. For a radio button etc. this might not be the
     * element that is currently selected. */
    @NonNull
    public FormElement getFirstElement() {
        // A null list and an empty list both throw instead of returning null.
        if (elements == null || elements.size() <= 0) {
            throw new IllegalStateException(StringTable.get(76));
        }
        return elements.get(0);
    }

    /** Get all form elements that are owned by this form field. There might be several if
     * multiple annotations share the same field. */
    @NonNull
    public List<? extends FormElement> getElements() {
        if (elements == null) {
            // A null list yields an empty immutable list, so callers can iterate without a null
            // check.
            return Collections.emptyList();
        }
        // The stored list itself is returned, so changes made through it change this field.
        return elements;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FormField)) return false;

        FormField other = (FormField) obj;
        
        // Identity is the index plus the fully qualified name; the native field, name and elements
        // are not compared.
        if (index != other.index) return false;
        if (!fullyQualifiedName.equals(other.fullyQualifiedName)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two values as equals, so equal fields get equal hash codes.
        int result = fullyQualifiedName.hashCode();
        result = 31 * result + index;
        return result;
    }
}
