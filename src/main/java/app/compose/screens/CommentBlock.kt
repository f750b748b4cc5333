package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.branding.AppHelpers
import app.meeting.ui.MeetingActionLambda
import app.meeting.ui.MeetingUiCallback
import app.ui.compose2.DateField
import com.jnj.prirero.events.R
import com.prirero.android.compose.formcomponents.RequirabilityType
import com.pspdfkit.document.image.b_2
import org.joda.time.DateTime
import app.meeting.ui.NewMeetingUiState
import com.prirero.android.modules.meeting.NewMeetingFragment
import i18n.Translator
import kotlinx.coroutines.flow.update
import meeting.InviteRecipientAction
import pickers.DropdownField

/**
 * The new-meeting screen that MeetingScreenContent shows: a bar with the back action over the
 * meeting's texts, its date field (date, then time picker), its duration, the locations offered for
 * them, the recipients found (a click invites one) and the invitees, the create button and, for an
 * edited meeting, the delete button with its confirmation. (The rest of the full form,
 * ScreenContent's kind 3, calls composables that no file defines and is not built.)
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
            // Dates can be picked up to 30 days ahead; a picked date opens the time picker.
            DateField(
                title = translator.translate("meetings.form_labels.date"),
                textFieldText = state.dateAndDurationState.datePickerText,
                minDate = state.dateAndDurationState.initialDate,
                maxDate = DateTime.now().plusDays(30).millis,
                selectedDate = state.dateAndDurationState.openAtDate,
                timeZone = state.dateAndDurationState.timeZone,
                onShowDatepicker = { platformService?.hide() },
                onDatePicked = remember(fragment) { MeetingUiCallback(fragment, 6) },
                fragmentManager = fragment.childFragmentManager,
            )
            DropdownField(
                label = translator.translate("newmeeting_nav.duration"),
                text = state.dateAndDurationState.selectedItem?.toString() ?: "",
                iconRes = R.drawable.ic_duration,
                requirability = RequirabilityType.Required,
                placeholder = translator.translate("newmeeting_nav.select_duration"),
                options = state.dateAndDurationState.durationSuggestions,
                onClick = { platformService?.hide() },
                onSelected = remember(fragment) { MeetingUiCallback(fragment, 7) },
            )
            // Locations are offered once a duration, a start and an invitee are set; a click (de)selects one.
            val onLocationSelected = remember(fragment) { MeetingUiCallback(fragment, 2) }
            state.locationState.locationsData?.locations?.forEach { location ->
                Row { Checkbox(location.isSelected, { onLocationSelected(location) }); Text(location.title) }
            }
            TextField(dateRangeState, { viewModel.mutableSearchQuery.value = it }, Modifier.fillMaxWidth())
            val onRecipientSelected = remember(fragment) { MeetingUiCallback(fragment, 1) }
            state.recipientsState.recipientOptions?.forEach {
                Text(it.value.name ?: "", Modifier.clickable(onClick = InviteRecipientAction(onRecipientSelected, it, 2)))
            }
            state.recipientsState.selectedRecipients?.forEach { Text(it.value.name ?: "") }
            // A new meeting is created through the nav doc's action button; an edited one has no create button.
            if (!state.generalSettingsState.isMeetingEditing) {
                TextButton(onClick = { MeetingActionLambda(fragment, 2)() }, enabled = state.createButtonEnabled) {
                    Text(translator.translate("meetings.form_labels.create_button"))
                }
            }
            // The button shows for an edited meeting only; the dialog stays until dismissed or confirmed.
            val deleteDialogVisible = remember { mutableStateOf(false) }
            if (state.generalSettingsState.isMeetingEditing) {
                AppHelpers.ActionButton(onClick = { deleteDialogVisible.value = true })
            }
            if (deleteDialogVisible.value) {
                AlertDialog(
                    onDismissRequest = { deleteDialogVisible.value = false },
                    text = { Text(translator.translate("newmeeting_nav.delete_alert.message")) },
                    confirmButton = {
                        TextButton(onClick = { b_2(24, fragment, deleteDialogVisible)() }) {
                            Text(translator.translate("newmeeting_nav.delete_button"))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { deleteDialogVisible.value = false }) { Text(translator.translate("general.dismiss")) }
                    },
                )
            }
        }
    }
}
