/*
 * Fills a banner agenda row's view binding from this model when given a BannerAgendaViewHolder. It
 * loads the banner image, shows the live indicator and sets the title and times. Any non-empty
 * title or time keeps the row container visible. It then keeps a reference to that binding.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.BannerAgendaViewHolder
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.setVisible

import app.image.ImageLoader
import app.image.ImageLoadingListener
import app.services.AppContainer

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Model class specific for an agenda row displaying a banner (image)
 */
@ExperimentalCoroutinesApi
class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    /* The URL of the banner to show */
    @JsonProperty(value = "banner_url")
    private var bannerUrl: String? = null

    /**
     * Holds the binding from the last bind with a BannerAgendaViewHolder, and stays null until one
     * happens.
     */
    private var binding: RowAgendaBannerBinding? = null

    /**
     * True if any of title, start or end is non-empty; for example, only end set still shows the
     * row container.
     */
    private fun hasElements() =
            !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    private fun hasTimes() =
            !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)

    /**
     * simpleDayInfo is ignored, and any holder that is not a BannerAgendaViewHolder fails the as?
     * cast, so nothing is bound.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun bindToViewHolder(holder: BaseAgendaRowViewHolder, simpleDayInfo: String) {
        (holder as? BannerAgendaViewHolder)?.apply {

            binding.apply {
                liveIndicator.liveIndicatorTv.setText(AppContainer.userSessionServiceProvider().translate(
                        "agenda_discover.live"))
                // Shows the image again before loading, since a failed earlier load on this reused
                // holder may have hidden it.
                image.setVisible(true)
                ImageLoader.load(
                        bannerUrl, image,
                        object : ImageLoadingListener() {
                            override fun onLoadingFailed(e: Exception) {
                                image.hide()
                            }
                        }
                )
                liveIndicator.root.setVisible(isLive)
                rowAgendaContainer.setVisible(hasElements())
                title.text = this@BannerAgendaRowInfo.title
                startTime.text = this@BannerAgendaRowInfo.start
                // The end time appears only when end is non-empty, while the start time text is
                // always set.
                endTime.setVisible(!this@BannerAgendaRowInfo.end.isNullOrEmpty())
                endTime.text = this@BannerAgendaRowInfo.end
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                /* Keep a reference to the binding */
                this@BannerAgendaRowInfo.binding = binding
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 7184085102234557863L
    }
}
