/*
 * Rebuilds PropertyInspector.SavedState from a Parcel through its Parcel constructor and allocates
 * typed arrays of the requested size for Android's Parcelable framework.
 */
package com.pspdfkit.ui.inspector;

import android.os.Parcel;
import android.os.Parcelable;

public final class PropertyInspectorSavedStateCreator implements Parcelable.Creator<PropertyInspector.SavedState> {
    @Override
    public PropertyInspector.SavedState createFromParcel(Parcel in) {
        return new PropertyInspector.SavedState(in);
    }

    @Override
    public PropertyInspector.SavedState[] newArray(int size) {
        return new PropertyInspector.SavedState[size];
    }
}
