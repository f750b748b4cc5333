/*
 * Marker interface with no members of its own, implemented by AnnotationEditingInspector.
 */
package app.inspector;

import wi.c_2;

public interface EditingInspectorHost extends c_2 {}
