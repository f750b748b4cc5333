/*
 * Carries an event_removal notification whose data holds one message, read from the JSON key
 * message.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {

    public static class EventRemovalData extends NotificationData {

        MessageInfo postRemovalMessage;

        public MessageInfo getPostRemovalMessage() {
            return postRemovalMessage;
        }

        /**
         * The key is message, not post_removal_message; toString prints only this field after a
         * table-looked-up prefix.
         */
        @JsonProperty("message")
        public void setPostRemovalMessage(MessageInfo postRemovalMessage) {
            this.postRemovalMessage = postRemovalMessage;
        }

        @Override
        public String toString() {
            return StringTable.get(7537)
                    + postRemovalMessage
                    + '}';
        }
    }
}
