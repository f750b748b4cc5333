/*
 * Models the two participant-list tabs, checked in and not checked in, each with a title string,
 * drawable icon, metadata labels and list of people. The subclasses fix the title and icon
 * themselves and pass their labels and list up to the base class.
 */
package com.prirero.android.attendancescanner.ui

import androidx.annotation.DrawableRes
import com.jnj.prirero.events.R
import com.prirero.android.attendancescanner.metadata.MetadataParam

sealed class PaxListTab(
    val title: String,
    @DrawableRes val resourceId: Int,
    open val listLabels: List<MetadataParam>,
    open val paxList: List<ListPerson>
) {
    /**
     * As a data class, equality and copy cover only listLabels and paxList, since the title and
     * icon are fixed for each subclass.
     */
    data class CheckedIn(
        override val listLabels: List<MetadataParam>,
        override val paxList: List<ListPerson>
    ) : PaxListTab(
        title = "attendance_nav.checked_in",
        resourceId = R.drawable.session_attendance_user_check,
        listLabels = listLabels,
        paxList = paxList
    )

    data class NotCheckedIn(
        override val listLabels: List<MetadataParam>,
        override val paxList: List<ListPerson>
    ) : PaxListTab(
        title = "attendance_nav.not_checked_in",
        resourceId = R.drawable.session_attendance_user_not_check,
        listLabels = listLabels,
        paxList = paxList
    )
}
