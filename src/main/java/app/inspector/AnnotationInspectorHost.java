package app.inspector;

import wi.c_2;

/**
 * Implemented by the annotation creation inspector controller.
 */
public interface AnnotationInspectorHost extends c_2 {}
