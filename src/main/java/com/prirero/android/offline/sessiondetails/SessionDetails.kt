/*
 * Carries one agenda session's details between screens as a Parcelable. Every field except tags
 * may be null, and tags keep the agenda row's Tag type.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Parcelable
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionDetails(
    val id: String?,
    val title: String?,
    val date: String?,
    val hours: String?,
    val location: String?,
    val isUserRegistered: Boolean?,
    val description: String?,
    val speakers: List<String>?,
    val tags: List<RegularAgendaRowInfo.Tag>,
) : Parcelable
