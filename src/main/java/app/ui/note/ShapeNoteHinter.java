/*
 * Aligned note hinter for shape-like annotations: type values 1 and 2 put the icon on the bounding
 * box's right edge, any other value centres it, always at mid-height.
 */
package app.ui.note;

import android.graphics.drawable.Drawable;

import annotations.Annotation;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable$HorizontalAlignment;

public final class ShapeNoteHinter extends AlignedNoteHinter {
  public ShapeNoteHinter(Drawable drawable, Annotation annotation,
                             NoteHinterThemeConfiguration themeConfiguration, int annotationType) {
    super(drawable, annotation, themeConfiguration,
        annotationType == 1 || annotationType == 2 ? AlignedAnnotationHinterDrawable$HorizontalAlignment.RIGHT : AlignedAnnotationHinterDrawable$HorizontalAlignment.CENTER);
  }
}
