/*
 * Lays out, top to bottom and in one column over the theme's first background colour, a full-width
 * banner, a notice card and the caller's content. Texts come from the translator and colours from
 * the theme locals of the composition, not from parameters. The card's button only calls back and
 * shows progress; the actual refresh is the caller's work.
 */
package com.prirero.android.offline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LocalColors
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.jnj.prirero.events.R
import theme.LocalTranslator

/**
 * The offline home: the event's offline banner (from the disk cache only, as there is no network),
 * a card with the offline notice and a retry button that runs [onRefresh] (a spinner while
 * [refreshing]), then [content], the rows still usable offline.
 */
@Composable
fun OfflineHomeScreen(bannerUrl: String, refreshing: Boolean, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    val strings = LocalTranslator.current
    val colors = LocalColors.current
    Column(Modifier.fillMaxSize().background(colors.background1)) {
        // With the URL as its disk cache key, the request looks up the entry stored under that
        // URL; READ_ONLY lets Coil read the disk cache but not write a new entry to it.
        val banner = ImageRequest.Builder(LocalContext.current).data(bannerUrl)
            .diskCacheKey(bannerUrl).diskCachePolicy(CachePolicy.READ_ONLY).build()
        // FillWidth scales the image to the column's width and keeps its aspect ratio, so the
        // banner's height follows the image; the null content description leaves it unannounced by
        // screen readers.
        Image(rememberAsyncImagePainter(banner), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        Column(Modifier.padding(top = 12.dp).fillMaxWidth().background(colors.background3).padding(16.dp)) {
            Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.ic_offline), null, Modifier.padding(end = 12.dp).size(36.dp), tint = colors.foreground2)
                Text(strings.translate("offline.notification.title"), color = colors.foreground1, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
            Text(strings.translate("offline.home.message"), Modifier.padding(bottom = 12.dp), color = colors.foreground2, fontSize = 14.sp)
            // Disabled while refreshing, so repeated taps cannot start a second refresh.
            Button(onClick = onRefresh, enabled = !refreshing) {
                // The 20 dp spinner takes the label's place, so the button shows either the
                // spinner or the label, never both.
                if (refreshing) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                else Text(strings.translate("offline.home.retry"))
            }
        }
        // The offline rows start 12 dp below the card, and because content runs inside this Column
        // its children stack vertically.
        Column(Modifier.padding(top = 12.dp)) { content() }
    }
}
