/*
 * Draws one tag as a centred text chip whose background comes from the shape_chip drawable; the
 * colour setters recolour that background's fill and stroke, while the text colour is set
 * directly. Each chip gets its own mutated copy of the drawable, so recolouring one chip leaves
 * the others that share that resource untouched.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.g_2;
import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ThemeHelper;

public class TagView extends AppCompatTextView {

    private static final int TEXT_SIZE_SP = 14;

    private static final int SHAPE_STROKE_DP = 2;

    private static final int TAG_BOTTOM_MARGIN_DP = 0;

    public static final int TAG_LEFT_MARGIN_DP = 0;

    private static final int TAG_TOP_MARGIN_DP = 0;

    /**
     * The right margin is the only nonzero side, which gives the gap between neighbouring chips.
     */
    public static final int TAG_RIGHT_MARGIN_DP = 8;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TagView(Context context) {
        super(context, null);
        init();
    }

    private void init() {
        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        tagLayoutParams.setMargins(
                g_2.n(TAG_LEFT_MARGIN_DP)
                , g_2.n(TAG_TOP_MARGIN_DP)
                , g_2.n(TAG_RIGHT_MARGIN_DP)
                , g_2.n(TAG_BOTTOM_MARGIN_DP)
        );

        setLayoutParams(tagLayoutParams);

        setGravity(Gravity.CENTER);
        setBackground(getContext().getDrawable(R.drawable.shape_chip).mutate());
        // White is only a starting text colour; the tag list view overrides it from the tag's
        // data.
        setTextColor(Color.WHITE);
        setTextSize(TEXT_SIZE_SP);
    }

    /**
     * Both colour setters require the background to be a GradientDrawable, because the cast throws
     * otherwise.
     */
    public void setTagBackgroundColor(int tagBackgroundColor) {
        ((GradientDrawable) getBackground()).setColor(tagBackgroundColor);
    }

    public void setTagStrokeColor(int tagStrokeColor) {
        ((GradientDrawable) getBackground()).setStroke(g_2.n(SHAPE_STROKE_DP), tagStrokeColor);
    }

    public void setTagTextColor(int tagTextColor) {
        setTextColor(tagTextColor);
    }
}
