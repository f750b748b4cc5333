package com.prirero.android.utils

import com.google.android.gms.internal.mlkit_vision_common.a_2
import app.i18n.AndroidUtils
import ef.aa_2

abstract class CameraPermissionMessages {

    companion object {
        /**
         * These strings are built once at class load; only the choice between them is made per
         * access.
         */
        val permissionsTitle: String = a_2.q(StringBuilder(aa_2.a(1682)), " -> Permissions")
        val cameraUsageDescriptionDe: String = a_2.q(
            StringBuilder(
                "Zum Fotografieren, Scannen von QR-Codes und Aufnehmen und Teilen von Fotos mit der integrierten Kamera. \n" +
                    "Sie k\u00f6nnen dies jederzeit unter Ger\u00e4teeinstellungen -> Apps -> ",
            ),
            " -> Berechtigungen widerrufen.",
        )
        val cameraAccessRequestEn: String = a_2.q(StringBuilder(), " would like to access camera")
        val cameraAccessRequestDe: String = a_2.q(StringBuilder(), " m\u00f6chte auf die Kamera zugreifen")

        val permissionsText: String
            get() {
                val languageCode = AndroidUtils.getSystemIso639Language()
                return when {
                    // Any language code starting with "de" gets the German description. Every
                    // other language gets the title string, not a usage description.
                    languageCode.startsWith("de") -> cameraUsageDescriptionDe
                    else -> permissionsTitle
                }
            }

        val cameraAccessRequest: String
            get() {
                val languageCode = AndroidUtils.getSystemIso639Language()
                return when {
                    // The system language is read on every access, so a language change applies
                    // without a restart.
                    languageCode.startsWith("de") -> cameraAccessRequestDe
                    else -> cameraAccessRequestEn
                }
            }
    }
}
