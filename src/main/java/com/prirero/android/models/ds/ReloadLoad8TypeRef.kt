/*
 * Given this Any? reference, Jackson yields plain maps, lists and scalar values.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class ReloadLoad8TypeRef : TypeReference<Any?>()
