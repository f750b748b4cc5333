package alignment

import androidx.compose.ui.Alignment

/** The alignments that the compiled layouts pass to their measure policies. */
object Alignments {
    /** A column's default horizontal alignment. */
    @JvmField val defaultHorizontal: Alignment.Horizontal = Alignment.Start
    @JvmField val horizontal: Alignment.Horizontal = Alignment.Start
    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.Start
    /** A box's default content alignment. */
    @JvmField val boxAlignment: Alignment = Alignment.TopStart
    /** Icon and label rows are centred vertically. */
    @JvmField val rowVertical: Alignment.Vertical = Alignment.CenterVertically
}
