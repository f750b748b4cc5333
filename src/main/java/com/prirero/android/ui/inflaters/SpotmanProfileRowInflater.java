/*
 * Inflates profile rows that show a background image, a dimming overlay over it and a border
 * around the rounded profile image. setupViews loads the background image only when the row info
 * names one. themeView first runs the superclass theming, then sets the overlay alpha, then sets
 * the border color, and both of those read the row directives.
 */
package com.prirero.android.ui.inflaters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.makeramen.roundedimageview.RoundedImageView;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import text.StringTable;

import app.services.AppContainer;

import app.image.ImageLoader;

public class SpotmanProfileRowInflater extends RowInflater {

    public static final String THEME_BANNER_OVERLAY_ALPHA = "banner_overlay_alpha";
    /**
     * Alpha used for the overlay when a background image exists but the directives hold no value
     * under the looked-up key.
     */
    public static final float OVERLAY_DEFAULT_VALUE = 0.2f;
    private final ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();

    /**
     * With no background image the overlay alpha is 0, which makes it invisible. Otherwise the
     * directive is read as a percentage, so 35 gives 0.35; when the directive is absent,
     * OVERLAY_DEFAULT_VALUE is used.
     */
    public void applyAlphaToTheBackgroundOverlay(BaseRowViewHolder viewHolder, BaseRowInfo rowInfo) {
        if (!TextUtils.isEmpty(rowInfo.backgroundImage)) {
            JsonNode navDocDirectives = getRowDirectives();
            String directiveKey = StringTable.get(5586);
            if (navDocDirectives.has(directiveKey)) {
                int progress = getRowDirectives().get(directiveKey).asInt();
                viewHolder.backgroundOverlay.setAlpha(progress / 100f);
            } else {
                viewHolder.backgroundOverlay.setAlpha(OVERLAY_DEFAULT_VALUE);
            }
        } else {
            viewHolder.backgroundOverlay.setAlpha(0f);
        }
    }

    public void applyProfileRoundedImageBorderColor(BaseRowViewHolder viewHolder) {
        // path() gives a missing node instead of null when background_color is absent, and asText
        // with a default then yields "#ffffffff".
        String bgColor = getRowDirectives().path("background_color").asText("#ffffffff");
        Integer parsedBgColor = ThemeHelper.getInstance().parseColorOrNull(bgColor);
        // Contrast mode takes precedence and uses its Background4 color, with white as the
        // default. Otherwise the parsed directive color is used, or white when parsing returned
        // null.
        android.content.res.ColorStateList borderColor = ColorStateList.valueOf(
        contrastModeHelper.isEnabled() ? contrastModeHelper.getColor(ContrastModeColor.Background4, Color.WHITE) : (parsedBgColor != null ? parsedBgColor : Color.WHITE));
        ((RoundedImageView) viewHolder.imageView).setBorderColor(borderColor);
    }

    @Override
    public void setupViews(BaseRowViewHolder holder, BaseRowInfo rowInfo) {
        super.setupViews(holder, rowInfo);
        if (!TextUtils.isEmpty(rowInfo.backgroundImage)) {
            ImageLoader.load(rowInfo.backgroundImage, holder.backgroundImage, null, null, false, false, false, null, null);
        }
    }

    @Override
    public void themeView(BaseRowViewHolder viewHolder, BaseRowInfo rowInfo) {
        super.themeView(viewHolder, rowInfo);
        // The overlay and border steps run after the superclass theming has finished.
        applyAlphaToTheBackgroundOverlay(viewHolder, rowInfo);
        applyProfileRoundedImageBorderColor(viewHolder);
    }
}
