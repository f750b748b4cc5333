/*
 * A single callable whose fixed kind selects one of many small lambdas. Most kinds take a Compose
 * semantics receiver and either apply SemanticsHelper to it or only cast it. Kinds 17, 18, 19, 22
 * and 24 take other values. Kinds 18 and 19 read an entry held as a string-keyed map: 18 tests
 * whether it is flagged for the nav bar and has a position, and 19 yields that position for
 * ordering. Kinds that do not return explicitly yield Unit.
 */
package activation.ui

import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.ui.mapMetadataParam
import app.services.AppContainer
import keys.Key
import semantics.SemanticsHelper
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import text.StringTable

/**
 * The argument must match the type its kind casts to, or the call throws at the cast.
 */
@Suppress("UNCHECKED_CAST")
class SemanticsCallback(
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Looked up on every call for every kind, though only kinds 18 and 19 read it.
        val positionKey = StringTable.lookup(3581)
        when (kind) {
            0 -> {
                val receiver = arg as SemanticsScope

            }

            1 -> {
                val receiver = arg as SemanticsScope
                // Kinds 1, 3, 8, 10, 25, 26 and 28, and every unlisted kind, apply this same
                // helper to the receiver.
                SemanticsHelper.applyTo(receiver)
            }

            2 -> {
                val receiver = arg as SemanticsScope

            }

            3 -> {
                val receiver = arg as SemanticsScope
                SemanticsHelper.applyTo(receiver)
            }

            4 -> {
                val receiver = arg as SemanticsScope

            }

            5 -> {
                val receiver = arg as SemanticsScope

            }

            6 -> {
                val receiver = arg as SemanticsScope

            }

            7 -> {
                val receiver = arg as SemanticsScope

            }

            8 -> {
                val receiver = arg as SemanticsScope
                SemanticsHelper.applyTo(receiver)
            }

            9 -> {
                val receiver = arg as SemanticsScope

            }

            10 -> {
                val receiver = arg as SemanticsScope
                SemanticsHelper.applyTo(receiver)
            }

            11 -> {
                val receiver = arg as SemanticsScope

            }

            12 -> {
                val receiver = arg as SemanticsScope

            }

            13 -> {
                val receiver = arg as SemanticsScope

            }

            14 -> {
                val receiver = arg as SemanticsScope

            }

            15 -> {
                val receiver = arg as SemanticsScope

            }

            16 -> {
                val receiver = arg as SemanticsScope

            }

            17 -> {
                // Returns whatever the metadata mapping produces for the parameter.
                return mapMetadataParam(arg as MetadataParam)
            }

            18 -> {
                val map = arg as Map<String, Any?>
                // == true holds only for a Boolean true, so a missing flag or the string "true"
                // fails. The position key must also map to a non-null value: a map with the flag
                // true and the position key set to 2 passes, and one lacking the position key does
                // not.
                return map["is_in_nav_bar"] == true &&
                        map[positionKey] != null
            }

            19 -> {
                val map = arg as Map<String, Any?>
                // as? Int turns a missing, null or non-Int value into Int.MAX_VALUE, so in an
                // ascending order such entries come after every real position. A stored 3 gives 3,
                // but a Long 3 gives Int.MAX_VALUE.
                return (map[positionKey] as? Int) ?: Int.MAX_VALUE
            }

            20 -> {
                val receiver = arg as SemanticsScope

            }

            21 -> {
                val receiver = arg as SemanticsScope
                androidx.compose.ui.semantics.e_2.f(receiver)
            }

            22 -> {
                val text = arg as androidx.compose.ui.text.f_2

            }

            23 -> {
                val receiver = arg as SemanticsScope
                // The label is fetched from the session service each time this runs, not cached
                // here.
                androidx.compose.ui.semantics.e_2.g(
                    receiver,
                    AppContainer.userSessionServiceProvider().translate("instantiation.accessibility.pinview")
                )
            }

            24 -> {
                // Returns false for every key. The nullable cast lets a null key through without
                // throwing.
                val key = arg as Key<*>?
                return false
            }

            25 -> {
                val receiver = arg as SemanticsScope
                SemanticsHelper.applyTo(receiver)
            }

            26 -> {
                val receiver = arg as SemanticsScope
                SemanticsHelper.applyTo(receiver)
            }

            27 -> {
                val receiver = arg as SemanticsScope

            }

            28 -> {
                val receiver = arg as SemanticsScope
                SemanticsHelper.applyTo(receiver)
            }

            else -> {
                // Reached by kinds above 28 and by negative kinds.
                val receiver = arg as SemanticsScope
                SemanticsHelper.applyTo(receiver)
            }
        }
        return Unit
    }
}
