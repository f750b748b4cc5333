package activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.JsonMapperProvider

/**
 * Hands a message pushed for the conversation on screen ("message_info", as JSON) to that
 * conversation, which reloads; when another screen is shown the broadcast is dropped.
 */
class ReferenceKey(private val activity: PrireRoActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val conversation = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? ConversationNavFragment ?: return
        val messageInfo = intent?.getStringExtra("message_info") ?: return
        conversation.updateConversation(
            JsonMapperProvider.getObjectMapper().readValue(messageInfo, DisplayMessageContent.MessageData::class.java)
        )
    }
}
