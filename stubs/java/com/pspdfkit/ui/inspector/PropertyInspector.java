package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the PDF SDK (no registry here serves it): the property inspector view ({@link b_2} is its working
 * stand-in), with the state it saves.
 */
public class PropertyInspector extends FrameLayout {
    public PropertyInspector(Context context) {
        super(context);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state instanceof SavedState ? ((SavedState) state).getSuperState() : state);
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new PropertyInspectorSavedStateCreator();

        public SavedState(Parcel in) {
            super(in);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
