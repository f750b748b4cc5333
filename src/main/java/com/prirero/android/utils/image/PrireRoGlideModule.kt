/*
 * Sets up Glide for the whole app: default request options ask for ARGB_8888 decoding, and String
 * models go through an OkHttp-based loader.
 */
package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.image.OkHttpStringLoaderFactory
import app.services.AppContainer
import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class PrireRoGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // ARGB_8888 uses four bytes per pixel, so a 100x100 bitmap takes 40,000 bytes.
        builder.setDefaultRequestOptions(
            RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // String models are registered with OkHttpStringLoaderFactory, built from the app's OkHttp client.
        registry.prepend(String::class.java, InputStream::class.java, OkHttpStringLoaderFactory(AppContainer.okHttpClientProvider()))
    }

    /**
     * Returning false stops Glide from loading GlideModule entries declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
