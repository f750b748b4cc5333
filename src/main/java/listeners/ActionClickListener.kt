package listeners

/** Told of taps on the actions of a scan result sheet. */
interface ActionClickListener
