package annotations;

/** Marks the annotations whose contents scale with their bounding box when it is resized. */
public interface ScalableAnnotation {
}
