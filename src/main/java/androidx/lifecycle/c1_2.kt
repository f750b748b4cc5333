package androidx.lifecycle

/** The fragment that reports its activity's lifecycle events to the activity's lifecycle. */
typealias c1_2 = ReportFragment
