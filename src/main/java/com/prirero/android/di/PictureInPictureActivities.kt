package com.prirero.android.di

/** The activities that can run picture-in-picture; PictureInPictureEvents asks each to close. */
enum class PictureInPictureActivities {
    LiveSession
}
