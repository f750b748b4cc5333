/*
 * Describes a participant by id, with optional picture, display name and subtitle.
 */
package com.prirero.android.ui.livestream.model

data class Participant(
    val pid: String,
    val picture: String?,
    val participant: String?,
    val subtitle: String?
)
