/*
 * Binds a row that mirrors the app-wide syncing flag. setupViews registers a forever observer on
 * the sync manager's LiveData for the row's view. On each change, updateSyncStatus renders the
 * title, image URL and rotation flag from the navigation document's syncing or synced templates
 * and applies them to the row. A static map keyed by row view keeps the last observer, so
 * rebinding a recycled view unregisters the old one first.
 */
package com.prirero.android.ui.inflaters

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.services.AppContainer
import app.i18n.TemplateRenderer
import app.image.ImageLoader
import app.image.ImageLoadingListener
import com.prirero.android.helpers.show
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import text.StringTable

class SyncRowInflater : BaseRowInflater<BaseRowInflater.BaseRowViewHolder, BaseRowInfo>() {

    // Shared by all instances: each bind gets a new inflater, so the last observer of a row view
    // is found here.
    private companion object {
        val syncObservers = WeakHashMap<ViewGroup, Observer<Boolean>>()
    }

    override fun setupViews(viewHolder: BaseRowViewHolder, data: BaseRowInfo) {
        super.setupViews(viewHolder, data)

        // The row view must be a ViewGroup or this cast throws. The observer holds the view only
        // weakly, so the map's value never strongly references its key, and WeakHashMap can still
        // drop the entry once the view is collected.
        val itemContainer = viewHolder.itemView as ViewGroup
        val weakContainer = WeakReference(itemContainer)
        val syncStatusLiveData = AppContainer.syncManagerProvider().syncing
        // Without this removal, a recycled view would keep an older observer that renders the
        // previous row's data on every sync change.
        syncObservers.remove(itemContainer)?.let { syncStatusLiveData.removeObserver(it) }
        val syncStatusObserver = object : Observer<Boolean> {
            override fun onChanged(loading: Boolean) {
                // observeForever is not tied to a lifecycle, so once the view is gone the observer
                // unregisters itself on the next change.
                weakContainer.get()?.let {
                    updateSyncStatus(it, data.rawData, loading)
                } ?: syncStatusLiveData.removeObserver(this)
            }
        }
        syncStatusLiveData.observeForever(syncStatusObserver)
        syncObservers[itemContainer] = syncStatusObserver
    }

    fun updateSyncStatus(view: ViewGroup, mappingValues: RenderValues?, loading: Boolean) {
        // Throws if no navigation document is set.
        val navDoc = getNavDoc()!!

        val mustacheTemplates = navDoc.getMustacheTemplates()
        val title: CharSequence
        val imageUrl: String
        val rotating: String

        // A true loading flag picks the syncing_* templates and false picks the synced_* ones. A
        // template that is present but not a String makes the cast throw.
        if (loading) {
            val titleTemplate = mustacheTemplates["syncing_title"] as String?
            title = TemplateRenderer.renderTemplate(mappingValues, titleTemplate)

            val imageTemplate = mustacheTemplates["syncing_img"] as String?
            imageUrl = TemplateRenderer.renderTemplate(mappingValues, imageTemplate)

            val rotatingTemplate = mustacheTemplates["syncing_img_rotating"] as String?
            rotating = TemplateRenderer.renderTemplate(mappingValues, rotatingTemplate)

        } else {
            val titleTemplate = mustacheTemplates["synced_title"] as String?
            title = TemplateRenderer.renderTemplate(mappingValues, titleTemplate)

            val imageTemplate = mustacheTemplates["synced_img"] as String?
            imageUrl = TemplateRenderer.renderTemplate(mappingValues, imageTemplate)

            val rotatingTemplate = mustacheTemplates["synced_img_rotating"] as String?
            rotating = TemplateRenderer.renderTemplate(mappingValues, rotatingTemplate)
        }


        view.findViewById<TextView>(com.datadog.android.R.id.title)?.also {
            it.text = title
            // An empty title becomes INVISIBLE and keeps its space rather than leaving the layout.
            if (title.isNotEmpty()) it.show() else it.visibility = View.INVISIBLE
        }

        view.findViewById<ImageView>(com.datadog.android.R.id.image)?.also { iv ->
            ImageLoader.loadImage(imageUrl, iv, object :
                ImageLoadingListener() {
                override fun onLoadingComplete(resource: Drawable?) {
                    // The animation is chosen only after the image finishes loading. A match spins
                    // the image around its center once every 1000 ms, at a constant rate, forever.
                    if (rotating.contains(StringTable.lookup(6627))) {
                        val rotate = RotateAnimation(
                            0f,
                            359f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        rotate.duration = 1000
                        rotate.interpolator = LinearInterpolator()
                        rotate.repeatCount = Animation.INFINITE
                        iv.startAnimation(rotate)
                    } else {
                        iv.animation = null
                    }
                    iv.show()
                }
            })
        }
    }

}
