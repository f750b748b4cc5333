/*
 * Wraps a MalformedURLException in an HttpsException, passing it to the base constructor as the
 * cause.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import java.net.MalformedURLException

internal class MalformedUrlErrorWrapper(
    cause: MalformedURLException
) : HttpsException(cause)
