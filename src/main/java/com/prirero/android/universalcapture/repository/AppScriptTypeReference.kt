/*
 * Gives Jackson a type token for reading JSON into nullable untyped values.
 */
package com.prirero.android.universalcapture.repository

import com.fasterxml.jackson.core.type.TypeReference

class AppScriptTypeReference : TypeReference<Any?>()
