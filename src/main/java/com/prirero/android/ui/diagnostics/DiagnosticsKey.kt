/*
 * Identifies each diagnostics row; rows carry one of these keys, and repository preference updates
 * name the setting to change by key.
 */
package com.prirero.android.ui.diagnostics

enum class DiagnosticsKey {
    CreateDeviceStatusDoc,

    OverrideDsUrlEnabled,

    DsUrl,
    AppVersion,
    AppBranch,
    AppCommit,
    AppBranding,
    AppBuildDate,
    AppId,

    ShowScan,
    AdminMode,
    AppSettings,
    AppLogs,
    DisableAppLock,
    EnableDebugging,
    ClearNetworkCache,
    ClearAppData,

}
