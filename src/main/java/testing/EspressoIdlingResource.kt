package testing

import java.util.concurrent.atomic.AtomicInteger

/** Counts the app's work in flight, so UI tests can wait until it is idle. */
class EspressoIdlingResource {
    private val counter = AtomicInteger()

    fun increment() {
        counter.incrementAndGet()
    }
}
