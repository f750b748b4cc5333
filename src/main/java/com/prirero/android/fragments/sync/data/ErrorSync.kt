/*
 * Error event carrying an error code, message text and an account flag.
 */
package com.prirero.android.fragments.sync.data

data class ErrorSync(val errorCode: Int, val message: String, val hasAccount: Boolean) : SyncEvent() {
    override val type: SyncEventType
        get() = SyncEventType.ERROR
}
