/*
 * Action that moves the request to CompletedState and then publishes it through dispatchState.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.http.CompletedState
import app.http.HttpsRequest

internal class F(private val d: HttpsRequest) : () -> Unit {

    override fun invoke() {
        with(d) {

            state = CompletedState
            dispatchState()
        }
    }
}
