/*
 * Fetches http and https String models for Glide through the given OkHttp client. The loader
 * claims only those URLs and gives each load a Fetcher keyed by the URL string. The Fetcher
 * enqueues one asynchronous call and passes Glide's callback through MultiCallback. It shares a
 * ResponseBodyHolder with that callback, so cleanup can close the body; cancel stops the call.
 */
package app.image

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import callbacks.MultiCallback
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InputStream

/**
 * Loads http(s) String models through the given OkHttp client, so images are fetched with the
 * client's cookies, headers and authenticator; other Strings are left to Glide's own loaders.
 */
class OkHttpStringLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
        object : ModelLoader<String, InputStream> {
            // Width, height and options are ignored, so every requested size of one URL shares a
            // single cache key.
            override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
                ModelLoader.LoadData(ObjectKey(model), Fetcher(client, model))

            override fun handles(model: String) = model.startsWith("http://") || model.startsWith("https://")
        }

    override fun teardown() {}

    private class Fetcher(private val client: OkHttpClient, private val url: String) : DataFetcher<InputStream> {
        /**
         * Volatile so a cancel on another thread sees the call stored by loadData; it is null
         * before loadData, and a cancel then does nothing.
         */
        @Volatile private var call: Call? = null
        private val body = ResponseBodyHolder()

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // The answer goes to the callback through MultiCallback's image kind.
            call = client.newCall(Request.Builder().url(url).build()).also { it.enqueue(MultiCallback(callback, body)) }
        }

        override fun cleanup() {
            // Nothing is closed while the holder has no body yet.
            body.responseBody?.close()
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.REMOTE
    }
}
