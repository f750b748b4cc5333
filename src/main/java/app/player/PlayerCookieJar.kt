/*
 * Serves the player controller's cookies when it has some, and otherwise delegates to the wrapped
 * client's cookie jar. Saving always goes to the client's jar, so cookies from responses never
 * update the controller's list.
 */
package app.player

import com.prirero.player.controller.PlayerController
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class PlayerCookieJar(private val playerController: PlayerController, private val client: OkHttpClient) : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        with(playerController.cookies) {
            return this ?: client.cookieJar.loadForRequest(url)
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        client.cookieJar.saveFromResponse(url, cookies)
    }
}
