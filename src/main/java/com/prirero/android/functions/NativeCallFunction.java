/*
 * Answers named native calls from web content. execute reads the uri parameters and picks a branch
 * by the "name" value, ignoring case. Each branch gathers the requested value from app singletons,
 * device APIs or templates and hands it to invokeJsCallback. invokeJsCallback checks the callback
 * name against a dotted-identifier pattern. It then builds a javascript: URL that calls that
 * function with the value, either as raw JSON or as a quoted string. It loads the URL on the
 * fragment when the fragment is a UrlLoadingTarget. Results reach the page only through that URL;
 * execute returns nothing.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.fragments.UrlLoadingTarget;
import com.prirero.android.helpers.ContentHelper;
import com.prirero.android.models.AppManifest;
import com.prirero.android.utils.JsonMapperProvider;
import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import app.services.AppContainer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.i18n.AndroidUtils;
import app.i18n.TemplateRenderer;
import app.i18n.TranslationProvider;

import device.DeviceIdentity;

import org.joda.time.DateTimeZone;

class NativeCallFunction extends PrireRoFunction
{
    private static final String TAG = StringTable.get( 2772 );

    /**
     * Application singleton captured when the class loads; the app_manifest branch builds its
     * manifest from it.
     */
    protected static final PrireRoApplication mApp = PrireRoApplication.instance;
    /**
     * Shared Jackson mapper that turns results into JSON, which is then passed unquoted to the
     * JavaScript function.
     */
    protected static final ObjectMapper mMapper = JsonMapperProvider.objectMapper();

    // A callback is a JavaScript function reference such as "fn" or "obj.fn"
    private static final Pattern CALLBACK_NAME_PATTERN = Pattern.compile( "[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*" );

    public NativeCallFunction(){}

    @Override
    public void execute( Fragment fragment )
    {
        // Without parameters there is no name to dispatch on, so no reply is sent.
        Map<String, Object> params = getParameters();
        if( params == null )
        {
            return;
        }

        // Fragments that cannot load URLs give null here; the branches still run, but
        // invokeJsCallback then only logs the URL it builds.
        UrlLoadingTarget fragmentTarget = fragment instanceof UrlLoadingTarget ? (UrlLoadingTarget) fragment : null;
        // Read once and shared by the branches; it may be null or empty, which invokeJsCallback
        // treats as "no reply".
        String callback = (String) params.get( "callback" );
        if( params.containsKey( "name" ) )
        {
            final String name = (String) params.get( "name" );

            // Two aliases for one call. The active event's user is serialized to JSON and sent
            // unquoted to a JavaScript function named after the call itself, for example
            // activatedperson, rather than to the callback parameter. A serialization failure is
            // logged and no reply is sent.
            if( "activatedperson".equalsIgnoreCase( name ) || "actpax".equalsIgnoreCase( name ) )
            {
                try
                {
                    invokeJsCallback( fragmentTarget, name, mMapper.writeValueAsString( AppContainer.domainManagerProvider()
                                                                                                    .getActiveEvent()
                                                                                                    .getUser() ), false );
                }
                catch( Exception e )
                {
                    Logger2.logError( TAG, "Unable to write activated person" );
                }
            }
            else if( "logger".equalsIgnoreCase( name ) )
            {
                // Only logs the msg parameter; no reply is sent even when a callback is given.
                Logger2.logVerbose( TAG, "[Native Log] " + params.get( "msg" ) );
            }
            else if( "eid".equalsIgnoreCase( name ) )
            {
                // The event id goes out as a quoted string; with no callback, the active event is
                // not looked up at all.
                if( !TextUtils.isEmpty( callback ) )
                {
                    String eid = AppContainer.domainManagerProvider().getActiveEvent().getEid();
                    invokeJsCallback( fragmentTarget, callback, eid, true );
                }
            }
            else if( "i18n".equalsIgnoreCase( name ) )
            {
                // Builds a JSON object with the device locale, its country code, the language code
                // under two keys, and the translations from the user session service. It is passed
                // unquoted; for locale en_US the first two entries are "en_US" and "US".
                final Locale locale = AndroidUtils.locale();

                final Map<String, Object> result = new HashMap<>();
                final TranslationProvider translationProvider = AppContainer.userSessionServiceProvider();
                result.put( "current_locale", locale.toString() );
                result.put( "current_locale_country_code", locale.getCountry() );
                result.put( "current_locale_language_code", AndroidUtils.languageCode() );
                result.put( "system_language_code", AndroidUtils.languageCode() );
                result.put( "i18n", translationProvider.get() );

                final ObjectMapper mapper = JsonMapperProvider.objectMapper();
                try
                {
                    String json = mapper.writeValueAsString( result );
                    invokeJsCallback( fragmentTarget, callback, json, false );
                }
                catch( Exception e )
                {
                    Logger2.logErrorWithThrowable( TAG, "Unable to execute callback!", e );
                }
            }
            else if( "manifest".equalsIgnoreCase( name ) )
            {
                try
                {
                    // Like activatedperson, the event manifest is sent as unquoted JSON to a
                    // function named "manifest", not to the callback parameter.
                    invokeJsCallback( fragmentTarget, name,
                            mMapper.writeValueAsString( AppContainer.domainManagerProvider().getActiveEvent().getManifest() ),
                            false );
                }
                catch( Exception e )
                {
                    Logger2.logError( TAG, "Unable to write the event manifest" );
                }
            }
            else if( "app_manifest".equalsIgnoreCase( name ) )
            {
                try
                {
                    // A new AppManifest is built from the application on every call, so the reply
                    // reflects the current app state.
                    invokeJsCallback( fragmentTarget, name,
                            mMapper.writeValueAsString( new AppManifest( mApp ).getManifestMap() ), false );
                }
                catch( Exception e )
                {
                    Logger2.logError( TAG, "Unable to write the application manifest" );
                }
            }
            else if( "todevicets".equalsIgnoreCase( name ) )
            {
                // Timestamps are localized by wrapping each one in todevicets template tags and
                // rendering it with fresh RenderValues.
                RenderValues rv = new RenderValues();
                Object obj = params.get( "ts" );

                String value = null;

                // A list yields a JSON array of localized strings, one per input in the same
                // order; if serialization fails, the method returns without replying.
                if( obj instanceof List )
                {
                    //has returned a list of timestamps !
                    LinkedList<String> localizedList = new LinkedList<>();
                    List<String> ts = (List<String>) obj;
                    for( String t : ts )
                    {
                        localizedList.add( TemplateRenderer.renderTemplate( rv, "{{todevicets}}" + t + "{{/todevicets}}" ) );
                    }

                    //convert to JSON
                    try
                    {
                        value = JsonMapperProvider.objectMapper().writeValueAsString( localizedList );
                    }
                    catch( Exception e )
                    {
                        return;
                    }

                }
                else
                {
                    // Any other value, including null, is concatenated as text, so a missing ts
                    // puts the text null between the tags.
                    value = TemplateRenderer.renderTemplate( rv, "{{todevicets}}" + obj + "{{/todevicets}}" );
                }
                // Sent as a quoted string even when it holds the JSON array, so the page receives
                // the array as text and must parse it.
                invokeJsCallback( fragmentTarget, callback, value, true );
            }
            else if( "tzoffsetsecs".equalsIgnoreCase( name ) )
            {
                // Check that requester passed callback, otherwise it seems
                // like an error and we have nothing to callback to.
                if( !params.containsKey( "callback" ) )
                {
                    return;
                }

                // Replies with the offset of event time relative to device time, in seconds. The
                // event zone's offset (or the device zone's when the event has none) minus the
                // device zone's offset. With the event at UTC+2 (7200 s) and the device at UTC (0
                // s), the reply is 7200; without an event zone, both terms come from the device
                // zone, giving 0.
                DateTimeZone eventTimeZone = AppContainer.domainManagerProvider().getActiveEvent().getTimeZone();
                long now = System.currentTimeMillis();
                int tzOffsetMillis = eventTimeZone != null ? eventTimeZone.getOffset( now ) : ContentHelper.getDeviceTimeZone().getOffset( now );
                // Integer division truncates each millisecond offset toward zero before the
                // subtraction.
                long tzOffsetSeconds = tzOffsetMillis / 1000;
                long deviceTzOffsetMillis = ContentHelper.getDeviceTimeZone().getOffset( System.currentTimeMillis() );
                long deviceTzOffsetSeconds = deviceTzOffsetMillis / 1000;
                long tzOffset = tzOffsetSeconds - deviceTzOffsetSeconds;
                invokeJsCallback( fragmentTarget, callback, String.valueOf( tzOffset ), true );
            }
            else if( "udid".equalsIgnoreCase( name ) )
            {
                // Retrieve the unique device Id
                String uuid = DeviceIdentity.deviceId();
                invokeJsCallback( fragmentTarget, callback, uuid, true );
            }
            else if( "mac".equalsIgnoreCase( name ) )
            {
                // Retrieve the MAC address
                String macAddress = "";
                // When Wi-Fi is off, or the reported address is null, an empty string is sent;
                // otherwise the colons are removed, leaving only the hex digits.
                WifiManager wifiMan = (WifiManager) PrireRoApplication.instance.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
                if( wifiMan.isWifiEnabled() )
                {
                    WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                    macAddress = wifiInfo.getMacAddress();
                }
                if( macAddress != null )
                {
                    macAddress = macAddress.replace( ":", "" );
                }
                else
                {
                    macAddress = "";
                }
                invokeJsCallback( fragmentTarget, callback, macAddress, true );
            }
            else if( "appversion".equalsIgnoreCase( name ) )
            {
                // Retrieve the app version
                String version = "2.39.1+1";
                invokeJsCallback( fragmentTarget, callback, version, true );
            }
            else if( "os".equalsIgnoreCase( name ) )
            {
                // Retrieve the current OS
                String os = "Android";
                invokeJsCallback( fragmentTarget, callback, os, true );
            }
            else if( "osVersion".equalsIgnoreCase( name ) )
            {
                // Retrieve the current OS Version
                String version = String.valueOf( android.os.Build.VERSION.SDK_INT );
                // The SDK integer is sent as text, not the release name.
                invokeJsCallback( fragmentTarget, callback, version, true );
            }
            else if( "platform".equalsIgnoreCase( name ) )
            {
                //model install name
                String platform = AndroidUtils.deviceName();
                invokeJsCallback( fragmentTarget, callback, platform, true );
            }
            else if( "platformCode".equalsIgnoreCase( name ) )
            {
                // Retrieve the current platform code
                String platform = android.os.Build.DEVICE;
                // Build.DEVICE is the device's industrial code name, distinct from the name sent
                // for the platform call.
                invokeJsCallback( fragmentTarget, callback, platform, true );
            }
            else if( "nav_id".equalsIgnoreCase( name ) )
            {
                // Retrieve the navigation unique id
                invokeJsCallback( fragmentTarget, callback, "", true );
            }
            else
            {
                // Unsupported native call
                if( params.containsKey( "callback" ) )
                {
                    // Unknown names get the string error as their reply only when a callback key
                    // is present; the warning below is logged either way.
                    invokeJsCallback( fragmentTarget, callback, "error", true );
                }

                Logger2.logWarning( TAG, "No support for native call: " + name );
            }
        }
    }

    /**
     * Turns a value into a javascript: URL that calls the named function. asStringOnly chooses
     * between a quoted string argument and raw source inserted as is.
     */
    public void invokeJsCallback( UrlLoadingTarget urlLoader, String callback, String value, boolean asStringOnly )
    {
        // A null or empty callback ends here without logging.
        if( TextUtils.isEmpty( callback ) )
        {
            return;
        }

        // Only plain or dotted identifiers pass, such as cb or app.cb; something like alert(1)
        // fails the full match and is logged and dropped.
        if( !CALLBACK_NAME_PATTERN.matcher( callback ).matches() )
        {
            Logger2.logWarning( TAG, "Invalid callback name for native call: " + callback );
            return;
        }

        final StringBuilder builder = new StringBuilder();
        builder.append( "javascript:" );
        builder.append( callback );
        // Raw mode inserts value as JavaScript source, so it must already be valid JSON or code:
        // callback cb with {"a":1} yields javascript:cb({"a":1}).
        if( !asStringOnly )
        {
            builder.append( '(' ).append( value ).append( ')' );
        }
        else
        {
            // Escape the value so it cannot break out of the JavaScript string literal
            String escaped = value != null ? value.replace( "\\", "\\\\" ).replace( "'", "\\'" ) : null;
            // Backslashes are doubled before quotes are escaped, so the added escapes are not
            // doubled again: it's becomes javascript:cb('it\'s'). A null value appends the text
            // null, giving cb('null').
            builder.append( "('" ).append( escaped ).append( "')" );
        }

        String url = builder.toString();
        Logger2.logVerbose( TAG, "invoking callback: " + url );

        // Without a target, the URL is only logged.
        if( urlLoader != null )
        {
            urlLoader.loadUrlOnTarget( url );
        }
    }

    public void setActivatedPerson( String value )
    {
    }
}
