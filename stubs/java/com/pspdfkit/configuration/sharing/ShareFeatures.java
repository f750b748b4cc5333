package com.pspdfkit.configuration.sharing;

/** Stand-in for the PDF SDK (no registry here serves it): sharing features */
public enum ShareFeatures {
    EMBEDDED_FILE_SHARING, IMAGE_SHARING, SOUND_SHARING, FREE_TEXT_ANNOTATION_SHARING, NOTE_ANNOTATION_SHARING
}
