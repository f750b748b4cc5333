/*
 * Names the sections of the metadata document that labels and types are read from.
 */
package com.prirero.android.attendancescanner.metadata

enum class MetadataSource(val value: String) {
    Person("person")
}
