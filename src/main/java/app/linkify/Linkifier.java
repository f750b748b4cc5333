package app.linkify;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

/**
 * Holds a Linkify mask. addLinks applies whichever mask it is passed, not this field.
 */
public class Linkifier {

  @Linkify.LinkifyMask public final int mask;

  public Linkifier(final @Linkify.LinkifyMask int mask) {
    this.mask = mask;
  }

  /** Linkify the input and return true if something was changed. */
  public boolean addLinks(SpannableStringBuilder spannableStringBuilder, int mask) {
    return Linkify.addLinks(spannableStringBuilder, mask);
  }
}
