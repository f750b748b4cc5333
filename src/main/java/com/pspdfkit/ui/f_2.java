/*
 * Empty interface in this package that declares no methods.
 */
package com.pspdfkit.ui;

public interface f_2 {
}
