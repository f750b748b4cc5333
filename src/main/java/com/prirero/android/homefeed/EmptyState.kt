package com.prirero.android.homefeed

/** Why the feed shows no blocks: it lists one author's posts, or the user may or may not post. */
enum class EmptyState { Authored, PostingEnabled, PostingDisabled }
