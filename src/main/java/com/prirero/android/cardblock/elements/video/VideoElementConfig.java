package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementConfig;

/** Config of a video element; its presenter reads none of it. */
public class VideoElementConfig extends CardElementConfig {
}
