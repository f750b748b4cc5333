/*
 * Link-based annotation base that also keeps the resource name given at construction.
 */
package annotations;

import com.pspdfkit.internal.q1_2;

public abstract class NamedAnnotation extends LinkAnnotation {
    public final String resourceName;

    public NamedAnnotation(q1_2 annotationProperties, boolean preserveValues, String resourceName) {
        super(annotationProperties, preserveValues);
        this.resourceName = resourceName;
    }
}
