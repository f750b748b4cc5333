/*
 * Keeps the live stream screen's UI flags, text inputs, selected answers and Q&A sorting as
 * Compose snapshot state, so composables that read a property recompose when it is written. Each
 * constructor argument only seeds the matching property, and after construction the state changes
 * through the properties themselves. The companion Saver flattens every value into a positional
 * list. Its restore step feeds those values back through the constructor, so saved state returns
 * as a fresh instance with the same values. Save order and restore indices must stay aligned one
 * to one.
 */
package com.prirero.android.ui.livestream.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Every parameter has a default, so LiveStreamViewState() gives the starting screen: portrait,
 * send button shown, highlighted question expanded, poll tab forced when available and sorting by
 * TimeAscending, with every other flag off and both input texts empty.
 */
class LiveStreamViewState(
    initialTapToUnMuteClicked: Boolean = false,
    initialFullScreen: Boolean = false,
    initialTopBarVisible: Boolean = false,
    initialInputTextQnA: String = "",
    initialInputTextWordcloud: String = "",
    initialInputTextFocused: Boolean = false,
    initialPictureInPicture: Boolean = false,
    initialShowSubtitles: Boolean = false,
    initialPortrait: Boolean = true,
    initialShowSubtitlesButton: Boolean = false,
    initialForceShowCountdown: Boolean = false,
    initialThirdPartyOpened: Boolean = false,
    initialShowPollAnswerButton: Boolean = false,
    initialShowHighlighted: Boolean = false,
    initialShowPoll: Boolean = false,
    initialShowSubtitlesSheet: Boolean = false,
    initialSelectedAnswers: ArrayList<String> = ArrayList(),
    initialSubmitLoading: Boolean = false,
    initialShowWordCloudAnswerBar: Boolean = false,
    initialHighlightedQuestionExpanded: Boolean = true,
    initialForcePollTabIfPollAvailable: Boolean = true,
    initialShouldShowBottomInteractionBar: Boolean = false,
    initialQnASorting: QnASorting = QnASorting.TimeAscending,
    initialShowSendButton: Boolean = true,
) {

    var tapToUnMuteClicked: Boolean by mutableStateOf(initialTapToUnMuteClicked)

    var fullScreen: Boolean by mutableStateOf(initialFullScreen)

    var topBarVisible: Boolean by mutableStateOf(initialTopBarVisible)

    /**
     * The Q&A and word cloud inputs are held in separate properties, so typing in one field leaves
     * the other field's text intact.
     */
    var inputTextQnA: String by mutableStateOf(initialInputTextQnA)

    var inputTextWordcloud: String by mutableStateOf(initialInputTextWordcloud)

    var inputTextFocused by mutableStateOf(initialInputTextFocused)

    var pictureInPicture: Boolean by mutableStateOf(initialPictureInPicture)

    var showSubtitles by mutableStateOf(initialShowSubtitles)

    var portrait by mutableStateOf(initialPortrait)

    var showSubtitlesButton by mutableStateOf(initialShowSubtitlesButton)

    var forceShowCountdown by mutableStateOf(initialForceShowCountdown)

    var thirdPartyOpened by mutableStateOf(initialThirdPartyOpened)

    var showPollAnswerButton by mutableStateOf(initialShowPollAnswerButton)

    var showHighlighted by mutableStateOf(initialShowHighlighted)

    var showPoll by mutableStateOf(initialShowPoll)

    var showSubtitlesSheet by mutableStateOf(initialShowSubtitlesSheet)

    /**
     * Unlike the other members this is a val holding one observable list: callers add or remove
     * answers in place, and those changes trigger recomposition. The initial ArrayList is copied
     * with toList() before addAll, so later edits to the argument do not reach this state, and
     * edits here do not reach the argument.
     */
    val selectedAnswers: SnapshotStateList<String> = mutableStateListOf<String>().apply {
        addAll(initialSelectedAnswers.toList())
    }

    var submitLoading by mutableStateOf(initialSubmitLoading)

    var showWordCloudAnswerBar by mutableStateOf(initialShowWordCloudAnswerBar)

    var highlightedQuestionExpanded by mutableStateOf(initialHighlightedQuestionExpanded)

    var forcePollTabIfPollAvailable by mutableStateOf(initialForcePollTabIfPollAvailable)

    var shouldShowBottomInteractionBar by mutableStateOf(initialShouldShowBottomInteractionBar)

    /**
     * Sorting is saved as the QnASorting value itself at index 22 of the Saver list and cast back
     * to QnASorting on restore.
     */
    var qnaSorting: QnASorting by mutableStateOf(initialQnASorting)

    var showSendButton by mutableStateOf(initialShowSendButton)

    companion object {

        // Positions are the contract: save writes values in a fixed order and restore reads
        // list[0] through list[23] by index, casting each one back. Adding or moving a field means
        // changing the constructor, the save list and the restore index together. A shift, say
        // inserting a Boolean before inputTextQnA, would put a Boolean at index 3 and the String
        // cast would throw. The ArrayList cast is checked only as ArrayList, since its element
        // type is erased at runtime.
        val Saver: Saver<LiveStreamViewState, Any> = listSaver(
            save = { state ->
                listOf(
                    state.tapToUnMuteClicked,
                    state.fullScreen,
                    state.topBarVisible,
                    state.inputTextQnA,
                    state.inputTextWordcloud,
                    state.inputTextFocused,
                    state.pictureInPicture,
                    state.showSubtitles,
                    state.portrait,
                    state.showSubtitlesButton,
                    state.forceShowCountdown,
                    state.thirdPartyOpened,
                    state.showPollAnswerButton,
                    state.showHighlighted,
                    state.showPoll,
                    state.showSubtitlesSheet,
                    // copied into an ArrayList so that restore can cast it back to one
                    ArrayList(state.selectedAnswers),
                    state.submitLoading,
                    state.showWordCloudAnswerBar,
                    state.highlightedQuestionExpanded,
                    state.forcePollTabIfPollAvailable,
                    state.shouldShowBottomInteractionBar,
                    state.qnaSorting,
                    state.showSendButton,
                )
            },
            restore = { list ->
                LiveStreamViewState(
                    initialTapToUnMuteClicked = list[0] as Boolean,
                    initialFullScreen = list[1] as Boolean,
                    initialTopBarVisible = list[2] as Boolean,
                    initialInputTextQnA = list[3] as String,
                    initialInputTextWordcloud = list[4] as String,
                    initialInputTextFocused = list[5] as Boolean,
                    initialPictureInPicture = list[6] as Boolean,
                    initialShowSubtitles = list[7] as Boolean,
                    initialPortrait = list[8] as Boolean,
                    initialShowSubtitlesButton = list[9] as Boolean,
                    initialForceShowCountdown = list[10] as Boolean,
                    initialThirdPartyOpened = list[11] as Boolean,
                    initialShowPollAnswerButton = list[12] as Boolean,
                    initialShowHighlighted = list[13] as Boolean,
                    initialShowPoll = list[14] as Boolean,
                    initialShowSubtitlesSheet = list[15] as Boolean,
                    initialSelectedAnswers = list[16] as ArrayList<String>,
                    initialSubmitLoading = list[17] as Boolean,
                    initialShowWordCloudAnswerBar = list[18] as Boolean,
                    initialHighlightedQuestionExpanded = list[19] as Boolean,
                    initialForcePollTabIfPollAvailable = list[20] as Boolean,
                    initialShouldShowBottomInteractionBar = list[21] as Boolean,
                    initialQnASorting = list[22] as QnASorting,
                    initialShowSendButton = list[23] as Boolean,
                )
            },
        )
    }
}
