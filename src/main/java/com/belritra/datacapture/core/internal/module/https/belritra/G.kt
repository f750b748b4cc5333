/*
 * Action that moves the request to FailedState and then publishes it through dispatchState.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.http.FailedState
import app.http.HttpsRequest

internal class G(private val d: HttpsRequest) : () -> Unit {

    override fun invoke() {
        with(d) {

            state = FailedState
            dispatchState()
        }
    }
}
