/*
 * Holds camera-permission dialog texts as constants: a title, a German revoke notice, and request
 * lines in English and German. Each is assembled at class initialization by passing a
 * StringBuilder, either empty or seeded with leading text, and a fixed trailing text to an
 * external helper, whose result becomes the constant.
 */
package com.prirero.android.utils;

import text.StringTable;

public abstract class CameraPermissionStrings {
  public static final String title = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(StringTable.get(1676)),
      " -> Permissions");

  public static final String revokeMessage = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder("Zum Aufnehmen von Fotos, Videos, Scannen von QR-Codes und Aufnehmen und Teilen von Fotos und Videos mit der integrierten Kamera. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> "),
      " -> Berechtigungen widerrufen.");

  public static final String requestMessageEn = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(),
      " would like to access camera and microphone");
  public static final String requestMessageDe = com.google.android.gms.internal.mlkit_vision_common.a_2.q(new StringBuilder(),
      " möchte auf Kamera und Mikrofon zugreifen");

}
