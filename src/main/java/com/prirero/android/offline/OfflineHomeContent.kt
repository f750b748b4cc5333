/*
 * Implements a composable invoked with a BoxScope, so it can be passed where a three-argument
 * content lambda is expected, and its constructor captures everything the UI reads. Control runs
 * top to bottom in one Column. The banner painter's load state and intrinsic size decide the
 * banner's box. All visible text comes from TranslationProvider keys. The list builder is kept
 * across recompositions until its inputs change.
 */
package com.prirero.android.offline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.jnj.prirero.events.R
import com.prirero.android.attendancescanner.ui.DispatchFunction
import app.network.interceptor.OfflineHomeState
import app.audio.Dependencies
import app.i18n.TranslationProvider
import kotlin.jvm.functions.Function3
import app.ui.compose.ColorPalette

/**
 * Offline home layout: a banner image, a card with the offline notice and a button bound to the
 * fragment's view model, followed by a list built by [DispatchFunction]. The card colours follow
 * [isDark].
 */
internal class OfflineHomeContent(
    private val item: OfflineHomeState,
    private val isDark: Boolean,
    private val fragment: OfflineHomeFragment,
    private val view: ComposeView,
    private val strings: TranslationProvider,
    private val colors: ColorPalette,
) : Function3<BoxScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(boxScope: BoxScope, composer: Composer, integer: Int) {
        Column(modifier = Modifier) {
            // Reads the banner from the disk cache under its URL as key but never writes there,
            // and bypasses the memory cache. Size.ORIGINAL keeps the image's intrinsic size, which
            // the height calculation below needs.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(item.bannerUrl)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .diskCacheKey(item.bannerUrl)
                .diskCachePolicy(CachePolicy.READ_ONLY)
                .size(Size.ORIGINAL)
                .scale(Scale.FIT)
                .build()

            // Painter is remembered with the shared image loader; its state moves through loading
            // to success or error, and each change recomposes the banner sizing below.
            val bannerPainter = rememberAsyncImagePainter(
                model = imageRequest,
                imageLoader = Dependencies.imageLoader,
            )

            // Screen width in dp, used as the target width when scaling the banner's height.
            val screenWidth = LocalConfiguration.current.screenWidthDp

            // Banner height scaled from the image's intrinsic size to the screen width
            val bannerHeight by derivedStateOf {
                val size = bannerPainter.intrinsicSize
                // An unknown or zero-width intrinsic size gives null, so the division never
                // divides by zero. For example, a 1000 by 500 image on a 360 dp screen gives 500 *
                // 360 / 1000 = 180 dp.
                if (size.isUnspecified || size.width <= 0f) null
                else size.height * screenWidth / size.width
            }

            // A banner that failed to load takes no space
            val bannerFailed = bannerPainter.state is AsyncImagePainter.State.Error
            val width = if (bannerFailed) 0f else 45f
            // While loading, or while the size is still unknown, the box falls back to 45 dp high.
            // After success it takes the computed height, truncated to whole dp, so 180.9 becomes
            // 180.
            val height = if (bannerFailed) 0 else bannerHeight?.toInt() ?: 45

            // A null contentDescription makes accessibility services treat the banner as
            // decorative.
            Image(
                painter = bannerPainter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(width = width.dp, height = height.dp),
                contentScale = ContentScale.FillWidth,
            )

            // Modifier order matters here: the top padding spaces the card from the banner, then
            // the background is painted, then the inner 16 dp padding insets the content. Swapping
            // the first two would paint the gap as well.
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .background(if (isDark) Color(0xFF262627) else Color.White)
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon tint, like the card background, switches on isDark rather than on the
                    // palette.
                    Icon(
                        painter = painterResource(R.drawable.ic_offline),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(36.dp),
                        tint = if (isDark) Color(0xFFE4E6EB) else Color(0xFFBEBFC1),
                    )

                    // The title is looked up by key on each composition, so a changed translation
                    // shows on the next recomposition.
                    Text(
                        text = strings.translate("offline.notification.title"),
                        color = colors.foreground1,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                Text(
                    text = strings.translate("offline.home.message"),
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = colors.foreground2,
                    fontSize = 14.sp,
                )

                // Enabled colours come from the palette; only the disabled background is fixed,
                // and disabled content reuses the enabled content colour.
                val cardColors = ButtonDefaults.buttonColors(
                    backgroundColor = colors.buttonBackground,
                    contentColor = colors.buttonContent,
                    disabledBackgroundColor = Color.LightGray,
                    disabledContentColor = colors.buttonContent,
                )

                // The bound reference takes the view model the fragment holds at composition time,
                // and each tap calls retry on it.
                Button(
                    onClick = fragment.viewModel::retry,
                    modifier = Modifier,
                    colors = cardColors,
                ) {
                    Text(text = strings.translate("offline.home.retry"))
                }
            }

            // Keyed on item, fragment and view, so a new list builder is created only when one of
            // them changes; other recompositions reuse the same instance.
            val listContent = remember(item, fragment, view) {
                DispatchFunction(fragment, item, view, 7)
            }

            // The list takes the remembered builder directly as its content lambda.
            LazyColumn(
                modifier = Modifier.padding(top = 12.dp),
                content = listContent,
            )
        }
    }
}
