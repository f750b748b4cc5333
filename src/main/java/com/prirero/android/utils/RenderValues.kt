/*
 * Builds the value map that templates read: each constructor copies an optional source map and
 * then runs populate, which, only while an active event exists, copies the shared globals and adds
 * event URLs and database names, device and platform flags, app values, helper objects and a
 * self-reference. The overriding get refreshes timestamp and orientation entries on every lookup.
 * Globals reach a map only if registerEventSettings or registerGlobal ran before it was populated.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.text.TextUtils
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppManifest
import app.i18n.AndroidUtils
import app.i18n.NetworkUtils
import device.DeviceIdentity
import ef.aa_2
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject
import app.services.AppContainer
import timber.log.Timber
import java.io.Serializable
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern

open class RenderValues : LinkedHashMap<String, Any?>, Serializable {
    constructor() : super() {
        populate()
    }

    /**
     * Source entries go in first, so populate overwrites any key it also sets and leaves the rest;
     * a null source acts like the no-argument constructor. Kotlin runs the property initializers
     * below before this body, so the helpers exist when populate runs.
     */
    constructor(source: Map<String, Any?>?) : super() {
        if (source != null) {
            putAll(source)
        }
        populate()
    }

    fun populate() {
        // Returning early leaves only the source entries; no globals or helpers are added, though
        // get still adds its four refreshed keys on the first lookup.
        if (!AppContainer.domainManagerProvider().hasActiveEvent()) {
            Timber.e("RenderValues is trying to initialize with a NULL active event!")
            return
        }

        val prireRoEvent = AppContainer.domainManagerProvider().getActiveEvent()
        val application = app
        val orientation = application.applicationContext.resources.configuration.orientation
        val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
        val now = System.currentTimeMillis() / 1000L
        val device = if (application.isTablet) "ipad" else "iphone"
        val deviceorientation =
            if (portrait) "portrait" else "landscape"
        val eid = prireRoEvent.eid

        var systemlang = java.util.Locale.getDefault().language
        val eventUrl = prireRoEvent.nodeUrl
        val nodeApiUrl = prireRoEvent.nodeApiUrl
        val nodeUrl = prireRoEvent.nodeUrl
        val nodeHandlerUrl = prireRoEvent.nodeUrl
        val remotedb = prireRoEvent.nodeUrl
        val remotecouchdburl = prireRoEvent.nodeUrl
        // Most node entries are the plain nodeUrl; only the two main-database URLs append a path,
        // e.g. nodeUrl "N" and eid 42 give "N/dbnode-ev-42" and "N/dbnode-evinq-42".
        val remotemaindb = prireRoEvent.nodeUrl + "/dbnode-ev-" + prireRoEvent.eid
        val remotemaindbincoming = prireRoEvent.nodeUrl +
            "/dbnode-" + "evinq-" + prireRoEvent.eid
        val apiurl = ApiUrls.eventUrl(prireRoEvent)?.toString()
        // A bare name without nodeUrl and with the "dbdev-" prefix, e.g. eid 42 gives
        // "dbdev-evinq-42".
        val nodedbevinq = "dbdev-" + "evinq-" + prireRoEvent.eid

        // Falling back to a sane default when the system language is unknown.
        if (TextUtils.isEmpty(systemlang)) {
            systemlang = "en"
        }

        // sets global values
        putAll(globalValues)

        // The online state is checked once and cached in NetworkUtils, so later instances reuse
        // that first result unless something else resets it.
        if (NetworkUtils.online == null) {
            NetworkUtils.online = NetworkUtils.checkOnline()
        }
        put("online", NetworkUtils.online!!)
        // These puts run after putAll(globalValues), so a global registered under the same key,
        // such as "eid", is overwritten in this map.
        put("appeid", eid)
        put("app_build_date", "2025-09-13T01:20:57Z")
        put("app_branch", "master")
        put("app_manifest", AppManifest(application).manifestMap)
        put("app_theme", "jnj")
        put("app_version", "2.39.1+1")
        put("currenttimestamp", now.toString())
        put("daymonthtime", dayMonthTime)
        put("daystartts", daystartts)
        put("datefmt", datefmt)
        put("device_id", DeviceIdentity.deviceId())
        put("deviceorientation", deviceorientation)
        put("devicetype", device)
        put("donotrender", doNotRender)
        put("eid", eid)
        put("empty", empty)
        put("equals_to", equalsTo)
        put("eval", eval)
        // Read from the shared globals, so it is null unless "default_db" was registered, for
        // example through registerEventSettings, before this populate.
        put("event_db", globalValues["default_db"]) // The name of the remote db
        put("greater_than", greaterThan)
        put("greater_than_or_equal_to", greaterThanOrEqualTo)
        // Platform flags are fixed except isphone and istablet, which always hold opposite values
        // derived from isTablet.
        put("isandroid", true)
        put("isios", false)
        put("isipad", false)
        put("isiphone", false)
        put("isipod", false)
        put("isphone", !application.isTablet)
        put("ispod", true)
        put("issod", false)
        put("istablet", application.isTablet)
        put("jsonboolean", jsonBoolean)
        put("jsonescape", jsonEscape)
        put("jsonunescape", jsonUnescape)
        put("less_than", lessThan)
        put("less_than_or_equal_to", lessThanOrEqualTo)
        put("monthdayyear", monthDayYear)
        put("nodeapievurl", apiurl)
        put("nodeapiurl", nodeApiUrl)
        put("nodedbev", eventUrl)
        put("nodedbevinq", nodedbevinq)
        put("nodedbevurl", remotedb)
        put("nodehandlerurl", nodeHandlerUrl)
        put("nodeurl", nodeUrl)
        put("notempty", notEmpty)
        put("remote_db_url", remotecouchdburl)
        put("remote_main_db_url", remotemaindb)
        put("remote_main_incoming_db_url", remotemaindbincoming)
        put("remote_node_host", remotedb)
        put("removelastcharacter", removeLastCharacter)
        put("shorttime", shortTime)
        put("screen_size", application.screenSize)
        // Computed once and cached on the application as height and width string resources joined
        // by "_", e.g. "640" and "360" give "640_360"; the cast below relies on this block.
        if (application.screenAspectType == null) {
            application.screenAspectType =
                (application.resources.getString(R.string.screen_height) + "_"
                    + application.resources.getString(R.string.screen_width))
        }
        put("screen_aspect_type", application.screenAspectType as String)
        put("systemlang", systemlang)
        put("todevicets", toDeviceTs)
        put("toeventts", toEventTs)
        put("tojson", toJson)
        put("tr", tr)
        put("trdata", trData)
        put("trinline", trInline)
        put("trstatic", trStatic)
        put("urlunescape", urlUnescape)
        put("urlescape", urlEscape)
        put("weekdaydaymonth", weekdayDayMonth)

        // for subtemplates
        put("prirero", this)
    }

    /**
     * Every lookup rewrites these four keys, including lookups made through the "prirero"
     * self-reference. Rewriting an existing key keeps its insertion position; "ts" and "unixtime"
     * are appended on the first read.
     */
    final override fun get(key: String): Any? {
        // Ensure that we return always up to date value for these
        this["currenttimestamp"] = (System.currentTimeMillis() / 1000L).toString()
        this["ts"] = (System.currentTimeMillis() / 1000L).toString()
        this["unixtime"] = (System.currentTimeMillis() / 1000L).toString()
        // Orientation is reread from the current configuration, so a rotation after populate shows
        // up. These writes go through put, not get, so they do not recurse.
        this["deviceorientation"] =
            if (app.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"

        return super.get(key)
    }

    /**
     * Resolves [defaultValue] (a key, dotted for nested hashes) in the translation hash [obj].
     */
    @Suppress("UNCHECKED_CAST")
    fun translate(
        defaultValue: String?,
        obj: Any?,
    ): String {
        if (obj is String) {
            return obj
        } else if (obj is Map<*, *>) {
            if (defaultValue == null) {
                return ""
            }

            var translation: Any?
            if (defaultValue.contains(".")) {
                // Handle subkeys with dot
                val parts = defaultValue.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // The walk starts on a copy and descends one level per dot-separated part, e.g.
                // "a.b" on {a={b=x}} gives "x"; a missing part yields null, and a non-map value
                // before the last part fails the cast.
                translation = HashMap<Any?, Any?>(obj)
                for (part in parts) {
                    if (translation == null) {
                        break
                    }
                    translation = (translation as Map<*, *>)[part]
                }
            } else {
                // Handle without subkeys
                translation = obj[defaultValue]
            }

            if (translation == null) {
                // A missing key throws instead of falling back to the key text.
                throw IllegalStateException("Translation hash misses required key")
            } else if (translation is Map<*, *>) {
                // A map value is resolved by the translator with its second argument false; a null
                // result becomes an empty string.
                val translationString = translator.getTranslationForLanguages(
                    translation as Map<String, Any?>, false,
                )
                return translationString ?: ""
            } else if (translation is String) {
                return translation
            }
        }
        // Any other obj type, or a found value that is neither map nor string (such as a number),
        // gives an empty string.
        return ""
    }

    // Replaces \uXXXX escape sequences by the characters they stand for
    fun unescapeUnicode(obj: String): String {
        var str = obj

        // Matches a backslash, "u" and exactly four hex digits; shorter sequences stay as they
        // are.
        val p = Pattern.compile("\\\\u([0-9A-Fa-f]{4})")
        val m = p.matcher(str)
        while (m.find()) {
            str =
                str.replace(
                    Regex("\\" + m.group(0)),
                    Regex.escapeReplacement(Character.toString((m.group(1)!!.toInt(16)).toChar())),
                )
        }

        return str
    }

    // TEMPLATE HELPERS
    @Transient
    private val urlEscape = TemplateFunction(this, 13)

    @Transient
    private val urlUnescape = TemplateFunction(this, 14)

    @Transient
    private val toJson = TemplateFunction(this, 19)

    @Transient
    private val trInline = TemplateFunction(this, 11)

    @Transient
    private val toEventTs = TemplateFunction(this, 8)

    @Transient
    private val toDeviceTs = TemplateFunction(this, 7)

    // Translator method
    @Transient
    private val tr = TemplateFunction(this, 9)

    // Translator method
    @Transient
    private val trStatic = TemplateFunction(this, 12)

    // Translator method that needs special handling of default value in some cases
    @Transient
    private val trData = TemplateFunction(this, 10)

    @Transient
    private val doNotRender = TemplateFunction(this, 17)

    @Transient
    private val shortTime = TemplateFunction(this, 6)

    // Formats a timestamp as day and time
    @Transient
    private val dayMonthTime = TemplateFunction(this, 21)

    // Formats a timestamp as e.g. "Sat, Oct 1"
    @Transient
    private val weekdayDayMonth = TemplateFunction(this, 15)

    @Transient
    private val monthDayYear = TemplateFunction(this, 4)

    // Escapes a value for use inside a JSON string literal
    @Transient
    private val jsonEscape = TemplateFunction(this, 0)

    @Transient
    private val jsonUnescape = TemplateFunction(this, 1)

    // Checks if given value is null or evaluates to false(string)
    @Transient
    private val jsonBoolean = TemplateFunction(this, 27)

    @Transient
    private val removeLastCharacter = TemplateFunction(this, 18)

    @Transient
    private val empty = TemplateFunction(this, 22)

    @Transient
    private val notEmpty = TemplateFunction(this, 5)

    @Transient
    private val eval = TemplateFunction(this, 24)

    @Transient
    private val equalsTo = TemplateFunction(this, 23)

    @Transient
    private val lessThan = TemplateFunction(this, 2)

    @Transient
    private val lessThanOrEqualTo = TemplateFunction(this, 3)

    @Transient
    private val greaterThan = TemplateFunction(this, 25)

    @Transient
    private val greaterThanOrEqualTo = TemplateFunction(this, 26)

    @Transient
    private val datefmt = TemplateFunction(this, 16)

    // Start of the current day
    @Transient
    private val daystartts = TemplateFunction(this, 20)

    companion object {
        private const val serialVersionUID = -274697925882625490L
        // Built once at class load from the app locale, then stripped of year fields: the first
        // alternative removes a leading year with its separators, the second a year with the
        // character before it, e.g. "M/d/yy" becomes "M/d" and "yyyy-MM-dd" becomes "MM-dd".
        @JvmField val datePattern: String = DateTimeFormat.patternForStyle(aa_2.a(7126), AndroidUtils.locale())
            .replace(Regex("^y+[^A-Za-z']*|.y+"), "")
        @JvmField val translator = AppContainer.userSessionServiceProvider()

        // Shared by every instance and synchronized per call; populate copies the entries present
        // at that moment, so later registrations do not reach existing maps.
        private val globalValues: MutableMap<String, Any?> =
            Collections.synchronizedMap(
                HashMap<String, Any?>(),
            )

        // Read once at class load, so PrireRoApplication.instance must be set before RenderValues
        // is first used.
        private val app: PrireRoApplication = PrireRoApplication.instance

        val resourceCache = HashMap<Any?, Any?>()

        /**
         * registers event settings to the global values
         */
        fun registerEventSettings(prireRoEvent: PrireRoEvent) {
            // Overwrites five globals, reading the IP address at call time; nodeUrl is stored
            // under both cloudinstanceurl and couchbase_url.
            registerGlobal(NetworkUtils.ipAddress(), "ip_address")
            registerGlobal(prireRoEvent.nodeUrl, "cloudinstanceurl")
            registerGlobal(prireRoEvent.remoteDbName, "default_db")
            registerGlobal(prireRoEvent.nodeUrl, "couchbase_url")
            registerGlobal(prireRoEvent.eventSettings, "settings")
        }

        fun registerGlobal(
            value: Any?,
            key: String,
        ) {
            // A repeated key replaces the old value, and null is stored as an entry rather than
            // removing the key.
            globalValues[key] = value
        }
    }
}
