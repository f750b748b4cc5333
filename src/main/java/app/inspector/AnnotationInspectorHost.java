package app.inspector;

/**
 * Implemented by the annotation creation inspector controller.
 */
public interface AnnotationInspectorHost extends wi.c_2 {}
