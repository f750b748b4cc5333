/*
 * A string-keyed map filled once at construction with app, branding and device values; as a
 * LinkedHashMap it iterates in the put order below.
 */
package com.prirero.android.utils

import android.os.Build
import app.i18n.ActivityTracker2
import app.i18n.AndroidUtils
import device.DeviceIdentity
import java.io.Serializable
import java.util.LinkedHashMap

open class ActivationRenderValues : LinkedHashMap<String, Any?>(), Serializable {
    init {
        // Init values
        val appId = ActivityTracker2.application.packageName
        val appThemeName = "jnj"

        val displayMetrics = AndroidUtils.displayMetrics

        val deviceModel = Build.MODEL
        val osVersion = AndroidUtils.androidVersionName()
        val version = "2.39.1+1"
        val deviceId = DeviceIdentity.deviceId()
        val systemLang = java.util.Locale.getDefault().language
        // The shared cached language code is set only on the first construction, so system_locale
        // keeps that first value even if the default locale later changes, while system_lang
        // always reads the current one.
        if (AndroidUtils.cachedLanguageCode == null) {
            AndroidUtils.cachedLanguageCode = java.util.Locale.getDefault().language
        }
        val systemLocale = AndroidUtils.cachedLanguageCode

        // Global values
        put("app_id", appId)
        put("branding_id", appThemeName)

        // Device
        put("device_model", deviceModel)
        put("os", "android")
        put("os_version", osVersion)
        put("app_version", version)
        put("device_id", deviceId)
        put("system_lang", systemLang)
        put("system_locale", systemLocale)
    }
}
