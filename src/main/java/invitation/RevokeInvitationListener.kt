package invitation

/** Told how revoking an invitation token on the server ended; an error carries its HTTP code. */
interface RevokeInvitationListener {
    fun onRevokeSuccess()

    fun onRevokeError(errorCode: Int?)
}
