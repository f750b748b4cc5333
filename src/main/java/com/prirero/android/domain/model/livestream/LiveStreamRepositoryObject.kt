package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.UISlide

/**
 * This is the storage for all live stream data.
 * */
data class LiveStreamRepositoryObject(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val questions: List<Question>? = null,
    val questionsSortedByUpvotes: List<Question>? = null,
    val upvotedQuestionsIds: List<String>? = null,
    val highlightedQuestion: Question?  = null,
    val interaction: Interaction? = null,
    val poll: Poll? = null,
    val slide: UISlide? = null,
    val hardRelease: Boolean? = null,
    val wordCloudColors: List<String> = emptyList(),
    val wordlyEnabled: Boolean = false,
    val wordlySessionId: String? = null,
    val hasLoadedInitialState: Boolean = false,
    val incomingPoll: Boolean = false,
    val receivedInitialId3Live: Boolean = false,
    val hasPollChanged: Boolean = false,
    val hasReceivedInitialPoll: Boolean = false,
    val hasLiveSessionEnded: Boolean = false,
    val shouldReconnect: Boolean = false,
)
