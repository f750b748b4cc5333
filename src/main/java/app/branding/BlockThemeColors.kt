package app.branding

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes of the blocks in sp, and the typed-object write of the parcels sent to services. */
object BlockThemeColors {

    @JvmStatic
    @JvmName("sp")
    fun sp(value: Int): TextUnit = value.sp

    @JvmStatic
    @JvmName("fontSize")
    fun fontSize(value: Int): TextUnit = value.sp

    @JvmStatic
    @JvmName("toSp")
    fun toSp(value: Int): TextUnit = value.sp

    @JvmStatic
    @JvmName("textSize")
    fun textSize(value: Int): TextUnit = value.sp

    /** A presence flag, then the object itself when there is one. */
    @JvmStatic
    fun writeTypedObject(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
