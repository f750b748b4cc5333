/*
 * Wraps an IOException in an HttpsException, passing it to the base constructor as the cause.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import java.io.IOException

internal class IoErrorWrapperB(
    cause: IOException
) : HttpsException(cause)
