/*
 * Holds the fitness-permission dialog texts as constants that embed the app name: a title, a
 * revoke notice, and request lines in German and English.
 */
package com.prirero.android.utils;

import text.StringTable;

public abstract class FitnessPermissionStrings {
  /**
   * Built once at class load, each with the app name. The revoke message is German.
   */
  public static final String title = new StringBuilder(StringTable.get(1609)).append(AppEnvironment.getAppName())
      .append(" -> Permissions").toString();

  /**
   * getAppName runs once per constant during class initialization. If the application context is
   * unavailable at that moment, every string keeps "Event App" for as long as the class stays
   * loaded.
   */
  public static final String revokeMessage = new StringBuilder("Zum Erfassen von Punkten in Aktivitätsherausforderungen. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> ")
      .append(AppEnvironment.getAppName()).append(" -> Berechtigungen widerrufen.").toString();

  public static final String requestMessageDe = AppEnvironment.getAppName() + " möchte auf Ihre Fitnessdaten zugreifen";
  public static final String requestMessageEn = AppEnvironment.getAppName() + " would like to access your fitness data";
}
