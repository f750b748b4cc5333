/*
 * PrireRoEvent holds one event a participant has joined. Identity and auth values are set at
 * construction, while most maps and strings are filled in later by setNodeInfo, setSessionData and
 * setBootstrapData. The computed properties read those fields on every access, so what they return
 * depends on which setters have already run; for example, region is "none" until nodeUrl is set.
 * The isUserTargeted overloads check inclusion and exception rules against the user map. They
 * return Targeted, NotTargeted, or Unknown when a rule names a remote-config person extension or
 * cannot be decided from the local data.
 */
package com.prirero.android.domain.data.model

import app.branding.ViewUtils

import app.config3.RemoteConfig

import app.services.AppContainer

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.lock.data.LockProperties

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONArray
import org.json.JSONObject

import java.util.concurrent.TimeUnit

/**
 * appEIDPID is built from eid and pid only at construction. A Kotlin copy() passes the current
 * appEIDPID along, so copying with a new eid or pid keeps the old combined value. Equality of this
 * data class compares every constructor property, including the mutable maps.
 */
data class PrireRoEvent(
    val eid: String, // event id
    val pid: String, // user participant id
    val appEIDPID: String = "$eid-$pid",
    @Deprecated(message = "stahp", level = DeprecationLevel.WARNING)
    var actCode: String = "",
    @JsonProperty("auth_key") val authKey: String = "",
    val imgUrl: String = "",
    val isActivating: Boolean = false,
    val isInvitation: Boolean = false,
    var isTestEvent: Boolean = false,
    var languages: List<String> = emptyList(),
    @Deprecated("Mixpanel has been removed") @JsonProperty("mixpanel-pid") val mixPanelPID: String = "",
    @JsonProperty("activation_uuid") val activationUUID: String = "",
    @JsonProperty("private_key") val privateKey: String = "",

    var manifest: Map<String, Any> = emptyMap(),
    var nodeUrl: String = "",
    var parentEvent: String = "",
    var categoryId: String = "",
    @JsonProperty("description") var eventDescription: Map<String, Any> = emptyMap(),
    var eventSettings: Map<String, Any> = emptyMap(),
    var eventConfig: Map<String, Any> = emptyMap(),
    var eventActions: Map<String, Any> = emptyMap(),
    var i18n: Map<String, Any> = emptyMap(),
    var analyticsEndpoint: String = "",
    var theme: Map<String, Any> = emptyMap(),
    var allNavs: Map<String, Any> = emptyMap(),
    var menuItems: Map<String, Any> = emptyMap(),
    var bottomBarItems: Map<String, Any> = emptyMap(),
    var offlineBannerUrl: String = "",
    var offlineAgenda: Map<String, Any> = emptyMap(),
    var lastOfflineRefreshMillis: Long = 0,
    var dynamicExtensions: Map<String, Any> = emptyMap(),
    var config: Map<String, Any> = emptyMap(),
    var user: MutableMap<String, Any> = mutableMapOf(),
    var timeZoneName: String = "",
    var stage: String = "UNKNOWN",
    var activeEvent: Boolean = false,
    var isActivationStoryboardChecked: Boolean = false,

    @JsonProperty("enable_id3") val streamID3Enabled: Map<String, Any> = emptyMap(),
    @JsonProperty("anonymized_pid") val anonymizedPid: String = "",

    var lastParticipantsSync: Long = 0L,
    var whiteLabelDomain: String = "",
    var metadata: Map<String, Any> = mutableMapOf()
) {
    val shortCode: String get() = ViewUtils.getCodePrefix(actCode)

    // With an empty nodeUrl this gives "/api/v1/".
    val nodeApiUrl: String get() = "$nodeUrl/api/v1/"
    val remoteDbName: String get() = "dbnode-ev-$eid"
    // Drops everything up to the scheme separator and matches the host prefix. A nodeUrl whose
    // host starts with "au-" maps to "ap-southeast-2". Without "://", substringAfter returns the
    // whole string, so the empty default "/api/v1/" gives "none".
    val region: String
        get() =
            when {
                nodeApiUrl.substringAfter("://").startsWith("eu-") -> "eu-central-1"
                nodeApiUrl.substringAfter("://").startsWith("us-") -> "us-west-2"
                nodeApiUrl.substringAfter("://").startsWith("ap-") -> "ap-southeast-1"
                nodeApiUrl.substringAfter("://").startsWith("au-") -> "ap-southeast-2"
                else -> "none"
            }
    // An empty name falls back to the device default zone. A name that Joda does not recognise
    // makes forID throw IllegalArgumentException.
    val timeZone: DateTimeZone get() = if (timeZoneName.isEmpty()) DateTimeZone.getDefault() else DateTimeZone.forID(timeZoneName)
    val eventName: String get() = AppContainer.userSessionService.translate("title", eventDescription)
    // start_time is read as epoch seconds, given either as a number or a numeric string. A missing
    // value or 0 yields UNKNOWN_DATE_TIME, and a non-numeric string throws NumberFormatException
    // from toLong.
    val startDateTime: DateTime get() = dateValueOrUnknown(eventDescription["start_time"])
    val endDateTime: DateTime get() = dateValueOrUnknown(eventDescription["end_time"])
    // The unchecked cast expects event_lock to hold a map. Without that key the result is null,
    // which isEventLocked reads as unlocked.
    val eventLockProperties: LockProperties? get() {
        if (eventSettings.containsKey("event_lock")) {
            return LockProperties(eventSettings["event_lock"] as Map<String, Any>)
        }
        return null
    }
    // X-PrireRo-ID joins pid and activationUUID: pid "p1" with uuid "u9" gives "p1/u9", and an
    // empty pid with no uuid gives "NA".
    val serverAuthHeaders: Map<String, String>
        get() =
            mapOf(
                "X-Auth-Key" to authKey,
                "X-PrireRo-ID" to (if (pid.isNotEmpty()) pid else "NA").let { pid ->
                    if (activationUUID.isNotEmpty()) "$pid/$activationUUID" else pid
                }
            )
    // Defaults to enabled when the "android" entry is missing or is not a Boolean.
    val id3Enabled: Boolean
        get() = streamID3Enabled["android"] as? Boolean ?: true
    val shouldShowUserInitials: Boolean
        get() {
            // runCatching is inline, so the inner return true leaves the getter directly. A
            // missing section, a missing key or a non-Boolean value all give true, and so does any
            // exception, through getOrNull.
            return kotlin.runCatching {
                ((eventSettings[PERSON] as? Map<*, *>)?.get(SHOW_INITIALS) as? Boolean) ?: return true
            }.getOrNull() ?: return true
        }
    // Same default-true lookup as shouldShowUserInitials, but under the notifications section with
    // the agenda key.
    val shouldShowAgendaContentUpdateMessages: Boolean
        get() {
            return kotlin.runCatching {
                ((eventSettings[NOTIFICATIONS] as? Map<*, *>)?.get(DYNAMIC_CONTENT_UPDATE_MESSAGE_AGENDA) as? Boolean) ?: return true
            }.getOrNull() ?: return true
        }
    // Same default-true lookup under notifications, using the menu key.
    val shouldShowMenuContentUpdateMessages: Boolean
        get() {
            return kotlin.runCatching {
                ((eventSettings[NOTIFICATIONS] as? Map<*, *>)?.get(DYNAMIC_CONTENT_UPDATE_MESSAGE_MENU) as? Boolean) ?: return true
            }.getOrNull() ?: return true
        }
    val isEventLocked: Boolean
        get() {
            eventLockProperties?.let {
                return it.isLockEnabled
            }
            return false
        }

    // The stored value must be a String, because the cast is a hard one. A missing key gives "".
    val userId get() = user.getOrDefault("_id", "") as String
    @Deprecated(message = "use representation name")
    val userFirstName get() = user.getOrDefault("fname", "") as String
    @Deprecated(message = "use representation name")
    val userLastName get() = user.getOrDefault("lname", "") as String
    val userEmail get() = user.getOrDefault("email", "") as String
    // Tries the listed user keys in order and takes the first String value. With none of them
    // present and no fname or lname, the result is a single space.
    val representationName
        get() =
            user["_representation"] as? String ?: user["full_name"] as? String ?: user["real_name"] as? String
                ?: user["title"] as? String ?: "$userFirstName $userLastName"
    // The last fallback is a path built from pid, so "p1" gives "p1-photo/photo".
    val representationImgUrl: String
        get() {
            return (
                user["_representation_image"] as? String
                    ?: user["image_url"] as? String ?: user["image"] as? String
                        ?: user["img"] as? String ?: user["photo"] as? String
                            ?: user["photoUrl"] as? String ?: user["avatar_url"] as? String
                                ?: "$pid-photo/photo"
            )
        }

    private fun dateValueOrUnknown(value: Any?): DateTime {
        val longVal = valueToLong(value)
        return if (longVal != 0L) DateTime(TimeUnit.SECONDS.toMillis(longVal)) else UNKNOWN_DATE_TIME
    }

    private fun valueToLong(value: Any?): Long {
        return when (value) {
            is String -> value.toLong()
            is Number -> value.toLong()
            else -> 0L
        }
    }

    // Each field is replaced rather than merged, so a key missing from the bootstrap map resets
    // that field to empty. eventConfig and config both come from the same "config" entry. A
    // personDynamicExtensions list is kept wrapped under its own key.
    fun setBootstrapData(bootStrapMap: Map<String, Any>) {
        eventSettings = bootStrapMap["settings"] as? Map<String, Any> ?: emptyMap()
        eventConfig = bootStrapMap["config"] as? Map<String, Any> ?: emptyMap()
        eventActions = bootStrapMap["actions"] as? Map<String, Any> ?: emptyMap()
        metadata = bootStrapMap["metadata"] as? Map<String, Any> ?: emptyMap()
        i18n = bootStrapMap["i18n"] as? Map<String, Any> ?: emptyMap()
        theme = bootStrapMap["theme"] as? Map<String, Any> ?: emptyMap()
        val personDynamicExtensions = bootStrapMap["personDynamicExtensions"] as? List<*>
        dynamicExtensions =
            if (personDynamicExtensions == null) {
                emptyMap()
            } else {
                mapOf("personDynamicExtensions" to personDynamicExtensions)
            }
        config = bootStrapMap["config"] as? Map<String, Any> ?: emptyMap()
        analyticsEndpoint = bootStrapMap.get("analytics_endpoint") as? String ?: ""
    }

    // A null nodeUrl clears the stored URL. An empty manifest leaves the previous manifest in
    // place.
    fun setNodeInfo(nodeInfo: NodeInfo) {
        nodeUrl = nodeInfo.nodeUrl ?: ""
        if (nodeInfo.appManifest.isNotEmpty()) {
            manifest = nodeInfo.appManifest
        }
    }

    // Copies session fields directly; a null persisted time zone becomes "", which timeZone reads
    // as the device default.
    fun setSessionData(session: Session) {
        parentEvent = session.parentEvent
        categoryId = session.categoryId
        eventDescription = session.description
        timeZoneName = session.eventTimeZonePersistent ?: ""
        languages = session.languages
        isTestEvent = session.isTestEvent
        stage = session.stage
        whiteLabelDomain = session.whiteLabelDomain
    }

    // If converting either list to a JSONArray fails, that side becomes null. A null inclusion
    // list targets every user, and a null exception list excludes no one.
    fun isUserTargeted(
        targ: List<Any>,
        except: List<Any>
    ): TargetingResult {
        val targetingJsonArr: JSONArray? = try {
            JSONArray(targ)
        } catch (e: Throwable) {
            null
        }
        val exceptionsJsonArr: JSONArray? = try {
            JSONArray(except)
        } catch (e: Throwable) {
            null
        }

        return isUserTargetedInner(targetingJsonArr, exceptionsJsonArr)
    }

    fun isUserTargeted(
        targ: JSONArray?,
        except: JSONArray?
    ): TargetingResult {
        return isUserTargetedInner(targ, except)
    }

    // Inclusion rules are ORed together and the keys inside one rule are ANDed. A rule object with
    // no keys matches, because all() on an empty sequence is true. Once an inclusion rule matches,
    // later rules are not evaluated.
    private fun isUserTargetedInner(
        targ: JSONArray?,
        except: JSONArray?
    ): TargetingResult {
        var isTargeted = false

        // set default targeted flag
        if (targ == null || targ.length() == 0) {
            isTargeted = true
        }

        // then check targeted using inclusion rules
        if (targ != null && targ.length() != 0) {
            for (index in 0 until targ.length()) {
                var rule: JSONObject = targ.getJSONObject(index)
                if (rule is JSONObject) {
                    // go through each PAX property listed in this targeting rule
                    val comparison = rule.keys().asSequence().all { it ->
                        val ruleKey = it // this is the PAX property name
                        val ruleValue = rule.get(ruleKey) // this is the required value

                        // rules on remote config person extensions can't be decided here
                        if ((AppContainer.configurationManager as RemoteConfig).personExtensions.contains(ruleKey)) {
                            // Sequence.all is inline, so this return ends the whole evaluation
                            // with Unknown, even if other rules could still decide the result.
                            return TargetingResult.Unknown
                        }

                        // A null from matchesPaxOrNull, meaning undecidable, aborts with Unknown;
                        // otherwise the Boolean feeds all().
                        matchesPaxOrNull(ruleValue, ruleKey, user) ?: return TargetingResult.Unknown
                    }
                    if (comparison) {
                        isTargeted = true
                        break
                    }
                }
            }
        }

        // When no inclusion rule matched, the exceptions are never examined.
        if (!isTargeted) {
            return TargetingResult.NotTargeted
        }

        // now check exceptions
        if (except != null && except.length() != 0) {
            for (index in 0 until except.length()) {
                val rule: JSONObject = except.getJSONObject(index)
                if (rule is JSONObject) {
                    // go through each PAX property listed in this exception rule
                    val comparison = rule.keys().asSequence().all {
                        val ruleKey = it // this is the PAX property name
                        val ruleValue = rule.get(ruleKey) // this is the required value

                        // rules on remote config person extensions can't be decided here
                        if ((AppContainer.configurationManager as RemoteConfig).personExtensions.contains(ruleKey)) {
                            return TargetingResult.Unknown
                        }

                        matchesPaxOrNull(ruleValue, ruleKey, user) ?: return TargetingResult.Unknown
                    }
                    if (comparison) {
                        isTargeted = false
                        break
                    }
                }
            }
        }

        return if (isTargeted) TargetingResult.Targeted else TargetingResult.NotTargeted
    }

    // A Kotlin null rule value never matches. A user without the key, or a type pair not listed,
    // yields null, which callers treat as Unknown. A String rule and a Number user value are
    // compared as strings, so rule "5" matches user 5. Two Numbers use equals, which also checks
    // the boxed type, so rule 5 (Int) does not match user 5.0 (Double). Booleans match only
    // Booleans.
    private fun matchesPaxOrNull(value: Any?, key: String, user: Map<String, Any>): Boolean? {
        return when (value) {
            null -> false
            else -> {
                if (user[key] == null) null else {
                    when (value) {
                        is String -> user[key].let {
                            when (it) {
                                is String -> it == value
                                is Number -> it.toString() == value
                                else -> null
                            }
                        }

                        is Number -> user[key].let {
                            when (it) {
                                is String -> it == value.toString()
                                is Number -> it == value
                                else -> null
                            }
                        }

                        is Boolean -> user[key].let {
                            when (it) {
                                is Boolean -> value == it
                                else -> null
                            }
                        }

                        else -> null
                    }
                }
            }
        }
    }

    companion object {
        private const val PERSON = "person"
        private const val SHOW_INITIALS = "show_initials"
        private const val NOTIFICATIONS = "notifications"
        private const val DYNAMIC_CONTENT_UPDATE_MESSAGE_AGENDA = "dynamic-content-update-message-agenda"
        private const val DYNAMIC_CONTENT_UPDATE_MESSAGE_MENU = "dynamic-content-update-message-menu"

        /**
         * The epoch instant, 0 milliseconds, which startDateTime and endDateTime return when no
         * usable time is stored.
         */
        @JvmStatic
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L)
    }
}
