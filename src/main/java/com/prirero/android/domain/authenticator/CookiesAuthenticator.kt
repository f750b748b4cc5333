/*
 * Answers a 401 by renewing the session through AppContainer.sessionRenewer and replaying the
 * unchanged request, or returns null so OkHttp gives up.
 */
package com.prirero.android.domain.authenticator

import app.services.AppContainer

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

/**
 * This authenticator   will be called only when the server responds 401 to a given request.
 */
class CookiesAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? = synchronized(this) {
        return try {
            val renewed = runBlocking { AppContainer.sessionRenewer.renewSession() }
            // The count includes this response plus its priors, so a first 401 counts 1; once 5
            // responses have chained, null stops the loop.
            if (renewed && response.responseCount() < 5) response.request.newBuilder().build() else null
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    private fun Response.responseCount(): Int {
        var result = 1
        var response = priorResponse
        while (response != null) {
            result++
            response = response.priorResponse
        }
        return result
    }
}
