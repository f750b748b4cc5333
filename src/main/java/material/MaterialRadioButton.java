/*
 * Radio button that applies a button tint either from its styled attributes or from a tint list
 * computed from theme colors. The computed tint is used when the material-colors flag is set and
 * no tint exists yet. The list is built lazily and cached in tintList, and onAttachedToWindow
 * applies it once the view is attached.
 */
package material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.branding.ComposeStateFactory;
import app.branding.DimensionUtils;
import app.branding.NavDocArguments;

import com.datadog.android.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

public final class MaterialRadioButton extends AppCompatRadioButton {
    public static final int[][] ENABLED_CHECKED_STATES;
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet set) {
        super(ComposeStateFactory.wrapThemeContext(context, set, R.attr.radioButtonStyle, com.jnj.prirero.events.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), set, 0);
        Context ctx = this.getContext();
        TypedArray theAttribs = ThemeEnforcement.obtainStyledAttributes(ctx, set, com.google.android.material.R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, com.jnj.prirero.events.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Attribute index 0, when present, sets the tint directly; index 1 is read as the flag,
        // false by default. The TypedArray is recycled once both are read.
        if (theAttribs.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, DimensionUtils.getColorStateList(ctx, theAttribs, 0));
        }

        this.useMaterialThemeColors = theAttribs.getBoolean(1, false);
        theAttribs.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            // Each entry is a theme color combined with colorSurface by compositeColor at the
            // given factor. c[i] pairs with row i of ENABLED_CHECKED_STATES.
            int[] c = new int[4];
            int colorControlActivated = NavDocArguments.resolveThemeColor(R.attr.colorControlActivated, this);
            int colorOnSurface = NavDocArguments.resolveThemeColor(com.jnj.prirero.events.R.attr.colorOnSurface, this);
            int colorSurface = NavDocArguments.resolveThemeColor(com.jnj.prirero.events.R.attr.colorSurface, this);
            c[0] = NavDocArguments.compositeColor(1.0F, colorSurface, colorControlActivated);
            c[1] = NavDocArguments.compositeColor(0.54F, colorSurface, colorOnSurface);
            c[2] = NavDocArguments.compositeColor(0.38F, colorSurface, colorOnSurface);
            c[3] = NavDocArguments.compositeColor(0.38F, colorSurface, colorOnSurface);
            tintList = new ColorStateList(ENABLED_CHECKED_STATES, c);
        }

        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An existing tint, such as one set from attributes, is left in place.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint entirely, including one set from attributes.
            CompoundButtonCompat.setButtonTintList(this, null);
        }

    }

    static {
        // ColorStateList takes the first row whose states all match, so row order decides which
        // color wins.
        ENABLED_CHECKED_STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    }
}
