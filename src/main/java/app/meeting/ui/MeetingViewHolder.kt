/*
 * Holds a meeting row's views, each looked up once by id when the holder is built; requireViewById
 * throws if any id is missing. bindText shows a non-empty string in a TextView and otherwise hides
 * the view while keeping its space.
 */
package app.meeting.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jnj.prirero.events.R
import com.prirero.android.models.block.BlockCreator

class MeetingViewHolder(view: ViewGroup) : BlockCreator.BlockViewHolder(view) {
    val titleTextView: TextView = view.requireViewById(R.id.titleTextView)
    val locationTextView: TextView = view.requireViewById(R.id.locationTextView)
    val dateTextView: TextView = view.requireViewById(R.id.dateTextView)
    val timeTextView: TextView = view.requireViewById(R.id.timeTextView)
    val statusImageView: ImageView = view.requireViewById(R.id.statusImageView)
    val rightLinearLayout: LinearLayout = view.requireViewById(R.id.rightLinearLayout)

    companion object {
        @JvmStatic
        fun bindText(view: TextView, text: String?) {
            val str: String? = text?.takeIf {
                it.isNotEmpty()
            }
            // Null or empty text leaves the old text in place but hidden; INVISIBLE rather than
            // GONE keeps the view taking up its space in the row.
            if (str != null) {
                view.text = str
            }
            view.visibility = if (str != null) {
                android.view.View.VISIBLE
            } else {
                android.view.View.INVISIBLE
            }
        }
    }
}
