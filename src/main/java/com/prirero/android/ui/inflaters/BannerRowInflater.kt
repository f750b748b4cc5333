/*
 * Fills a view flipper with banner images that arrive asynchronously. setupViews launches a
 * coroutine that takes the first emission from the nav doc's source loader and renders the images
 * template into a JSON list of URLs. setupBannerInfo then pairs those URLs with tags and tap
 * contexts in bannerInfo. Each stored entry becomes an ImageView in the flipper, and entries with
 * a tap context get a click listener that broadcasts rendered nav event targets. bannerInfo and
 * viewFlipper are instance state shared by the coroutine and the click listeners.
 */
package com.prirero.android.ui.inflaters

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.PrireRoApplication
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.RenderValues
import app.services.AppContainer
import ef.aa_2
import app.i18n.TemplateRenderer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedHashMap

@Deprecated("")
@ExperimentalCoroutinesApi
class BannerRowInflater : BaseRowInflater<BaseRowInflater.BaseRowViewHolder, BaseRowInfo>() {

    /**
     * Per-tag record: the image URL and the optional map used to render tap targets.
     */
    inner class BannerInfo {
        var tapContext: Map<String, Any?>? = null
        var url: String? = null
    }

    companion object {
        val TAG = aa_2.a(1448)
    }

    private var viewFlipper: ViewFlipper? = null
    /**
     * Keyed by image tag; insertion order sets the order images are added to the flipper, and a
     * repeated tag overwrites the earlier entry's value.
     */
    private val bannerInfo: MutableMap<String, BannerInfo> = LinkedHashMap()

    /**
     * Maps each image tag to its URL and optional tap context.
     */
    private fun setupBannerInfo(tags: List<String>?,
                                urls: List<String>?,
                                dsMapping: Map<String, Any?>) {

        // If either list is null, nothing is stored.
        if (tags == null || urls == null) {
            return
        }
        val tapContextMaps = dsMapping["on_tap"] as List<Map<String, Any?>>?
        val tagCount = tags.size
        // Pairs tags, URLs and on_tap maps by index. With 3 tags, 2 URLs and 1 tap map, tags 0 and
        // 1 are stored and only tag 0 is tappable; tag 2 has no URL and is dropped below.
        for (index in 0 until tagCount) {
            val info = BannerInfo()
            if (index < urls.size) {
                info.url = urls[index]
            }
            tapContextMaps?.let {
                if (index < it.size) {
                    info.tapContext = it[index]
                }
            }
            if (info.url != null) {
                bannerInfo[tags[index]] = info
            }
        }
    }

    override fun setupViews(viewHolder: BaseRowViewHolder, data: BaseRowInfo) {
        super.setupViews(viewHolder, data)
        viewFlipper = viewHolder.itemView as ViewFlipper
        AppContainer.scope.launch {
            // Errors are logged and end the flow, so firstOrNull yields null and the let block is
            // skipped.
            getNavDoc()!!.sourceLoader?.load<List<Map<String, Any>>>()
                    ?.catch { e -> Timber.e(e) }
                    ?.firstOrNull()
                    ?.let {
                        // Only the first map of the loaded list is used.
                        val newImagesData = it[0]

                        val navDoc = getNavDoc()!!
                        val mustacheTemplates = navDoc.mustacheTemplates

                        // Render the images template directly from newImagesData and data
                        val imagesTag = newImagesData["images"] as? List<String>
                        // Puts the tags into the row's raw data so the images template can refer
                        // to them.
                        data.rawData["images"] = imagesTag
                        val images = mustacheTemplates["images"] as String?
                        val renderedImages = TemplateRenderer.renderTemplate(data.rawData, images)
                        val mapper = JsonMapperProvider.getObjectMapper()
                        // The rendered template must be a JSON array of strings.
                        val imageUrls: List<String> = mapper.readValue(
                                renderedImages, object : TypeReference<List<String>>() {})
                        setupBannerInfo(imagesTag, imageUrls, newImagesData)

                        // Now load the images into the flipper views
                        val rowNavDoc: RowNavDoc = getNavDoc() as RowNavDoc
                        // Converts rowHeight from dp to pixels, for example 100 dp at density 2.0
                        // gives 200 px; a result of zero or less becomes -1, which is
                        // MATCH_PARENT.
                        var height = (rowNavDoc.rowHeight * viewHolder.itemView.resources.displayMetrics.density).toInt()
                        if (height <= 0) {
                            height = -1
                        }
                        val layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, height)
                        for (tag in bannerInfo.keys) {
                            val info = bannerInfo[tag]!!
                            if (info.url == null) {
                                continue
                            }
                            val imgView = ImageView(viewHolder.itemView.context)
                            imgView.layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            loadAndScaleImage(info.url, imgView, viewFlipper, data, "")
                            // addView with these params replaces the WRAP_CONTENT params set on
                            // the image view above.
                            viewFlipper!!.addView(imgView, layoutParams)
                            if (info.tapContext != null) {
                                // The tag lets the listener look up the entry in bannerInfo when
                                // clicked.
                                imgView.tag = tag
                                imgView.setOnClickListener { v ->
                                    val tag1 = v.tag as String
                                    val info1 = bannerInfo[tag1]
                                    if (info1 != null && info1.tapContext != null) {
                                        val values = RenderValues(info1.tapContext)
                                        val renderedNavDoc = getNavDoc()!!
                                        // Sends one broadcast per nav event spec, each target
                                        // rendered with the tapped banner's context.
                                        for (navEvent in renderedNavDoc.navEventSpecs) {
                                            val renderedTarget = TemplateRenderer.renderTemplate(values, navEvent.target)
                                            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                            intent.putExtra("target", renderedTarget)
                                            AppContainer.localBroadcasterProvider()
                                                    .sendBroadcast(intent)
                                        }
                                    }
                                }
                            }
                        }
                    }
        }
    }
}
