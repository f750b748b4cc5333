/*
 * Type token that lets Jackson convert a value into a String-keyed map.
 */
package com.prirero.android.domain.data.livestream.ds

import com.fasterxml.jackson.core.type.TypeReference

class Id3SlidesLambdaMapTypeReference : TypeReference<Map<String, Any?>>()
