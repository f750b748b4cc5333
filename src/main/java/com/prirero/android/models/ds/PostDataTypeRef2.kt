/*
 * A non-generic Jackson type reference whose target type is Any?.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class PostDataTypeRef2: TypeReference<Any?>() {

}
