/*
 * Carries a live_app_script notification whose data holds an app script and a message, both read
 * through annotated setters.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import text.StringTable;

public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    public static class LiveAppScriptsData extends NotificationData {

        AppScriptInfo appScriptInfo;
        MessageInfo nonActiveEventMessage;

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        /**
         * app_script fills appScriptInfo; either value stays null if its key is missing.
         */
        @JsonProperty("app_script")
        public void setAppScriptInfo(AppScriptInfo appScriptInfo) {
            this.appScriptInfo = appScriptInfo;
        }

        /**
         * The generic key message fills nonActiveEventMessage, the same key the other data types
         * use for their own message fields.
         */
        @JsonProperty("message")
        public void setNonActiveEventMessage(MessageInfo nonActiveEventMessage) {
            this.nonActiveEventMessage = nonActiveEventMessage;
        }

        /**
         * Prints the message first, then the script.
         */
        @Override
        public String toString() {
            return StringTable.get(2999)
                    + nonActiveEventMessage
                    + ", appScriptInfo=" + appScriptInfo
                    + '}';
        }
    }
}
