package session

/**
 * Renews the server session of the active event after the server answered 401.
 */
interface SessionRenewer {
    /**
     * Returns false only when the session could not be kept and was torn down.
     */
    suspend fun renewSession(): Boolean
}
