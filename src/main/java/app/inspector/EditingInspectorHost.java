package app.inspector;

/**
 * Adds no members of its own; implemented by the editing inspector.
 */
public interface EditingInspectorHost extends wi.c_2 {}
