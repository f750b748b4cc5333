/*
 * Holds an enabled flag and license key, with validity defaulting to true.
 */
package app.capture

data class BelritraState(
    val enabled: Boolean,
    val licenseKey: String,
    val isLicenseValid: Boolean = true
)
