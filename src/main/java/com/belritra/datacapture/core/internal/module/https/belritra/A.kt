/*
 * Wraps an UnknownServiceException as a D; H throws it for stream failures.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import java.net.UnknownServiceException

internal class A(exception: UnknownServiceException) : D(exception)
