package com.bumptech.glide

import android.os.Trace
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters

object e_2 {
    /** Opens a trace section. */
    @JvmStatic fun d(sectionName: String) = Trace.beginSection(sectionName)

    /** Closes the last opened trace section. */
    @JvmStatic fun o() = Trace.endSection()

    /** The work state stored as this integer in the work database. */
    @JvmStatic fun v(value: Int): WorkInfo.State = WorkTypeConverters.intToState(value)
}
