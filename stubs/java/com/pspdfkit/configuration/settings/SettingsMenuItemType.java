package com.pspdfkit.configuration.settings;

/** Stand-in for the PDF SDK (no registry here serves it): settings menu items */
public enum SettingsMenuItemType {
    PAGE_TRANSITION, PAGE_LAYOUT, SCROLL_DIRECTION, THEME, SCREEN_AWAKE
}
