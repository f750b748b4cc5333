package styles

import com.jnj.prirero.events.R

/** The attribute sets the annotation editing toolbar reads its icons and colours from. */
object StyleableAttrs {
    /** Instant comment, replies, copy, cut, delete and edit icons, icon colours (6, 7), play, record, redo, share and undo icons. */
    @JvmField
    val annotationEditingToolbar: IntArray = R.styleable.pspdf__AnnotationEditingToolbarIcons
}
