/*
 * Holds two Compose pieces shown above the feed. The first is a banner loaded from a URL and sized
 * by the fragment's constants. The second is a tappable row that hands its navigation action back
 * to the fragment. That row reads the avatar, initials and flag from the feed's UI state.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.feed.HomeFeedUiState
import coil.compose.AsyncImage
import com.prirero.android.models.actions.NavigationBarAction

/** The banner image above the feed, twice as wide as high and at least BANNER_MIN_HEIGHT dp. */
@Composable
fun ParallaxHeaderContent(imageUrl: String) {
    // Crop scales the image until it fills the banner's box and trims whatever overflows, so the
    // banner shows no empty bands.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = HomeFeedComposeFragment.BANNER_MIN_HEIGHT.dp)
            .aspectRatio(HomeFeedComposeFragment.DEFAULT_BANNER_IMAGE_RATIO),
    )
}

/** The "write a post" row: the user's avatar (or initials) and the action's title; a tap runs the action. */
@Composable
fun ComposePostContent(fragment: HomeFeedComposeFragment, action: NavigationBarAction, uiState: HomeFeedUiState) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { fragment.handleNavigationAction(action) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Initials show when the state asks for them or when no avatar URL exists, so the image
        // loader never gets a null model.
        if (uiState.shouldShowUserInitials || uiState.avatarUrl == null) {
            // Missing initials or a missing title render as empty text, not as the word null.
            Text(uiState.initials.orEmpty())
        } else {
            // The avatar is clipped to a 40 dp circle.
            AsyncImage(model = uiState.avatarUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
        }
        Text(action.title.orEmpty(), Modifier.padding(start = 16.dp))
    }
}
