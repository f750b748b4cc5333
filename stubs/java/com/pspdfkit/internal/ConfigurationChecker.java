package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Stand-in for the PDF SDK (no registry here serves it): whether a configuration lets annotations of a type, or a tool, be used. The stand-in's
 * configurations do not restrict annotation types, so every one is allowed.
 */
public class ConfigurationChecker {
    public boolean isSupported(PdfConfiguration configuration, AnnotationType type) {
        return true;
    }

    public boolean isSupported(PdfConfiguration configuration, AnnotationTool tool) {
        return true;
    }
}
