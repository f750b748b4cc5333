/*
 * Wraps an UnknownServiceException as a D, as a type separate from A.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import java.net.UnknownServiceException

internal class B(exception: UnknownServiceException) : D(exception)
