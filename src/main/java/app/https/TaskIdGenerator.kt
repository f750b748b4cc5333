/*
 * Keeps an AtomicInteger counter read from the shared schedulerDefaults.clientLazy value.
 */
package app.https

import java.util.concurrent.atomic.AtomicInteger

class TaskIdGenerator {
    private val counter: AtomicInteger = schedulerDefaults.clientLazy.value as AtomicInteger
}
