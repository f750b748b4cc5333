/*
 * Action that moves the request to ConnectingState.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.http.ConnectingState
import app.http.HttpsRequest

internal class E(private val d: HttpsRequest) : () -> Unit {

    override fun invoke() {
        with(d) {

            state = ConnectingState
            // The state is set first so that dispatchState publishes the new value.
            dispatchState()
        }
    }
}
