/*
 * Builds the system video-capture intent, which records into the caller's Uri with a length cap
 * and a quality setting.
 */
package com.prirero.android.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import contract.DateAndDurationState

class MeetingSuccessCallback : DateAndDurationState() {
    /**
     * Mutable and read on each createIntent call, so callers can change it before launching.
     */
    var durationLimit = 30 // seconds

    override fun createIntent(context: Context, input: Uri): Intent {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, input)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit)
        // The value 0 asks the camera app for low quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
        return intent
    }
}
