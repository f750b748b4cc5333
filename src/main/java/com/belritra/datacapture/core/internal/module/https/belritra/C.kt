/*
 * Wraps any Throwable, not only an I/O failure, as a D.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

internal class C(exception: Throwable) : D(exception)
