package com.pspdfkit.exceptions;

/** Stand-in for the PDF SDK (no registry here serves it): thrown when a feature's licence is missing. */
public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
