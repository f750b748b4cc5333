package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormFlags;

import annotations.FormWidgetAnnotation;
import text.StringTable;

import java.util.EnumSet;

/** Base class that represents a form element. */
public abstract class FormElement {
    public final FormField formField;
    public final FormWidgetAnnotation annotation;

    public FormElement(FormField parent, FormWidgetAnnotation annotation) {
        this.formField = parent;
        this.annotation = annotation;
    }

    /** Returns the native form control. */
    @NonNull
    public final NativeFormControl getNativeControl() {
        // Reached through the parent field; the element holds no control of its own.
        return formField.nativeAccess.getNativeFormControl();
    }

    /** Returns the form field that corresponds to this element. */
    @NonNull
    public FormField getFormField() {
        return formField;
    }

    /** Get the form type of this form element. */
    @NonNull
    public abstract FormType getFormType(); 

    /** Get the fully qualified name of this form element. 
       Returns an empty String if the element is not part of its parent
       field's element list. */
    @NonNull
    public final String getFullyQualifiedName() {
      ik_2.a(this, StringTable.get(84));
      // contains uses equals, so any element with an equal annotation and field counts as a
      // member.
      if (formField.getElements().contains(this))
        return formField.nativeAccess.getNativeFormField().getFQNForAnnotationWidgetId(annotation.getObjectNumber());
      else return "";
    }

    /** Get this form element's widget name. 
       Returns an empty String if the element is not part of its parent
       field's element list. */
    @NonNull
    public final String getWidgetName() {
      ik_2.a(this, "formElement");
      if (formField.getElements().contains(this))
        return formField.nativeAccess.getNativeFormField().getNameForAnnotationWidgetId(annotation.getObjectNumber());
      else return "";
    }

    /** Form element fields are readonly -- can not be edited -- if the flag is set. */
    public final boolean isReadOnly() {
      // The flags belong to the parent field, so all elements of one field agree on read-only.
      EnumSet<NativeFormFlags> flags = formField.nativeAccess.getFlags();
      return flags.contains(NativeFormFlags.READONLY);
    }

    /** Neighbouring form elements. */
    public FormElement previousElement;
    public FormElement nextElement;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FormElement)) return false;
        
        FormElement other = (FormElement) obj;
        
        // Only annotation and field decide equality; previousElement and nextElement are ignored.
        if (!annotation.equals(other.annotation)) return false;
        if (!formField.equals(other.formField)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same two values as equals, so equal elements get equal hash codes.
        int result = annotation.hashCode();
        result = 31 * result + formField.hashCode();
        return result;
    }

}
