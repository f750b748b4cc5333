/*
 * Field kinds, each matched against the "kind" string in metadata definitions.
 */
package com.prirero.android.attendancescanner.metadata

enum class MetadataType(val value: kotlin.String) {
    String("string"),
    Choice("choice"),
    ChoiceList("choice-list"),
    Boolean("boolean"),
    Number("number")
}
