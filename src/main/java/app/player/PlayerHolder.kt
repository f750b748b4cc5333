/*
 * Creates two PlayerControllers that share the same context, coroutine scope and HTTP client. The
 * companion holds an optional process-wide instance and a lazily built Jackson mapper, which
 * PlayerEventListener uses to parse metadata.
 */
package app.player

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.player.controller.PlayerController
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class PlayerHolder(context: Context, scope: CoroutineScope, client: OkHttpClient) {

    val primaryController = PlayerController(context, scope, client)
    val secondaryController = PlayerController(context, scope, client)

    companion object {
        var instance: PlayerHolder? = null
        val objectMapper = lazy(::configuredObjectMapper)
    }
}

/**
 * jacksonObjectMapper registers the Kotlin module, so readValue can infer the target type, such as
 * Map<String, String>.
 */
private fun configuredObjectMapper(): ObjectMapper = jacksonObjectMapper()
