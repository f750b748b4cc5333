/*
 * Pairs a numeric UI error code with its translation key.
 */
package app.eventlist.model

data class TPLError(
        val uiErrorCode: Int,
        val i18nKey: String
)
