/*
 * Holds one activation code, bound by Jackson to the JSON "code" property and defaulting to a
 * string-table entry.
 */
package com.prirero.android.activation.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

public class PublicActivationCode {
    @JsonProperty("code")
    private String code = StringTable.get(6667);

    public String getCode() {
        return code;
    }
}
