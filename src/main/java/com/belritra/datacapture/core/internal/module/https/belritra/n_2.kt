/*
 * Carries an IOException by handing it directly to D's constructor.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import java.io.IOException

internal class n_2(exception: IOException) : D(exception)
