package app.image

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.InputStream

/**
 * Loads http(s) String models through the given OkHttp client, so images are fetched with the
 * client's cookies, headers and authenticator; other Strings are left to Glide's own loaders.
 */
class j_2(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
        object : ModelLoader<String, InputStream> {
            override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
                ModelLoader.LoadData(ObjectKey(model), Fetcher(client, model))

            override fun handles(model: String) = model.startsWith("http://") || model.startsWith("https://")
        }

    override fun teardown() {}

    private class Fetcher(private val client: OkHttpClient, private val url: String) : DataFetcher<InputStream> {
        @Volatile private var call: Call? = null
        private var body: ResponseBody? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                val response = client.newCall(Request.Builder().url(url).build()).also { call = it }.execute()
                body = response.body
                if (response.isSuccessful) callback.onDataReady(response.body!!.byteStream())
                else callback.onLoadFailed(HttpException(response.message, response.code))
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            body?.close()
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.REMOTE
    }
}
