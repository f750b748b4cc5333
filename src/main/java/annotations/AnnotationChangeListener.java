/*
 * Forwards each property change reported by an annotation's q1_2 store to every rh_2 component in
 * that annotation's listeners collection, passing the annotation, property key, old value and new
 * value.
 */
package annotations;

import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.rh_2;
import com.pspdfkit.internal.ve_2;

public final class AnnotationChangeListener implements q1_2.a_2 {
    public final int kind;
    public final Annotation annotation;

    public AnnotationChangeListener(Annotation annotation, int kind) {
        this.kind = kind;
        this.annotation = annotation;
    }

    @Override
    public final void a(int property, Object oldValue, Object newValue) {
        // Both branches do the same work, so kind 0 (page-index constructor) and kind 1 (copying
        // constructor) behave alike.
        switch (kind) {
            case 0:
                for (rh_2 component : (ve_2<rh_2>) this.annotation.listeners) {
                    component.onAnnotationPropertyChange(this.annotation, property, oldValue, newValue);
                }
                return;
            default:
                for (rh_2 component : (ve_2<rh_2>) this.annotation.listeners) {
                    component.onAnnotationPropertyChange(this.annotation, property, oldValue, newValue);
                }
                return;
        }
    }
}
