package com.prirero.android.fragments.sync.data

/**
 * Process-wide singleton of three sync flags: invitation and opened-from-event-list start false,
 * and load-offline-data starts true. The values persist across screens until they are set again.
 * Each setter returns the object, so calls can be chained, for example
 * SyncParams.isAnInvitation(true).withLoadOfflineData(false).
 */
object SyncParams {

    private var invitation = false
    private var openFromEventList = false
    private var loadOfflineData = true

    fun isAnInvitation(isInvitation: Boolean): SyncParams = apply {
        isInvitation.also { this.invitation = it }
    }

    fun isInvitation(): Boolean {
        return invitation
    }

    fun isOpenedFromTheEventList(): Boolean {
        return openFromEventList
    }

    fun openedFromEventList(isOpenFromEventList: Boolean): SyncParams = apply {
        isOpenFromEventList.also { this.openFromEventList = it }
    }

    fun shouldLoadOfflineData(): Boolean {
        return loadOfflineData
    }

    fun withLoadOfflineData(shouldLoadOfflineData: Boolean): SyncParams = apply {
        shouldLoadOfflineData.also { this.loadOfflineData = it }
    }
}
