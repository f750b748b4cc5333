/*
 * Maps uuids per appEidPid; as a plain class it compares by reference.
 */
package com.prirero.android.domain.db.dto

class DBContentUuids(
    val appEidPid: String,
    val uuids: Map<String, String>
)
