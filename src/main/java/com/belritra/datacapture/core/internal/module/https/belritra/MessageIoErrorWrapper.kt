/*
 * Builds an HttpsException from plain message text by first wrapping that text in a new
 * IOException cause.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import java.io.IOException

internal class MessageIoErrorWrapper(
    message: String
) : HttpsException(IOException(message))
