package com.pspdfkit.annotations.sound;

/** Stand-in for the PDF SDK (no registry here serves it): sound annotation encodings */
public enum AudioEncoding {
    SIGNED
}
