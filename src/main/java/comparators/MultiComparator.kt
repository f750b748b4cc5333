/*
 * Implements one Comparator over Any whose behaviour depends on mode, with data cast to the type
 * that each mode expects. Mode 0 ranks surfaces by the class in surface.j, putting Preview first
 * and MediaCodec last. Mode 1 orders Size values by how close they are to the Rect's dimensions.
 * Mode 2 sorts by descending RankScorer score. Mode 3, and any unknown mode, orders EventRowInfo
 * rows by category order, then headers, then a reserved title and then title. A mismatch between
 * mode, data and element types throws ClassCastException.
 */
package comparators

import android.graphics.Rect
import android.media.MediaCodec
import android.util.Size
import androidx.camera.core.Preview
import androidx.camera.core.impl.m1
import androidx.camera.video.a1_2
import camera.SurfaceFormatHelper
import app.eventlist.model.EventRowInfo.Type
import com.prirero.android.events.eventlist.presentation.EventListViewModel
import app.eventlist.model.EventRowInfo
import ranking.RankScorer
import ranking.RegexPatterns
import text.StringTable
import java.util.Comparator
import kotlin.math.abs

/**
 * Comparator with multiple implementations for loose classes
 */

class MultiComparator(

    private val data: Any, private val mode: Int

) : Comparator<Any> {

    /**
     * The mode is fixed per instance, so one comparator always sorts a single kind of element.
     */
    override fun compare(o1: Any, o2: Any): Int {

        return when (mode) {

            SurfaceComparatorMode -> data.let {

                // The helper is only cast, not used; the cast merely fails early if the wrong
                // object was passed.
                it as SurfaceFormatHelper

                val containerClass1 = (o1 as m1).surface.j
                val containerClass2 = (o2 as m1).surface.j

                // Preview surfaces first, MediaCodec surfaces last, all others in between
                val surfaceIndex1 = when (containerClass1) {
                    MediaCodec::class.java -> 2
                    Preview::class.java -> 0
                    else -> 1
                }
                val surfaceIndex2 = when (containerClass2) {
                    MediaCodec::class.java -> 2
                    Preview::class.java -> 0
                    else -> 1
                }

                // Example: Preview against MediaCodec gives 0 - 2 = -2, so the Preview surface
                // sorts first, while two unlisted classes tie at 0.
                surfaceIndex1 - surfaceIndex2
            }

            SizeComparatorMode -> data.let {

                it as Rect
                val size1 = o1 as Size
                val size2 = o2 as Size

                a1_2.z_3
                // This is the Manhattan distance between the two sizes. For a 1920x1080 rect,
                // 1280x720 scores 640 + 360 = 1000 and 1920x1088 scores 8, so 1920x1088 sorts
                // first.
                val distance1 = abs(size1.width - it.width()) + abs(size1.height - it.height())

                val distance2 = abs(size2.width - it.width()) + abs(size2.height - it.height())

                distance1 - distance2
            }

            ScorerComparatorMode -> data.let {

                val scorer = it as RankScorer
                RegexPatterns.pattern
                // The operands are reversed to sort in descending order. Scores of 5 for o1 and 3
                // for o2 give -2, so o1 comes first.
                scorer.score(o2) - scorer.score(o1)
            }

            // EventListWrapperComparatorMode and any other mode
            else -> data.let {

                it as EventListViewModel
                o1 as EventRowInfo
                o2 as EventRowInfo

                // The category depends on the view model's filter date and current time, so the
                // ordering can change as these values change.
                val category1 = o1.getCategory(it.filterDateMillis, it.currentTimeMillis)
                val category2 = o2.getCategory(it.filterDateMillis, it.currentTimeMillis)
                // This branch also covers two null categories, which are treated as the same
                // category.
                if (category1?.order == category2?.order) {
                    val type1 = o1.type
                    val type2 = o2.type
                    val title1 = o1.title
                    val title2 = o2.title
                    val reservedTitle = StringTable.get(4240)
                    // Within a category, headers come before everything else, and two headers are
                    // equal.
                    if (type1 == Type.HEADER) {
                        return if (type2 == Type.HEADER) 0 else -1
                    } else if (type2 == Type.HEADER) {
                        return 1
                    } else if (title1 == reservedTitle && title2 == reservedTitle) {
                        return 0
                    } else if (title1 == reservedTitle) {
                        return -1
                    } else if (title2 == reservedTitle) {
                        return 1
                    }
                    // The rest fall back to case-sensitive lexicographic order by title.
                    return title1.compareTo(title2)
                } else {
                    val order1 = o1.getCategory(
                        it.filterDateMillis,
                        it.currentTimeMillis
                    )?.order ?: -1
                    // A missing category counts as -1, so an uncategorized row sorts before any
                    // row whose order is 0 or higher. For example, orders -1 and 2 return -1.
                    val order2 = o2.getCategory(
                        it.filterDateMillis,
                        it.currentTimeMillis
                    )?.order ?: -1
                    return if (order1 < order2) {
                        -1
                    } else if (order1 == order2) {
                        0
                    } else {
                        1
                    }
                }
            }
        }
    }

    companion object {

        const val SurfaceComparatorMode = 0

        const val SizeComparatorMode = 1

        const val ScorerComparatorMode = 2

        /**
         * No branch matches 3 explicitly; it reaches the else branch the same way as any unknown
         * mode.
         */
        const val EventListWrapperComparatorMode = 3
    }
}
