package app.notes.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.jnj.prirero.events.R

/**
 * A FrameLayout that inflates note_image_view into itself and exposes its image, overlay and
 * progress bar children. Construction fails if the inflated layout lacks any of these ids.
 */
class NoteImageView(context: Context) : FrameLayout(context, null, 0) {
    val image: ImageView
    val overlay: View
    val progressBar: ProgressBar

    init {
        View.inflate(context, R.layout.note_image_view, this)
        image = findViewById<ImageView>(com.datadog.android.R.id.image)!!
        overlay = findViewById<View>(R.id.overlay)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
    }
}
