/*
 * Bottom-sheet show and hide events, each taking its id from CommonUtils.randomUuid when
 * constructed; as plain classes, they compare by identity.
 */
package com.prirero.android.attendancescanner.ui

import app.util.CommonUtils
import text.StringTable

sealed class SessionCheckInEvent(val id: String) {
    class ShowBottomSheet : SessionCheckInEvent(CommonUtils.randomUuid(StringTable.get(4203)))
    class HideBottomSheet : SessionCheckInEvent(CommonUtils.randomUuid(StringTable.get(6995)))
}
