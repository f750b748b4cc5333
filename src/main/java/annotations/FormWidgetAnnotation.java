/*
 * Widget annotation of a form field, reusing LinkAnnotation's construction. A non-null resource
 * name is wrapped in an a0_2 resource on the native wrapper. The font size is read from property
 * 1002 with default 0, and the form element is found through the attached document.
 */
package annotations;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a0_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.q1_2;

import form.elements.FormElement;

public final class FormWidgetAnnotation extends LinkAnnotation {
    public FormWidgetAnnotation(q1_2 annotationProperties, boolean preserveValues, String resourceName) {
        super(annotationProperties, preserveValues);
        // A null resource name leaves the native wrapper's resource unset.
        if (resourceName != null) {
            this.nativeWrapper.setAnnotationResource(new a0_2(this, resourceName));
        }
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.WIDGET;
    }

    public final float getFormFontSize() {
        return this.properties.a(1002, 0.0f);
    }

    public final FormElement getFormElement() {
        ld_2 internalDocument = this.document;
        // A detached annotation has no document, so it has no form element and null is returned.
        if (internalDocument == null) {
            return null;
        }
        return internalDocument.e().getFormElementForAnnotation(this);
    }
}
