/*
 * String key constants; the LookupId value equals the literal bundle key the details fragment uses
 * when navigating to a lookup.
 */
package com.prirero.android.leads.details

const val LookupId = "lookupId"
const val Fields = "fields"
