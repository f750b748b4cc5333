/*
 * Shows the loaded drawable in the attachment icon by converting it to a bitmap, and removes the
 * icon from the layout when loading fails.
 */
package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.prirero.android.helpers.ContentHelper
import app.image.ImageLoadingListener

class AttachmentImageListener(private val attachmentIcon: ImageView) : ImageLoadingListener() {

	override fun onLoadingComplete(resource: Drawable?) {
		attachmentIcon.setImageBitmap(ContentHelper.drawableToBitmap(resource))
	}

	override fun onLoadingFailed(e: Exception?) {
		attachmentIcon.visibility = View.GONE
	}
}
