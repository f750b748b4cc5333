/*
 * Reads the note hinter's look from the theme: size, colour, alpha, text markup padding and the
 * two icon resources. Each value comes from the annotationNoteHinter styleable using the theme
 * attribute and default style, and falls back to a library resource when the theme does not set
 * it. The attribute array is recycled once all fields are read, so no value may be read after that
 * call.
 */
package app.ui.note;

import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.appcompat.app.q_2;

import com.jnj.prirero.events.R;

import compat.DrawableLoader;
import styleable.NoteHinterStyleable;

public final class NoteHinterThemeConfiguration {
  public NoteHinterThemeConfiguration(q_2 context) {
    Resources resources = context.getResources();
    Resources.Theme contextThemeWrapper = context.getTheme();
    TypedArray styledAttributes = contextThemeWrapper.obtainStyledAttributes(null, NoteHinterStyleable.annotationNoteHinter, R.attr.pspdf__annotationNoteHinterStyle, R.style.PSPDFKit_AnnotationNoteHinter);
    // Each integer argument is an index into NoteHinterStyleable.annotationNoteHinter, not a
    // resource id.
    useIntrinsicSize = styledAttributes.getBoolean(7, false);
    // width and height take effect only when useIntrinsicSize is false, as BaseNoteHinter checks.
    width = styledAttributes.getDimensionPixelSize(6, resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_width));
    height = styledAttributes.getDimensionPixelSize(2, resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_height));
    color = styledAttributes.getColor(1, DrawableLoader.getColor(context, R.color.pspdf__annotation_note_hinter_color));
    alpha = styledAttributes.getInteger(0, resources.getInteger(R.integer.pspdf__annotation_note_hinter_alpha));
    // Used by TextNoteHinter as a horizontal shift applied after the anchor is mapped to screen
    // space.
    textMarkupLeftPadding = styledAttributes.getDimensionPixelSize(5, resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_text_markup_left_padding));
    repliesIconRes = styledAttributes.getResourceId(3, R.drawable.pspdf__ic_replies);
    instantCommentIconRes = styledAttributes.getResourceId(4, R.drawable.pspdf__ic_instant_comment);
    styledAttributes.recycle();
  }

  public final int alpha;
  public final int color;
  public final int height;
  public final int instantCommentIconRes;
  public final int repliesIconRes;
  public final int textMarkupLeftPadding;
  public final boolean useIntrinsicSize;
  public final int width;
}
