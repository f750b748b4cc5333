/*
 * Builds the content of a diagnostics screen from the app's default shared preferences and writes
 * the user's changes back to them. refreshDiagnosticsData reads the current preference values and
 * publishes a new list of sections through diagnosticsDataFlow. updatePreferences maps a
 * DiagnosticsKey to its preference key and stores the value. When that succeeds, it rebuilds the
 * list, so the UI shows the change: turning the DS override on, for example, adds the URL
 * dropdown. The DS override keys also keep ApiConfig.apiUrl in step with the stored URL.
 */
package com.prirero.android.ui.diagnostics

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import app.branding.ApiConfig
import com.prirero.android.PrireRoApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Both constructor arguments have defaults: the application singleton and its default preferences.
 * Callers can pass their own instances instead.
 */
class PrireRoDiagnosticsRepository(
    val app: PrireRoApplication = PrireRoApplication.instance,
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
) : DiagnosticsRepository {

    /**
     * Starts as an empty list, so collectors get no sections until refreshDiagnosticsData has run
     * at least once.
     */
    private val _diagnosticsDataFlow = MutableStateFlow<List<DiagnosticsSection>>(emptyList())

    /**
     * A read-only view of the backing flow; only this class changes the value.
     */
    override val diagnosticsDataFlow: StateFlow<List<DiagnosticsSection>> = _diagnosticsDataFlow.asStateFlow()

    /**
     * Returns false and writes nothing when value is not a Boolean. apply() updates the in-memory
     * preferences at once and saves to disk in the background, so this returns true before the
     * disk write has finished.
     */
    private fun updateBooleanPreference(prefKey: String, value: Any): Boolean {
        if (value !is Boolean) {
            return false
        }
        val editor = preferences.edit()
        editor.putBoolean(prefKey, value)
        editor.apply()
        return true
    }

    /**
     * The String counterpart of updateBooleanPreference: any non-String value is rejected with
     * false.
     */
    private fun updateStringPreference(prefKey: String, value: Any): Boolean {
        if (value !is String) {
            return false
        }
        val editor = preferences.edit()
        editor.putString(prefKey, value)
        editor.apply()
        return true
    }

    /**
     * Replaces the whole list on every call rather than editing single rows, so each preference is
     * read again from storage.
     */
    override fun refreshDiagnosticsData() {
        _diagnosticsDataFlow.value = listOf(
            DiagnosticsSection(
                sectionTitle = "Service Actions",
                sectionRows = listOf(
                    DiagnosticsRow.ClickableRow(DiagnosticsKey.CreateDeviceStatusDoc, "Create Device Status Doc")
                )
            ),
            run {
                // Read once per refresh; it decides both the checkbox state and whether the URL
                // dropdown row is added.
                val overrideDsUrl = preferences.getBoolean("ds_override", false)
                val sectionsRows = mutableListOf<DiagnosticsRow>(
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.OverrideDsUrlEnabled, "Override enabled", overrideDsUrl
                    )
                )
                // With ds_override false the DS section has only the checkbox row; with true it
                // also gets the dropdown.
                if (overrideDsUrl) {
                    // A missing ds_override_url becomes the empty string, so the dropdown's
                    // current value is never null.
                    sectionsRows.add(
                        DiagnosticsRow.DropdownRow(
                            DiagnosticsKey.DsUrl, "DS Url:",
                            preferences.getString("ds_override_url", "") ?: "",
                            listOf(
                                "https://api.vendor.example/api/v1/",
                                "https://api.vendor-stage.example/api/v1/",
                                "https://api.vendor-dev.example/api/v1/",
                                "https://api.altvendor.example/api/v1/"
                            )
                        )
                    )
                }
                // This is the last expression of run, so it becomes the list element.
                DiagnosticsSection(
                    sectionTitle = "DS",
                    sectionRows = sectionsRows
                )
            },
            DiagnosticsSection(
                sectionTitle = "Application",
                sectionRows = listOf(
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppVersion, "App Version:", "2.39.1+1"),
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppBranch, "App Branch:", "master"),
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppCommit, "App Commit:", "a1bacf64e"),
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppBranding, "App Branding:", "acme"),
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppBuildDate, "Build date:", "2025-09-13T01:20:57Z"),
                    DiagnosticsRow.DataRow(DiagnosticsKey.AppId, "App id:", app.packageName),
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.ShowScan, "Show Scan Button",
                        preferences.getBoolean("showScanButton", false)
                    ),
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.AdminMode, "Admin Mode",
                        preferences.getBoolean("adminMode", false)
                    ),
                    DiagnosticsRow.ClickableRow(DiagnosticsKey.AppSettings, "Open app settings")
                )
            ),
            DiagnosticsSection(
                sectionTitle = "Logs output",
                sectionRows = listOf(
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.AppLogs,
                        "App logs",
                        preferences.getBoolean("appLogs", false)
                    )
                )
            ),
            DiagnosticsSection(
                sectionTitle = "App lock",
                sectionRows = listOf(
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.DisableAppLock,
                        "Disable",
                        preferences.getBoolean("disableAppLock", false)
                    )
                )
            ),
            DiagnosticsSection(
                sectionTitle = "Enable debugging",
                sectionRows = listOf(
                    DiagnosticsRow.CheckableRow(
                        DiagnosticsKey.EnableDebugging,
                        "Enable debugging {JS, AS etc.}",
                        preferences.getBoolean("debugInProduction", false)
                    )
                )
            ),
            DiagnosticsSection(
                sectionTitle = "Clear app data/cache",
                sectionRows = listOf(
                    DiagnosticsRow.ClickableRow(DiagnosticsKey.ClearNetworkCache, "Clear network cache"),
                    DiagnosticsRow.ClickableRow(DiagnosticsKey.ClearAppData, "Clear app data")
                )
            )
        )
    }

    /**
     * Returns whether a preference was written. Keys with no branch here, such as the clickable
     * and data rows, fall to else, return false and trigger no refresh.
     */
    override fun updatePreferences(diagnosticsKey: DiagnosticsKey, value: Any): Boolean {
        val success = when (diagnosticsKey) {
            DiagnosticsKey.AppLogs -> updateBooleanPreference("appLogs", value)
            DiagnosticsKey.ShowScan -> updateBooleanPreference("showScanButton", value)
            DiagnosticsKey.AdminMode -> updateBooleanPreference("adminMode", value)
            DiagnosticsKey.OverrideDsUrlEnabled -> {
                val updated = updateBooleanPreference("ds_override", value)
                // Any value other than true takes this branch, including false and non-Boolean
                // values.
                if (value != true) {
                    // Turning the override off drops any custom DS url
                    ApiConfig.apiUrl = null
                    // Stores the empty string, so a later refresh shows an empty dropdown
                    // selection. The result is not included in updated.
                    updateStringPreference("ds_override_url", "")
                }
                updated
            }
            DiagnosticsKey.DsUrl -> {
                val updated = updateStringPreference("ds_override_url", value)
                val apiExtUrl = value as String
                // An empty URL clears the override: "" sets apiUrl to null, while a non-empty
                // string is used as given.
                ApiConfig.apiUrl = if (TextUtils.isEmpty(apiExtUrl)) null else apiExtUrl
                updated
            }
            DiagnosticsKey.DisableAppLock -> updateBooleanPreference("disableAppLock", value)
            DiagnosticsKey.EnableDebugging -> updateBooleanPreference("debugInProduction", value)
            else -> false
        }
        // Rebuilds only after a successful write, so a rejected value leaves the published list as
        // it was.
        if (success) {
            refreshDiagnosticsData()
        }
        return success
    }
}
