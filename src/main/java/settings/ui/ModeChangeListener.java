/*
 * Callback through which the settings picker reports a user's choice of page layout, scroll mode,
 * scroll direction, theme or screen timeout, with one method per setting.
 */
package settings.ui;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.theming.ThemeMode;

public interface ModeChangeListener {

    void OnPageLayoutChange(PageLayoutMode layout);

    void OnScrollModeChange(PageScrollMode scrollMode);

    void OnScrollDirectionChange(PageScrollDirection scrollDirection);

    void OnThemeChange(ThemeMode themeMode);

    void OnScreenTimeoutChange(long timeout);
}
