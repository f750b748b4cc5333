/*
 * Wraps any Throwable in an HttpsException, passing it unchanged to the base constructor as the
 * cause.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

internal class ThrowableWrapperC(
    cause: Throwable
) : HttpsException(cause)
