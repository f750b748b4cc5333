/*
 * Holds camera-permission strings that are built once, when the companion loads, from the app name
 * at that moment. The two getters check the current default locale on every read and choose the
 * German text when the language code starts with "de".
 */
package com.prirero.android.utils

import ef.aa_2
import java.util.Locale

abstract class CameraPermissionMessages {

    companion object {
        /**
         * Concatenated once at class load, so a later change to the app name is not reflected in
         * any of these strings.
         */
        val permissionsTitle: String = StringBuilder(aa_2.a(1682)).append(AppEnvironment.getAppName()).append(" -> Permissions").toString()
        val cameraUsageDescriptionDe: String =
            StringBuilder(
                "Zum Fotografieren, Scannen von QR-Codes und Aufnehmen und Teilen von Fotos mit der integrierten Kamera. \n" +
                    "Sie k\u00f6nnen dies jederzeit unter Ger\u00e4teeinstellungen -> Apps -> ",
            ).append(AppEnvironment.getAppName()).append(" -> Berechtigungen widerrufen.").toString()
        val cameraAccessRequestEn: String = AppEnvironment.getAppName() + " would like to access camera"
        val cameraAccessRequestDe: String = AppEnvironment.getAppName() + " m\u00f6chte auf die Kamera zugreifen"

        val permissionsText: String
            get() {
                val languageCode = Locale.getDefault().language
                return when {
                    // For every other language permissionsText returns permissionsTitle rather
                    // than a usage description; for example "fr" yields the title string.
                    languageCode.startsWith("de") -> cameraUsageDescriptionDe
                    else -> permissionsTitle
                }
            }

        val cameraAccessRequest: String
            get() {
                val languageCode = Locale.getDefault().language
                return when {
                    languageCode.startsWith("de") -> cameraAccessRequestDe
                    else -> cameraAccessRequestEn
                }
            }
    }
}
