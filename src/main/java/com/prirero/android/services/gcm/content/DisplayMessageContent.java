/*
 * Describes a notification that displays a message, carrying message text, two optional app
 * scripts and identifiers in its data object. Jackson picks this subtype when notification_type is
 * display_notification and binds the data payload to MessageData through the annotated setters.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import text.StringTable;

public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    public static class MessageData extends NotificationData {

        /**
         * Package-private and filled through the annotated setters below, which map the snake_case
         * JSON keys onto these fields.
         */
        MessageInfo message;

        AppScriptInfo notificationJsInfo;
        AppScriptInfo handleMessageJsInfo;

        private String ctx;
        private String docId;
        private String type;
        private String executionId;

        private String notificationId;

        /**
         * ctx is mapped through its getter's annotation; its setter has none and relies on the
         * matching property name.
         */
        @JsonProperty("ctx")
        public String getCtx() {
            return ctx;
        }

        public String getDocId() {
            return docId;
        }

        public String getExecutionId() {
            return executionId;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public String getNotificationId() {
            return notificationId;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public String getType() {
            return type;
        }

        public void setCtx(String ctx) {
            this.ctx = ctx;
        }

        /**
         * JSON keys for docId and executionId are snake_case; a value missing from the payload
         * leaves its field null.
         */
        @JsonProperty("doc_id")
        public void setDocId(String docId) {
            this.docId = docId;
        }

        @JsonProperty("execution_id")
        public void setExecutionId(String executionId) {
            this.executionId = executionId;
        }

        @JsonProperty("handle_message_app_script")
        public void setHandleMessageJsInfo(AppScriptInfo handleMessageJsInfo) {
            this.handleMessageJsInfo = handleMessageJsInfo;
        }

        @JsonProperty("message")
        public void setMessage(MessageInfo message) {
            this.message = message;
        }

        /**
         * The JSON key notification_group_id, not notification_id, fills notificationId.
         */
        @JsonProperty("notification_group_id")
        public void setNotificationId(String notificationId) {
            this.notificationId = notificationId;
        }

        @JsonProperty("notification_app_script")
        public void setNotificationJsInfo(AppScriptInfo notificationJsInfo) {
            this.notificationJsInfo = notificationJsInfo;
        }

        @JsonProperty("type")
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints message, both scripts and notificationId after a table-looked-up prefix; ctx,
         * docId, type and executionId are left out.
         */
        @Override
        public String toString() {
            return StringTable.get(1896)
                    + message
                    + ", notificationJsInfo=" + notificationJsInfo
                    + ", handleMessageJsInfo=" + handleMessageJsInfo
                    + ", notificationId='" + notificationId + "\'}";
        }
    }
}
