/*
 * Collects app and device details into a map once, when the object is built. These cover the
 * platform, app version, package name, language codes, device name and type, branding values,
 * device id, serial, OS version and IP address. Later changes need a new instance.
 */
package com.prirero.android.models

import android.os.Build
import app.branding.ContrastModeColors
import app.i18n.AndroidUtils
import app.i18n.NetworkUtils
import com.prirero.android.PrireRoApplication

data class AppManifest(val prireRoApplication: PrireRoApplication) {

    var manifestMap = HashMap<String, Any>()

    init {

        val platform = "android"
        manifestMap["platform"] = platform
        manifestMap["version"] = "2.39.1+1"

        val bundleID = prireRoApplication.getPackageName()
        manifestMap["bundle_id"] = bundleID

        val systemLang = AndroidUtils.languageCode()
        manifestMap["system_lang"] = systemLang

        // The system locale is resolved once and then reused
        if (AndroidUtils.cachedLanguageCode == null) {
            AndroidUtils.cachedLanguageCode = AndroidUtils.languageCode()
        }
        manifestMap["system_locale"] = AndroidUtils.cachedLanguageCode

        manifestMap["device"] = AndroidUtils.deviceName()
        manifestMap["branding"] = "acme"
        manifestMap["scheme"] = "acme"
        manifestMap["device_type"] = "POD"
        // A null device id is stored as an empty string.
        manifestMap["device_id"] = ContrastModeColors.getDeviceId().orEmpty()

        val deviceSerial = Build.SERIAL
        manifestMap["device_serial"] = deviceSerial

        val osVersion = AndroidUtils.androidVersionName()
        manifestMap["os_version"] = osVersion
        manifestMap["ip_address"] = NetworkUtils.getIPAddress()
    }
}
