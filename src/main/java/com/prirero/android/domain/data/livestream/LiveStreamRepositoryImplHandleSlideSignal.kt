package com.prirero.android.domain.data.livestream

import com.prirero.android.ui.livestream.model.Slide
import com.prirero.android.ui.livestream.model.UISlide
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime

internal suspend fun LiveStreamRepositoryImpl.handleSlideSignal(slideSignal: Slide) {
    // Cookies are cached per slideshow doc id.
    val cachedCookie = slideCookies[slideSignal.slideshowDocId]
    // Seconds, matching expiresAt; a 30 s margin applies below.
    val nowSeconds = DateTime.now().millis / 1000
    val nullOrExpiredCookie =
        if (cachedCookie != null && nowSeconds < (cachedCookie.expiresAt - 30)) null else cachedCookie
    // A fetched cookie is cached, and a null fetch caches nothing.
    val cookie =
        nullOrExpiredCookie ?: getCookiesForDirectory(slideSignal.slideshowDocId)
            ?.also { slideCookies[slideSignal.slideshowDocId] = it }
    // Without a cookie the slide stays unchanged. With slideIndex 3 the image is
    // desktop/image3.jpeg under directoryUrl.
    if (cookie != null) {
        liveStreamState.update {
            it.copy(
                slide = UISlide(
                    slideshowId = slideSignal.slideshowDocId,
                    slideIndex = slideSignal.slideIndex,
                    imageUrl = "${cookie.directoryUrl}/desktop/image${slideSignal.slideIndex}.jpeg"
                )
            )
        }
    }
}
