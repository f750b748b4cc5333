package app.slidingpanel

/** Observer that a sliding panel's LayoutObserver reports window layout changes to. */
interface SlidingPanelObserver
