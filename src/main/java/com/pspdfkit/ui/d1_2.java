/*
 * Abstract base extending the platform Activity that declares no members of its own.
 */
package com.pspdfkit.ui;

import android.app.Activity;

public abstract class d1_2 extends Activity {
}
