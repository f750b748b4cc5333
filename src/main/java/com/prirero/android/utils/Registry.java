/*
 * Holds a static shared-instance slot and one raw HashMap.
 */
package com.prirero.android.utils;

import java.util.HashMap;

public final class Registry {
    public static Registry instance;
    public final HashMap entries = new HashMap();
}
