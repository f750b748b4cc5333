package com.prirero.android.homefeed

import android.os.Parcel
import android.os.Parcelable
import com.prirero.android.models.navdoc.BlocksListNavDoc

class BlocksListStateHolderCreator :
    Parcelable.Creator<HomeFeedComposeFragment.BlocksListStateHolder> {
    /**
     * Reads fields in the order they were written: the nav doc, three flags as ints (non-zero
     * means true), then a block count followed by that many blocks.
     */
    override fun createFromParcel(parcel: Parcel): HomeFeedComposeFragment.BlocksListStateHolder {
        @Suppress("DEPRECATION")
        return HomeFeedComposeFragment.BlocksListStateHolder(
            navDoc = parcel.readSerializable() as BlocksListNavDoc,
            hasPullToRefresh = parcel.readInt() != 0,
            hasToolbar = parcel.readInt() != 0,
            hasSearch = parcel.readInt() != 0,
            blocks = List(parcel.readInt()) { parcel.readSerializable() },
        )
    }

    override fun newArray(size: Int): Array<HomeFeedComposeFragment.BlocksListStateHolder?> {
        return arrayOfNulls(size)
    }
}
