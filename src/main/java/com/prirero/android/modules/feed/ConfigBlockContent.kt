package com.prirero.android.modules.feed

import com.prirero.android.models.block.BlockContent

/** A config block's content: the block only carries its data source and navigation bar actions. */
class ConfigBlockContent : BlockContent()
