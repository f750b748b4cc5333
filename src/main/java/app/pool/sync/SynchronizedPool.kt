/*
 * Makes a LimitedPool usable from several threads by running every acquire and release under one
 * shared lock object.
 */
package app.pool.sync

import app.pool.LimitedPool

class SynchronizedPool(n: Int) : LimitedPool(n, 1) {
    val lock = Any()

    override fun release(value: Any): Boolean = synchronized(lock) {
        super.release(value)
    }

    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }
}
