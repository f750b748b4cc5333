/*
 * Renders the polling panel of a live stream as a Compose column padded 12dp horizontally. When
 * the caller reports API call packets, it dispatches on the poll's type to the multiple-choice or
 * word-cloud renderer. Only the multiple-choice path receives the shared mutable selectedAnswers
 * list. Otherwise it shows a centered empty state whose title and subtitle keys depend on whether
 * a poll is incoming while the stream is LIVE.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.state.PollUiState
import ef.aa_2
import androidx.compose.ui.text.font.FontWeight
import app.i18n.TranslationProvider
import app.ui.compose.ColorPalette
import theme.accent
import theme.textPrimary

/**
 * All inputs are fixed at construction and read on each composition of invoke, so the same
 * selectedAnswers list is handed to showPoll every time this instance recomposes.
 */
internal class PollingContent(
	private val modifier: Modifier,
	private val pollUiState: PollUiState,
	private val trHelper: TranslationProvider,
	private val selectedAnswers: MutableList<String>,
	private val streamState: LiveStream.State?,
	private val localColors: ColorPalette) {
	@Composable operator fun invoke(
		hasApiCallPackets: Boolean) {
		Column(modifier = modifier.padding(horizontal = 12.dp)) {
			if (hasApiCallPackets) {
				when (pollUiState.type) {
					Type.MULTIPLE_CHOICE -> showPoll(pollUiState, trHelper, selectedAnswers)
					Type.WORD_CLOUD -> showWordCloud(pollUiState)
					// A null type renders nothing inside the padded column, so neither a poll nor
					// the empty state appears.
					null -> Unit
				}
			} else {
				// Empty state: nothing to show yet, or a poll is about to start
				Column(
					modifier = Modifier.fillMaxSize().padding(16.dp),
					verticalArrangement = Arrangement.Center,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					// Both keys test the same condition: the poll must be flagged incoming and the
					// stream exactly LIVE; a null streamState falls through to the no-polling
					// keys.
					val titleTranslationKey =
						if (pollUiState.incomingPoll && streamState == LiveStream.State.LIVE) aa_2.a(1191)
						else "live-stream.polling.no_polling_title"
					val subtitleTranslationKey =
						if (pollUiState.incomingPoll && streamState == LiveStream.State.LIVE) "live-stream.polling.poll_incoming_subtitle"
						else "live-stream.polling.no_polling_subtitle"
					Icon(
						painterResource(com.jnj.prirero.events.R.drawable.ic_empty_poll),
						"",
						Modifier.size(32.dp),
						tint = localColors.accent
					)
					Spacer(Modifier.size(8.dp))
					// The key is looked up through trHelper at composition time, so each
					// recomposition translates it again.
					Text(
						text = trHelper.translate(titleTranslationKey), color = localColors.textPrimary, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
					)
					Spacer(Modifier.size(8.dp))
					Text(text = trHelper.translate(subtitleTranslationKey), color = localColors.textPrimary, textAlign = TextAlign.Center)
				}
			}
		}
	}
}
