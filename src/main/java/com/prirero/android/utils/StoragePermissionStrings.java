package com.prirero.android.utils;

import text.StringTable;

/**
 * Unlike the other permission string classes, this one defines no request messages.
 */
public abstract class StoragePermissionStrings {
  public static final String title = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(StringTable.get(1588)),
      " -> Permissions");

  public static final String revokeMessage = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder("Zum Hochladen einer Datei aus Ihrem lokalen Speicher. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> "),
      " -> Berechtigungen widerrufen.");

  // App name lookups whose results are not kept
  static {
    // getAppName catches Throwable, so these calls cannot fail class initialization.
    AppEnvironment.getAppName();
    AppEnvironment.getAppName();
  }
}
