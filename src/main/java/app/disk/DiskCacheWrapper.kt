/*
 * Wraps a DiskLruCache behind DiskCache, storing one file per CacheKey under a derived string key.
 * The cache opens lazily from the directory and size limit passed to the two-argument constructor.
 * put takes a per-key lock from keyLocks before editing, while get reads without locking. The
 * other two constructors reuse the same fields for a smoothed timing estimate and for an entry
 * record.
 */
package app.disk

import android.util.Log
import k7.Editor
import pb.CacheKey
import pb.Encoder
import pb.EncodeOptions
import rb.WriteRequest
import app.scan2.DiskCache
import app.scan2.LockEntry
import x8.CacheLocks
import la.Pool
import java.io.File
import java.io.IOException
import java.util.Queue

class DiskCacheWrapper : DiskCache {
    // These fields hold different kinds of objects depending on which constructor created the instance.
    @JvmField val keyGenerator: Any
    @JvmField val directory: Any
    @JvmField val keyLocks: Any
    /**
     * Opened on demand by getDiskCache and kept for later calls; the entry constructor stores the
     * owning cache here.
     */
    @JvmField var diskLruCache: Any? = null
    /**
     * Size limit passed to DiskLruCache.open, the last smoothed estimate in updateEstimate, or an
     * entry's sequence number.
     */
    @JvmField var maxSize: Long = 0L

    constructor() {
        keyGenerator = com.belritra.datacapture.core.internal.module.utils.b_2.d
        directory = app.timing.Sample()
        keyLocks = app.timing.Sample()
        diskLruCache = app.timing.SmoothedState()
    }

    @Suppress("UNCHECKED_CAST")
    fun updateEstimate() {
        synchronized(this) {
            val directory = directory as app.timing.Sample
            if (directory.hasSample) {
                val keyLocks = keyLocks as app.timing.Sample
                if (keyLocks.hasSample) {
                    val status = diskLruCache as app.timing.SmoothedState
                    val l = directory.value.toLong() - keyLocks.value.toLong()
                    if (!status.initialized) {
                        status.smoothed = l.toDouble()
                        status.initialized = true
                    } else {
                        // Exponential moving average of the difference.
                        status.smoothed = 0.050000000000000044 * l + status.smoothed * 0.95
                    }
                    // toLong truncates, so 105.9 reports as 105, and a repeated truncated value
                    // skips the callback.
                    val l1 = (status.smoothed).toLong()
                    if (maxSize != l1) {
                        maxSize = l1
                        (keyGenerator as (Long) -> Unit).invoke(l1)
                    }
                }
            }
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): DiskLruCache {
        var diskLruCache = diskLruCache as DiskLruCache?
        if (diskLruCache == null) {
            diskLruCache = DiskLruCache.open(directory as File, maxSize)
            this.diskLruCache = diskLruCache
        }
        return diskLruCache!!
    }

    override fun get(key: CacheKey): File? {
        val s = (keyGenerator as CacheLocks).getSafeKey(key)
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            key.toString()
        }
        return try {
            // Returns the entry's first file; a miss or an IOException while opening or reading
            // yields null.
            val value = getDiskCache().get(s)
            if (value != null) {
                (value.keyLocks as Array<File>)[0]
            } else {
                null
            }
        } catch (e: IOException) {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun put(key: CacheKey, request: WriteRequest) {
        val s = (keyGenerator as CacheLocks).getSafeKey(key)
        val locks = keyLocks as CacheLocks
        val lockEntry: LockEntry
        // Under the table's monitor, finds the key's lock entry or takes one from the pool,
        // allocating only when the pool is empty, and counts this holder in holdCount.
        synchronized(locks) {
            val entries = locks.entries as MutableMap<String, LockEntry>
            var entry: LockEntry? = entries[s]
            if (entry == null) {
                val pool = locks.pool as Pool
                val queue = pool.queue as Queue<*>
                entry = synchronized(queue) {
                    queue.poll() as LockEntry?
                }
                if (entry == null) {
                    entry = LockEntry()
                }
                entries[s] = entry
            }
            entry.holdCount++
            lockEntry = entry
        }
        val reentrantLock = lockEntry.lock
        // Locking after leaving the table's monitor means waiting on one key does not block
        // lookups for other keys.
        reentrantLock.lock()
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                key.toString()
            }
            try {
                val diskCache = getDiskCache()
                // An existing entry is left untouched, so a second put of the same key writes
                // nothing.
                if (diskCache.get(s) == null) {
                    val editor = diskCache.edit(s)
                        ?: throw IllegalStateException("Had two simultaneous puts for: $s")
                    try {
                        val fileM = editor.getFile()
                        if ((request.encoder as Encoder).encode(request.data, fileM, request.options as EncodeOptions)) {
                            // Editors of kind 3 commit through complete; others commit through the
                            // cache and are marked committed here.
                            when (editor.kind) {
                                3 -> editor.complete(true)
                                else -> {
                                    DiskLruCache.completeEdit(editor.cache as DiskLruCache, editor, true)
                                    editor.committed = true
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Aborts an uncommitted edit before rethrowing, ignoring a failed abort so
                        // the original error propagates.
                        if (!editor.committed) {
                            try {
                                editor.abort()
                            } catch (ignored: IOException) {
                            }
                        }
                        throw e
                    }
                    // An edit is still uncommitted here when encode returned false, and the edit
                    // is discarded.
                    if (!editor.committed) {
                        editor.abort()
                    }
                }
            } catch (ignored: IOException) {
            }
        } finally {
            (keyLocks as CacheLocks).release(s)
        }
    }

    constructor(directory: File, maxSize: Long) {
        keyLocks = CacheLocks(13)
        this.directory = directory
        this.maxSize = maxSize
        keyGenerator = CacheLocks(15)
    }

    /**
     * Entry constructor: get casts keyLocks back to the files array and returns its first element.
     */
    constructor(cache: DiskLruCache, key: String, sequenceNumber: Long, files: Array<File>, lengths: LongArray) {
        diskLruCache = cache
        keyGenerator = key
        maxSize = sequenceNumber
        keyLocks = files
        directory = lengths
    }
}
