/*
 * Maps slide signals to image URLs in the state, using signed slideshow directories cached per
 * slideshow id in slideCookies. A cached directory is reused until 30 seconds before it expires;
 * otherwise it is fetched from the event server and cached. If no directory can be obtained, the
 * slide in the state is left as it was.
 */
package com.prirero.android.domain.data.livestream

import app.services.AppContainer
import com.prirero.android.domain.data.livestream.ds.getCookiesForSlides
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Slide
import com.prirero.android.ui.livestream.model.UISlide
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime

/** A slideshow's signed image directory and when its signature expires, in epoch seconds. */
data class SlideCookie(val directoryUrl: String, val expiresAt: Long)

/** The signed directory of the slideshow from the event server; null without an event or on failure. */
internal suspend fun LiveStreamRepositoryImpl.getCookiesForDirectory(slideshowDocId: String): SlideCookie? {
    if (!eventRepository.hasActiveEvent()) return null
    val result = getCookiesForSlides(eventRepository.getActiveEvent(), slideshowDocId, AppContainer.liveStreamApi)
    /**
     * Any non-success result, non-map payload or missing directoryUrl string gives null. A missing
     * or non-numeric expiresAt becomes 0, so that entry counts as expired on the next signal and
     * is fetched again.
     */
    val data = (result as? NetworkResult.Success<*>)?.data as? Map<*, *> ?: return null
    val directoryUrl = data["directoryUrl"] as? String ?: return null
    return SlideCookie(directoryUrl, (data["expiresAt"] as? Number)?.toLong() ?: 0L)
}

internal suspend fun LiveStreamRepositoryImpl.handleSlideSignal(slideSignal: Slide) {
    val cachedCookie = slideCookies[slideSignal.slideshowDocId]
    val nowSeconds = DateTime.now().millis / 1000
    val validCookie =
        if (cachedCookie != null && nowSeconds < (cachedCookie.expiresAt - 30)) cachedCookie else null
    val cookie =
        validCookie ?: getCookiesForDirectory(slideSignal.slideshowDocId)
            ?.also { slideCookies[slideSignal.slideshowDocId] = it }
    if (cookie != null) {
        stateFlow.update {
            it.copy(
                slide = UISlide(
                    slideshowDocId = slideSignal.slideshowDocId,
                    slideIndex = slideSignal.slideIndex,
                    slideUrl = "${cookie.directoryUrl}/desktop/image${slideSignal.slideIndex}.jpeg"
                )
            )
        }
    }
}
