/*
 * Binds sponsor list rows, which show the base row's title and image plus a level label.
 * setupViews runs the base setup, fills the label from SponsorRowInfo, and hides the image when
 * the nav doc's hide_img template is true. themeView then colors the label's background and text.
 * Images load through ImageLoader unless both URLs are empty or the view carries a no_placeholder
 * tag.
 */
package com.prirero.android.ui.inflaters

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.g_2
import com.jnj.prirero.events.R
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import app.image.ImageLoader
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.i18n.ValueConverter

@ExperimentalCoroutinesApi
class SponsorRowInflater : BaseRowInflater<SponsorRowInflater.SponsorRowViewHolder, SponsorRowInfo>() {
    class SponsorRowViewHolder(rowView: View) : BaseRowInflater.BaseRowViewHolder(rowView) {
        lateinit var level: TextView
    }

    private fun themeLevel(viewHolder: SponsorRowViewHolder, data: SponsorRowInfo) {
        // The label layout must supply a GradientDrawable background; otherwise the !! or the cast
        // throws.
        val background = viewHolder.level.background!!

        (background as GradientDrawable).setColor(ColorStateList.valueOf(data.levelColor))
        viewHolder.level.setTextColor(ColorStateList.valueOf(data.textColor))
    }

    private fun setupLevel(viewHolder: SponsorRowViewHolder, data: SponsorRowInfo) {
        val levelString = data.level
        if (!TextUtils.isEmpty(levelString)) {
            viewHolder.level.text = levelString
            // The spoken label joins title and level: title "Foo" and level "Gold" read "Foo
            // Gold".
            viewHolder.level.contentDescription = data.title + " " + data.level
            viewHolder.level.visibility = View.VISIBLE
        } else {
            viewHolder.level.visibility = View.INVISIBLE
        }
    }

    override fun createViewHolder(view: View): SponsorRowViewHolder {
        return SponsorRowViewHolder(view).apply {
            titleView = (view.findViewById(com.datadog.android.R.id.title))
            imageView = (view.findViewById(R.id.image_sender))
            // requireViewById throws when the label id is missing, unlike the nullable title and
            // image lookups.
            level = view.requireViewById(R.id.label)
        }
    }

    override fun loadAndScaleImage(imageUrl: String?,
                                   iconView: ImageView?,
                                   viewToAdjust: View?,
                                   data: SponsorRowInfo,
                                   placeholderUrl: String?) {
        // When both URLs are empty, the image is cleared and the method returns before the view is
        // made visible.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderUrl)) {
            iconView?.setImageBitmap(null)
            return
        }

        iconView?.let {
            it.visibility = View.VISIBLE

            // Clear the image when the view is tagged with no_placeholder
            if (it.getTag(R.id.no_placeholder) != null) {
                it.setImageBitmap(null)
                return
            }

            // Arguments are positional: image URL, target view, null, placeholder URL, true, and a
            // priority from g_2.n(8).
            ImageLoader.load(
                    imageUrl,
                    it,
                    null,
                    placeholderUrl,
                    true,
                    default_priority = g_2.n(8)
            )
        }
    }

    override fun setupViews(viewHolder: SponsorRowViewHolder, data: SponsorRowInfo) {
        super.setupViews(viewHolder, data)
        setupLevel(viewHolder, data)

        val navDoc = getNavDoc()
        // A missing nav doc or hide_img entry passes false to ValueConverter.toBoolean, leaving
        // the image as the base setup left it.
        if (ValueConverter.toBoolean(navDoc?.mustacheTemplates?.get("hide_img") ?: false)) {
            viewHolder.imageView?.visibility = View.GONE
        }
    }

    override fun themeView(viewHolder: SponsorRowViewHolder, data: SponsorRowInfo) {
        super.themeView(viewHolder, data)
        themeLevel(viewHolder, data)
    }
}
