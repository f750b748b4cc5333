/*
 * Reacts to Coil avatar load events by rewriting a shared URL state; only errors act, and only
 * when initials are not shown.
 */
package com.prirero.android.leads.list.presentation

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.image.ImageLoader
import text.StringTable

internal class AvatarImageListener(
    private val shouldShowUserInitials: Boolean,
    private val urlDelegate: MutableState<String>
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        // no op
    }

    override fun onCancel(request: ImageRequest) {
        // no op
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Without initials to show, switch to the fallback image once.
        if (!shouldShowUserInitials) {
            val fallback = StringTable.get(2669)
            // The suffix check stops the fallback from being set again, so a failing fallback URL
            // leaves the state unchanged.
            if (!avatarUrl.endsWith(fallback)) {
                avatarUrl = ImageLoader.buildUrl(fallback)
            }
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // no op
    }

    /**
     * Reads and writes go to urlDelegate.value, so assigning here updates the caller's
     * MutableState.
     */
    private var avatarUrl by urlDelegate
}
