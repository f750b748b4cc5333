package callbacks

/** A callback object that carries the state a deferred row action needs. */
interface Callback
