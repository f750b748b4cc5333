package callbacks

import android.graphics.drawable.Drawable
import android.view.View
import app.image.ImageLoadingListener
import app.notes.ui.NoteImageView
import com.prirero.android.notes.NoteNavUi

/**
 * Ends the loading state of one image of a note: hides its progress bar, counts it as loaded and
 * lets the note scroll down once every image of the first load is in (on failure too).
 */
class NoteImageLoadCallback(private val noteNavUi: NoteNavUi, private val imageView: NoteImageView) :
    ImageLoadingListener() {

    override fun onLoadingComplete(drawable: Drawable?) = onImageDone()

    override fun onLoadingFailed(exception: Exception?) = onImageDone()

    private fun onImageDone() {
        imageView.progressBar.visibility = View.GONE
        if (noteNavUi.imagesToLoad > 0) noteNavUi.imagesToLoad--
        noteNavUi.scrollOnInitialLoad()
    }
}
