/*
 * Wraps a ClassCastException in an HttpsException, passing it to the base constructor as the
 * cause.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

internal class ClassCastErrorWrapper(
    cause: ClassCastException
) : HttpsException(cause)
