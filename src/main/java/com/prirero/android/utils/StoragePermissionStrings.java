/*
 * Holds the storage-permission dialog title and a German revoke notice, both built once during
 * class initialization with the app name from AppEnvironment.
 */
package com.prirero.android.utils;

import text.StringTable;

public abstract class StoragePermissionStrings {
  public static final String title = new StringBuilder(StringTable.get(1588)).append(AppEnvironment.getAppName())
      .append(" -> Permissions").toString();

  public static final String revokeMessage = new StringBuilder("Zum Hochladen einer Datei aus Ihrem lokalen Speicher. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> ")
      .append(AppEnvironment.getAppName()).append(" -> Berechtigungen widerrufen.").toString();

}
