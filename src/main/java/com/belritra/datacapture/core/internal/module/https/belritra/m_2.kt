/*
 * Wraps an IOException by passing it straight to the D constructor.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import java.io.IOException

internal class m_2(exception: IOException) : D(exception)
