package com.pspdfkit.configuration.theming;

/** Stand-in for the PDF SDK (no registry here serves it): theme modes */
public enum ThemeMode {
    DEFAULT, NIGHT
}
