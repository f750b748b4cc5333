package annotations;

/**
 * Base class for MediaAnnotations.<br>
 * Extends NamedAnnotation.<br>
 *
 * @see NamedAnnotation
 * @see Annotation
 */
public abstract class MediaAnnotation extends NamedAnnotation {
    /**
     * Subclasses start with the NamedAnnotation arguments null, false, null.
     */
    protected MediaAnnotation() {
        super(null,false, null);
    }
}
