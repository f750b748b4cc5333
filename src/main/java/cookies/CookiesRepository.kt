package cookies

/** The event session's cookies (CookiesRepositoryImpl): a new activation drops the old session id cookie first. */
interface CookiesRepository {
    suspend fun clearAndDeleteSessionIdCookie()
}
