package com.prirero.android.utils;

import text.StringTable;

public abstract class FitnessPermissionStrings {
  /**
   * Built once at class load. The revoke message is German; requestMessageDe and requestMessageEn
   * start from an empty builder with only their suffix given here.
   */
  public static final String title = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(StringTable.get(1609)),
      " -> Permissions");

  public static final String revokeMessage = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder("Zum Erfassen von Punkten in Aktivitätsherausforderungen. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> "),
      " -> Berechtigungen widerrufen.");

  public static final String requestMessageDe = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(),
      " möchte auf Ihre Fitnessdaten zugreifen");
  public static final String requestMessageEn = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(),
      " would like to access your fitness data");
}
