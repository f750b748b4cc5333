/*
 * Subclassing TypeReference fixes Any? as the type Jackson reads or converts to.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class ReloadLoad6TypeRef : TypeReference<Any?>()
