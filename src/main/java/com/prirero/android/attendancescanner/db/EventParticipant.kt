/*
 * Room row for one event participant, keyed on the pair of paxId and fpExtId, so one pax may have
 * one row per fpExtId, with doc stored as a blob column.
 */
package com.prirero.android.attendancescanner.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(
    tableName = "eventParticipants",
    primaryKeys = ["paxId", "fpExtId"]
)
data class EventParticipant(
    @ColumnInfo(name = "paxId")
    val paxId: String,

    @ColumnInfo(name = "fpExtId")
    val fpExtId: String,

    @ColumnInfo(name = "doc", typeAffinity = ColumnInfo.BLOB)
    val doc: Map<String, Any?>,

    @ColumnInfo(name = "status")
    val status: String,

    @ColumnInfo(name = "appEidPid")
    val appEidPid: String
)
