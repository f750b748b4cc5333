/*
 * Holds the notification-permission dialog texts as constants: a title, a German revoke notice,
 * and request lines in German and English. Each embeds the app name, which is read once during
 * class initialization.
 */
package com.prirero.android.utils;

import text.StringTable;

public abstract class NotificationPermissionStrings {
  public static final String title = new StringBuilder(StringTable.get(1596)).append(AppEnvironment.getAppName())
      .append(" -> Permissions").toString();

  /**
   * Unlike the other permission classes, this notice ends by pointing users to revoking
   * notifications rather than permissions.
   */
  public static final String revokeMessage = new StringBuilder("Zum Empfangen von Benachrichtigungen im Zusammenhang mit der App-Nutzung. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> ").append(AppEnvironment.getAppName())
      .append(" -> Benachrichtigungen widerrufen.").toString();

  public static final String requestMessageDe = new StringBuilder().append(AppEnvironment.getAppName())
      .append(" möchte Benachrichtigungen anzeigen").toString();
  public static final String requestMessageEn = new StringBuilder().append(AppEnvironment.getAppName())
      .append(" would like to show notifications").toString();
}
