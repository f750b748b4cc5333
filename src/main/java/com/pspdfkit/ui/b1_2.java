/*
 * Empty subclass of tn_2 that adds no members of its own.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.tn_2;

public final class b1_2 extends tn_2 {
}
