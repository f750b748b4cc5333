/*
 * Holds a note parent's title and its actions as raw JSON maps read by Jackson.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

data class NoteParentInfo (

    @JsonProperty("title")
    val title:String,

    @JsonProperty("actions")
    val actionsData:List<HashMap<String, Any>>

    ): Serializable {

    /**
     * Skipped by Jackson, so it starts empty and this class never fills it from actionsData.
     */
    @JsonIgnore
    var actions : ArrayList<AppScriptInfo> = arrayListOf()

}
