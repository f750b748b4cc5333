package power

import timing.OperationQueue

/** The battery-saving policy of a capture mode; it schedules its work on the given queue. */
class BatterySavingPolicy(val queue: OperationQueue)
