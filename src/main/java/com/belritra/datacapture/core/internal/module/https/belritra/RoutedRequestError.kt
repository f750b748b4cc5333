/*
 * Reports a rerouted request as an HttpsException caused by an IllegalStateException whose message
 * quotes both endpoints.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

internal class RoutedRequestError(
    routeFrom: String,
    to: String
) : HttpsException(IllegalStateException("Request was routed from \"$routeFrom\" to \"$to\""))
