/*
 * A single shared TypeReference<Any>, so script results convert to plain Any.
 */
package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference

object AppScriptTypeReference: TypeReference<Any>()
