/*
 * Keeps cached image data either as an open source or as a file in a cache directory. commit
 * copies the source into a temp file there, and getSource reopens that file as a buffered source.
 * Every call except getMetadata is synchronized on the editor and throws once close has run.
 */
package app.decode

import app.branding.BufferAdapters
import app.branding.ToggleComponents
import app.network.interceptor.AppHelpers
import app.util.Closeables
import java.io.File
import ws.b0_2
import ws.l_2
import ws.o_2

internal class DiskCacheEditor(
    @JvmField var source: l_2?,
    @JvmField var directoryProvider: (() -> File)?,
    @JvmField val metadata: ToggleComponents
) : CallbackWrapper() {
    @JvmField
    var closed: Boolean = false

    @JvmField
    var file: b0_2? = null

    @Synchronized
    override fun close() {
        // Set first so any later commit, getFile or getSource call fails.
        closed = true
        val source = this.source
        if (source != null) {
            Closeables.closeQuietly(source)
        }
        val file = this.file
        if (file != null) {
            o_2.a.d(file)
        }
    }

    @Synchronized
    override fun commit(): b0_2 {
        checkNotClosed()
        val file = this.file
        // Repeat commits return the same file without copying again.
        if (file != null) {
            return file
        }
        // Reached only before the first commit, while the provider is still set.
        val directory = directoryProvider!!.invoke()
        if (!directory.isDirectory) {
            throw IllegalStateException("cacheDirectory must be a directory.")
        }
        // Copy the source into a temporary file inside the cache directory
        val tempFile = AppHelpers.openFileSource(File.createTempFile("tmp", null, directory))
        val sink = BufferAdapters.bufferSink(o_2.a.k(tempFile))
        var written: Long?
        var throwable: Throwable?
        try {
            // If copying fails, a failure while closing the sink is attached to it as suppressed;
            // if copying succeeds, a close failure is thrown instead.
            written = sink.j(source!!)
            throwable = null
        } catch (e: Throwable) {
            try {
                sink.close()
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throwable = e
            written = null
        }
        if (throwable == null) {
            try {
                sink.close()
            } catch (e: Throwable) {
                throwable = e
            }
        }
        if (throwable != null) {
            throw throwable
        }
        written!!
        // From here the data lives only in the file, so getSource must reopen it.
        source = null
        this.file = tempFile
        directoryProvider = null
        return tempFile
    }

    @Synchronized
    override fun getFile(): b0_2? {
        checkNotClosed()
        return file
    }

    override fun getMetadata(): ToggleComponents {
        return metadata
    }

    @Synchronized
    override fun getSource(): l_2 {
        checkNotClosed()
        val source = this.source
        if (source != null) {
            return source
        }
        val fileSystem = o_2.a
        val file = this.file!!
        val buffered = BufferAdapters.bufferSource(fileSystem.l(file))
        // Cached so later calls return this same buffered source rather than opening the file
        // again.
        this.source = buffered
        return buffered
    }

    fun checkNotClosed() {
        if (closed) {
            throw IllegalStateException("closed")
        }
    }
}
