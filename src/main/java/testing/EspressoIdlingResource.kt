package testing

import java.util.concurrent.atomic.AtomicInteger

/** Counts the app's work in flight, so UI tests can wait until it is idle. */
class EspressoIdlingResource {
    private val counter = AtomicInteger()

    fun increment() {
        counter.incrementAndGet()
    }

    fun decrement() {
        counter.decrementAndGet()
    }

    /** Counts the block as work in flight while it runs and returns its result. */
    fun <T> wrap(block: () -> T): T {
        increment()
        try {
            return block()
        } finally {
            decrement()
        }
    }
}
