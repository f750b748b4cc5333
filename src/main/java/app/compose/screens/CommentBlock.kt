package app.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.meeting.ui.MeetingActionLambda
import app.meeting.ui.NewMeetingUiState
import com.prirero.android.modules.meeting.NewMeetingFragment
import i18n.Translator
import kotlinx.coroutines.flow.update

/**
 * The new-meeting screen that MeetingScreenContent shows: a bar with the back action over the
 * meeting's texts, its date, its invitees and the create button. (The first commit's full form, in
 * listed decompiled files, is not built yet.)
 */
@Composable
fun CommentBlock(
    state: NewMeetingUiState,
    translator: Translator,
    onBackPressed: () -> Unit,
    fragment: NewMeetingFragment,
    platformService: SoftwareKeyboardController?,
    dateRangeState: String,
) {
    val viewModel = fragment.viewModel
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(state.openTextsState.meetingTitle) },
            navigationIcon = {
                IconButton(onClick = { platformService?.hide(); onBackPressed() }) { Icon(Icons.Filled.ArrowBack, null) }
            },
        )
        if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        Column(Modifier.padding(16.dp)) {
            TextField(state.openTextsState.meetingTitle, { text ->
                viewModel.mutableScreenState.update { it.copy(openTextsState = it.openTextsState.copy(meetingTitle = text)) }
            }, Modifier.fillMaxWidth())
            TextField(state.openTextsState.description, { text ->
                viewModel.mutableScreenState.update { it.copy(openTextsState = it.openTextsState.copy(description = text)) }
            }, Modifier.fillMaxWidth())
            Text(state.dateAndDurationState.datePickerText, Modifier.padding(vertical = 8.dp))
            TextField(dateRangeState, { viewModel.mutableSearchQuery.value = it }, Modifier.fillMaxWidth())
            state.recipientsState.selectedRecipients?.forEach { Text(it.value.name ?: "") }
            // A new meeting is created through the nav doc's action button; an edited one has no create button.
            if (!state.generalSettingsState.isMeetingEditing) {
                TextButton(onClick = { MeetingActionLambda(fragment, 2)() }, enabled = state.createButtonEnabled) {
                    Text(translator.translate("meetings.form_labels.create_button"))
                }
            }
        }
    }
}
