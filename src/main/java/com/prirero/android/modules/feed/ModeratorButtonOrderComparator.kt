/*
 * Sorts AppScriptButtons in ascending order of their order value; buttons with equal order compare
 * as equal.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.AppScriptButton

class ModeratorButtonOrderComparator : Comparator<AppScriptButton> {
    override fun compare(appScriptButton1: AppScriptButton,
                         appScriptButton2: AppScriptButton): Int {
        return compareValues(appScriptButton1.order, appScriptButton2.order)
    }
}
