/*
 * JSON-mapped settings for a chat screen built on SearchOnDemandNavDoc: chat name, message text,
 * participant and detail navdocs, a user limit, admin ids, recipients and a set of script hooks.
 * MessageActions groups those hooks as AppScriptInfo values. ConversationDetails and
 * ParticipantDetails are separate serialisable types, holding a participant list and each
 * participant's name, id, image and description. Chat name and user limit can be changed after
 * mapping; the other fields have no setters.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageNavDoc extends SearchOnDemandNavDoc {

	private static final long serialVersionUID = -524866782034644788L;

	@JsonProperty("chat_name") private String chatName;
	@JsonProperty("message") private String message;
	@JsonProperty("participants_list") private NavDoc participantList;
	@JsonProperty("actions") private MessageActions actions;
	/**
	 * A boxed Integer, so an absent max_users stays null and stays distinct from an explicit 0.
	 */
	@JsonProperty("max_users") private Integer maxUsers;
	@JsonProperty("details") private NavDoc details;
	/**
	 * Starts as an empty list, so an omitted admins key still returns a non-null list. recipients
	 * has no default and stays null when omitted.
	 */
	@JsonProperty("admins") private List<String> adminPidList = new ArrayList<>();
	@JsonProperty("recipients") private List<Map<String, Object>> recipients;

	public MessageActions getActions() {
		// When no actions object was mapped, a new empty MessageActions is built on each call and
		// not stored, so every hook it returns is null.
		return actions == null ? new MessageActions() : actions;
	}

	public List<String> getAdminPidList() {
		// Returns the stored list itself, so changes a caller makes to it show up in this navdoc.
		return adminPidList;
	}

	public String getChatName() {
		return chatName;
	}

	public NavDoc getDetails() {
		return details;
	}

	public Integer getMaxUsers() {
		return maxUsers;
	}

	public String getMessage() {
		return message;
	}

	public NavDoc getParticipantList() {
		return participantList;
	}

	public List<Map<String, Object>> getRecipients() {
		return recipients;
	}

	public void setChatName(final String chatName) {
		this.chatName = chatName;
	}

	public void setMaxUsers(final Integer maxUsers) {
		this.maxUsers = maxUsers;
	}

	/**
	 * Each hook is read from its own JSON key, and a missing key leaves that hook null.
	 */
	public static class MessageActions implements Serializable {

		private static final long serialVersionUID = 7776383878912372938L;

		@JsonProperty("person_icon") private AppScriptInfo personIcon;
		@JsonProperty("send_button") private AppScriptInfo sendButton;
		@JsonProperty("finished_sending_message") private AppScriptInfo onMessageSent;
		@JsonProperty("participant_interactions") private AppScriptInfo participantInteractions;
		@JsonProperty("rename_chatroom") private AppScriptInfo renameChatRoom;
		@JsonProperty("mark_message_as_read") private AppScriptInfo markMessageAsRead;

		public AppScriptInfo getPersonIcon() {
			return personIcon;
		}

		public AppScriptInfo getSendButton() {
			return sendButton;
		}

		public AppScriptInfo getOnMessageSent() {
			return onMessageSent;
		}

		public AppScriptInfo getParticipantInteractions() {
			return participantInteractions;
		}

		public AppScriptInfo getRenameChatRoom() {
			return renameChatRoom;
		}

		public AppScriptInfo getMarkMessageAsRead() {
			return markMessageAsRead;
		}
	}


	public static class ConversationDetails implements Serializable {

		private static final long serialVersionUID = 1502287368002449011L;

		/**
		 * Package-private rather than private, but still mapped from the JSON key participants; it
		 * stays null when that key is missing.
		 */
		@JsonProperty("participants") List<ParticipantDetails> participants;

		public List<ParticipantDetails> getParticipants() {
			return participants;
		}
	}

	public static class ParticipantDetails implements Serializable {

		private static final long serialVersionUID = 7047884139610021433L;

		/**
		 * Every field here stays null when its key is missing from the JSON.
		 */
		@JsonProperty("full_name") private String fullName;
		@JsonProperty("id") private String id;
		@JsonProperty("image_url") private String imageUrl;
		@JsonProperty("description") private String description;

		public String getDescription() {
			return description;
		}

		public String getFullName() {
			return fullName;
		}

		public String getId() {
			return id;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
