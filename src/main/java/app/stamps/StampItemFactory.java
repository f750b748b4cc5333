/*
 * Builds a StampPickerItem from a PredefinedStampType. The constructor records the stamp type, a
 * title obtained through ye_2.a, and whether the type is CUSTOM. Label, tag and size may be
 * assigned before createItem, which fills in a missing size and passes every field on. loadLabel
 * replaces the label with ye_2.b's value.
 */
package app.stamps;

import android.content.Context;
import android.text.TextUtils;

import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.internal.ye_2;

/**
 * Creates StampPickerItems for predefined or custom stamp types.
 */
public final class StampItemFactory {

    public final Context context;
    public final PredefinedStampType predefinedType;
    public String title;
    public final StampType stampType;
    public String label;
    public Integer tag;
    /**
     * Stays null until set by the caller or given a default by createItem.
     */
    public Float width = null;
    public Float height = null;
    public final boolean custom;

    public StampItemFactory(Context context, PredefinedStampType predefinedType) {
        this.context = context;
        this.predefinedType = predefinedType;
        this.title = ye_2.a(context, predefinedType.b);
        this.stampType = predefinedType.a;
        this.custom = predefinedType == PredefinedStampType.CUSTOM;
    }

    public final StampPickerItem createItem() {
        // A missing dimension resets both, so a width set without a height is overwritten.
        if (width == null || height == null) {
            PredefinedStampType type = this.predefinedType;
            // An ACCEPTED or REJECTED stamp with an empty label gets 210 by 210; every other case
            // gets 210 by 70.
            if (type != null && TextUtils.isEmpty(this.label) &&
                    (type == PredefinedStampType.ACCEPTED || type == PredefinedStampType.REJECTED)) {
                // Accepted and rejected stamps without a label are square.
                this.width = 210.0f;
                this.height = 210.0f;
            } else {
                this.width = 210.0f;
                this.height = 70.0f;
            }
        }
        return new StampPickerItem(this.stampType,
                this.title,
                this.label,
                this.width.floatValue(),
                this.height.floatValue(),
                this.tag,
                null,
                this.custom);
    }

    /**
     * Calling this after createItem leaves the stored size untouched, since the first createItem
     * already fixed both dimensions.
     */
    public final void loadLabel() {
        this.label = ye_2.b(context);
    }
}
