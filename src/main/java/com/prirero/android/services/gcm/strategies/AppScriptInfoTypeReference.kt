/*
 * Gives Jackson a type reference for reading AppScriptInfo values.
 */
package com.prirero.android.services.gcm.strategies

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo

class AppScriptInfoTypeReference : TypeReference<AppScriptInfo>() {

}
