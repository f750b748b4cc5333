package com.prirero.android.fragments.agenda

/**
 * Agenda reload: triggers banner display then attempts reload.
 */
internal class AgendaReloadHandler(
    private val fragment: AgendaNavFragment,
) : suspend (String) -> Unit {

    /**
     * The value is ignored, and every call shows the banner before the reload.
     */
    override suspend fun invoke(value: String) {
        fragment.showAgendaUpdatedBanner()
        fragment.onReloadTriggered()
    }
}
