/*
 * Text widget of a TextFormField. Its text and its text flags are fetched through the parent
 * field's native access on every call, and the element itself keeps no copy.
 */
package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import annotations.FormWidgetAnnotation;

import java.util.EnumSet;

/** This class represents a text form field element. */
public final class TextElement extends FormElement {

    public TextElement(@NonNull TextFormField parent, @NonNull FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }

    @NonNull
    @Override
    public final FormType getFormType() {
        return FormType.TEXT;
    }

    @NonNull
    @Override
    public final FormField getFormField() {
        return (TextFormField) super.getFormField();
    }

    /**
     * Reads the current text from the parent field's native control each time it is called.
     */
    @NonNull public final String getText2() { return getNativeControl().getText(); }

    public final boolean isMultiLine() {
      // The flags belong to the parent field, not to this widget, so this reports the field's
      // multi-line setting.
      return getTextFlags().contains(NativeFormTextFlags.MULTI_LINE);
    }

    @NonNull public final EnumSet<NativeFormTextFlags> getTextFlags() {
      return getFormField().nativeAccess.getTextFlags();
    }
}
