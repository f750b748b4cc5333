/*
 * Rebuilds one of several parcelable types from a Parcel, with kind fixed per creator choosing the
 * type. createFromParcel and newArray use the same kind mapping, and any kind outside 0 to 3 falls
 * through to PDFDocument. For kinds 3 and 4 the fields are read in a fixed order, which must match
 * the order in which they were written.
 */
package parcel.creators

import android.os.Parcel
import android.os.Parcelable
import com.pspdfkit.ui.navigation.NavigationBackStack
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.offline.sessiondetails.SessionDetails
import com.prirero.android.pdf.loading.PDFDocument
import java.io.Serializable

/**
 * Shared creator for several parcelable types; [kind] selects the type.
 */
class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            0 -> NavigationBackStack<Nothing>(parcel)
            1 -> AnnotationToolVariant(parcel)
            // The action is read back as a serialized function and may be null.
            2 -> InAppAction(parcel.readSerializable() as (() -> Unit)?)
            // Reads five strings, an optional boolean, a string, a string list, then a
            // serializable list. For the flag, ints 1,0 give false, while a single 0 gives null
            // and no second int is read.
            3 -> SessionDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // A leading 0 marks a missing flag.
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                run {
                    // A count is read first and then that many serializables; for example, a count
                    // of 2 reads two items.
                    val count = parcel.readInt()
                    val items = ArrayList<Serializable?>(count)
                    var index = 0
                    while (index != count) {
                        items.add(parcel.readSerializable())
                        index++
                    }
                    items
                }
            )
            else -> PDFDocument(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

    /**
     * Returns a null-filled array of the requested size, typed by the same kind mapping.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<NavigationBackStack<*>>(size)
            1 -> arrayOfNulls<AnnotationToolVariant>(size)
            2 -> arrayOfNulls<InAppAction>(size)
            3 -> arrayOfNulls<SessionDetails>(size)
            else -> arrayOfNulls<PDFDocument>(size)
        }
}
