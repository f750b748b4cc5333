/*
 * A row inflater that changes only image loading from RowInflater. When both URLs are empty the
 * image is cleared, a no_placeholder tag on the view also clears it, and otherwise ImageLoader
 * loads the URL into the view.
 */
package com.prirero.android.ui.inflaters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.jnj.prirero.events.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import app.image.ImageLoader
import text.StringTable

class SpotmanRowInflater : RowInflater() {
    internal val TAG = StringTable.decode(7349)

    override fun loadAndScaleImage(imageUrl: String?, iconView: ImageView?, viewToAdjust: View?, data: BaseRowInfo?, placeholderUrl: String?) {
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

            // A null placeholder URL is passed as an empty string, and every ImageLoader parameter
            // not named here takes its default.
            ImageLoader.load(
                    imageUrl,
                    view = it,
                    placeholderImageUrl = placeholderUrl ?: ""
            )
        }
    }
}
