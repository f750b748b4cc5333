/*
 * An image-load listener shared by two views. The first constructor (kind 0) feeds a meeting
 * participant's image into an AvatarStackView, and the second (kind 1) fills a NoteImageView for a
 * NoteNavUi. On success, kind 0 adds the bitmap. Every other kind hides the progress bar, lowers
 * the NoteNavUi's images-to-load count, calls scrollOnInitialLoad and sets the bitmap.
 */
package app.meeting.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.image.ImageLoadingListener;
import app.notes.ui.NoteImageView;

import com.prirero.android.helpers.ContentHelper;
import com.prirero.android.modules.meeting.data.MeetingParticipant;
import com.prirero.android.notes.NoteNavUi;

public final class ImageLoadCallback extends ImageLoadingListener {
  public final Object data;
  public final ViewGroup view;
  public final int kind;

  public ImageLoadCallback(AvatarStackView view, MeetingParticipant participant) {
    this.view = view;
    this.data = participant;
    kind = 0;
  }

  public ImageLoadCallback(NoteNavUi ui, NoteImageView view) {
    data = ui;
    this.view = view;
    kind = 1;
  }

  @Override
  public final void onLoadingComplete(Drawable drawable) {
    switch (kind) {
    default:
      NoteImageView _this_ = (NoteImageView) view;
      _this_.getProgressBar().setVisibility(View.GONE);
      NoteNavUi nui = (NoteNavUi) data;
      // The count is also lowered in onLoadingFailed, so either outcome of a load reduces it by
      // exactly one before scrollOnInitialLoad runs.
      nui.setImagesToLoad(nui.getImagesToLoad() - 1);
      nui.scrollOnInitialLoad();
      _this_.getImage().setImageBitmap(ContentHelper.drawableToBitmap(drawable));
      break;
    case 0:
      AvatarStackView tthis2 = (AvatarStackView) view;
      tthis2.addImage(ContentHelper.drawableToBitmap(drawable));
      break;
    }
    return;
  }

  @Override
  public final void onLoadingFailed(Exception ex) {
    switch (kind) {
    default:
      ((NoteImageView) view).getProgressBar().setVisibility(View.GONE);
      NoteNavUi nui = (NoteNavUi) data;
      nui.setImagesToLoad(nui.getImagesToLoad() - 1);
      nui.scrollOnInitialLoad();
      break;

    // On failure, kind 0 falls back to initials from the first character of the participant's
    // name; an empty name makes charAt(0) throw.
    case 0:
      ((AvatarStackView) view).addInitials(String.valueOf(((MeetingParticipant) data).getName().charAt(0)));
    }
    return;
  }
}
