/*
 * Joins doc's fname and lname into a display name, where missing or non-string parts become empty
 * and trim drops the leftover space.
 */
@file:JvmName("EventParticipantKt")

package com.prirero.android.attendancescanner.db

fun EventParticipant.participantName(): String {
    return "${doc["fname"] as? String ?: ""} ${doc["lname"] as? String ?: ""}".trim()
}
