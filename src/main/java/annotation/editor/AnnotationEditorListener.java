/*
 * Reports that a controller's editor closed and whether the selection should stay.
 */
package annotation.editor;

public interface AnnotationEditorListener {
  void onAnnotationEditorDismissed(AnnotationEditorController controller, boolean keepAnnotationSelection);
}
