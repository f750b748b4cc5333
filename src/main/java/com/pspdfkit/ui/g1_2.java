package com.pspdfkit.ui;

/**
 * Empty interface in this package that declares no methods.
 */
public interface g1_2 {
}
