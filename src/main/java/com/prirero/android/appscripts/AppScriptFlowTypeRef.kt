/*
 * Jackson type token for Any, passed where a TypeReference is required.
 */
package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference

class AppScriptFlowTypeRef : TypeReference<Any>()
