/*
 * Declares an empty abstract base class that has no members or behavior of its own.
 */
package com.pspdfkit.ui.signatures;

public abstract class AbstractSignatureBase {}
