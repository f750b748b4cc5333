package com.prirero.android.utils;

import text.StringTable;

public abstract class NotificationPermissionStrings {
  public static final String title = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(StringTable.get(1596)),
      " -> Permissions");

  /**
   * Unlike the other revoke messages, this one ends with "Benachrichtigungen" instead of
   * "Berechtigungen".
   */
  public static final String revokeMessage = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder("Zum Empfangen von Benachrichtigungen im Zusammenhang mit der App-Nutzung. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> "),
      " -> Benachrichtigungen widerrufen.");

  public static final String requestMessageDe = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(),
      " möchte Benachrichtigungen anzeigen");
  public static final String requestMessageEn = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(),
      " would like to show notifications");
}
