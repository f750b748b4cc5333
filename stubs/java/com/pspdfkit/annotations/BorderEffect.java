package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK (no registry here serves it): annotation border effects */
public enum BorderEffect {
    NO_EFFECT, CLOUDY
}
