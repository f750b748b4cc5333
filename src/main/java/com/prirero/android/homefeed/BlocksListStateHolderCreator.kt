package com.prirero.android.homefeed

import android.os.Parcel
import android.os.Parcelable
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc

class BlocksListStateHolderCreator :
    Parcelable.Creator<HomeFeedComposeFragment.BlocksListStateHolder> {
    /**
     * Reads fields in the order they were written: the nav doc, three flags as ints (non-zero
     * means true), then an action count followed by that many navigation actions.
     */
    override fun createFromParcel(parcel: Parcel): HomeFeedComposeFragment.BlocksListStateHolder {
        @Suppress("DEPRECATION")
        return HomeFeedComposeFragment.BlocksListStateHolder(
            navDoc = parcel.readSerializable() as BlocksListNavDoc,
            swipeRefreshEnabled = parcel.readInt() != 0,
            hasToolbar = parcel.readInt() != 0,
            hasSearch = parcel.readInt() != 0,
            navigationActions = List(parcel.readInt()) { parcel.readSerializable() as NavigationBarAction },
        )
    }

    override fun newArray(size: Int): Array<HomeFeedComposeFragment.BlocksListStateHolder?> {
        return arrayOfNulls(size)
    }
}
