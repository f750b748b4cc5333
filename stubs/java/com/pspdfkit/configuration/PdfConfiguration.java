/*
 * Holds how a document is shown and passes it through a Parcel: writeToParcel writes the three
 * enums as ordinals, then the count and ordinal of each editable annotation type, then five flags
 * as one boolean array. CREATOR reads back in that same order, so the two must change together.
 */
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.sharing.ShareFeatures;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): how a document is shown, built by {@link a_2}. */
public final class PdfConfiguration implements Parcelable {
    public final PageScrollDirection scrollDirection;
    public final PageFitMode fitMode;
    public final PageLayoutMode layoutMode;
    public final List<AnnotationType> editableAnnotationTypes;
    public final boolean q;
    public final boolean E;
    public final boolean H;
    private final boolean undoEnabled;
    private final boolean redoEnabled;

    PdfConfiguration(PageScrollDirection scrollDirection, PageFitMode fitMode, PageLayoutMode layoutMode,
            List<AnnotationType> editableAnnotationTypes, boolean q, boolean e, boolean h,
            boolean undoEnabled, boolean redoEnabled) {
        this.scrollDirection = scrollDirection;
        this.fitMode = fitMode;
        this.layoutMode = layoutMode;
        this.editableAnnotationTypes = new ArrayList<>(editableAnnotationTypes);
        this.q = q;
        this.E = e;
        this.H = h;
        this.undoEnabled = undoEnabled;
        this.redoEnabled = redoEnabled;
    }

    /** The builder sets no sharing or clipboard options, so the SDK's defaults hold: every share feature, copy and paste on. */
    public EnumSet<ShareFeatures> getEnabledShareFeatures() {
        return EnumSet.allOf(ShareFeatures.class);
    }

    public boolean isCopyPasteEnabled() {
        return true;
    }

    public boolean isUndoEnabled() {
        return undoEnabled;
    }

    public boolean isRedoEnabled() {
        return redoEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(scrollDirection.ordinal());
        out.writeInt(fitMode.ordinal());
        out.writeInt(layoutMode.ordinal());
        out.writeInt(editableAnnotationTypes.size());
        for (AnnotationType type : editableAnnotationTypes) {
            out.writeInt(type.ordinal());
        }
        out.writeBooleanArray(new boolean[] {q, E, H, undoEnabled, redoEnabled});
    }

    public static final Creator<PdfConfiguration> CREATOR = new Creator<PdfConfiguration>() {
        @Override
        public PdfConfiguration createFromParcel(Parcel in) {
            PageScrollDirection scrollDirection = PageScrollDirection.values()[in.readInt()];
            PageFitMode fitMode = PageFitMode.values()[in.readInt()];
            PageLayoutMode layoutMode = PageLayoutMode.values()[in.readInt()];
            List<AnnotationType> types = new ArrayList<>();
            for (int n = in.readInt(); n > 0; n--) {
                types.add(AnnotationType.values()[in.readInt()]);
            }
            boolean[] f = new boolean[5];
            in.readBooleanArray(f);
            return new PdfConfiguration(scrollDirection, fitMode, layoutMode, types, f[0], f[1], f[2], f[3], f[4]);
        }

        @Override
        public PdfConfiguration[] newArray(int size) {
            return new PdfConfiguration[size];
        }
    };
}
