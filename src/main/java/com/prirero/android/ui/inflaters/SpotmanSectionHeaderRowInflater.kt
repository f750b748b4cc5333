package com.prirero.android.ui.inflaters

/**
 * Inflates the menu's section header row (row_spotman_section_header): its title is bound like
 * any plain row's.
 */
class SpotmanSectionHeaderRowInflater : RowInflater()
