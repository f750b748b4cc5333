/*
 * Describes the landing page's whole UI state, bundling footer, app image, scan icon and
 * universal-label button values.
 */
package app.activation.compose

import text.StringTable

data class LandingPageState(
    val shouldShowScanIcon: Boolean,
    val appImageState: AppImageState?,
    val footerState: FooterState,
    val universalAppLabelButtonState: UniversalAppLabelButtonState,
) {
    /**
     * Default state: scan icon hidden, no image, and every text taken from the same string-table
     * entry.
     */
    constructor() : this(
        false,
        null,
        FooterState(StringTable.get(4798), StringTable.get(4798), true, StringTable.get(4798)),
        UniversalAppLabelButtonState(StringTable.get(4798), false),
    )
}
