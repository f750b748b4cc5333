package androidx.slidingpanelayout.widget

/** The sliding pane layout. */
typealias b_2 = SlidingPaneLayout
