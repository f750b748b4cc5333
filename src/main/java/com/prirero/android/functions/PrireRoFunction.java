/*
 * Base for commands carried by a PrireRoUri. create maps the uri to a handler class through
 * PrireRoFunctionType, instantiates it by reflection and stores the uri; execute then runs the
 * command against a fragment. Subclasses read their arguments through getParameters, which prefers
 * the uri's parsed params map and otherwise parses JSON from its query string. addParams is a
 * static helper that merges extra entries into a command map, nesting them one level deeper for
 * runscript commands.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.utils.JsonMapperProvider;
import com.prirero.android.utils.Logger2;

import app.pool.sync.CategoryEntry;

import text.StringTable;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class PrireRoFunction
{
    /**
     * Set by setUri; create sets it right after instantiation, so a handler built any other way
     * sees null parameters until it is set.
     */
    protected PrireRoUri mUri;

    protected static final String TAG = PrireRoFunction.class.getSimpleName();

    public PrireRoFunction()
    {
    }

    /**
     * Wraps the single entry in a list; the same rules as addParams apply.
     */
    public static Map<String, Object> addParam( Map<String, Object> target, CategoryEntry param )
    {
        //add one parameter
        return addParams( target, Collections.singletonList( param ) );
    }

    /**
     * Mutates and returns target; a null target, or null or empty params, returns target
     * unchanged. Nested maps are cast to HashMap, so a params value of any other Map type throws
     * ClassCastException.
     */
    public static Map<String, Object> addParams( Map<String, Object> target, List<CategoryEntry> params )
    {
        if( target != null && params != null && !params.isEmpty() )
        {
            //add parameters
            boolean isScript = false;

            // The command type is read under a key from the string table; only the value
            // runscript, ignoring case, selects nested mode.
            final String type = StringTable.get( 2710 );

            if( target.get( type ) != null && ((String) target.get( type )).equalsIgnoreCase( "runscript" ) )
            {
                isScript = true;

                // Existing script params keep their contents; only a missing inner params map is
                // created. For a runscript command with no params and entry (a, 1), target gains
                // params = {params: {a: 1}}.
                if( target.get( "params" ) != null )
                {
                    //merge into sub params
                    HashMap<String, Object> existing = (HashMap<String, Object>) ((HashMap<String, Object>) target.get( "params" )).get( "params" );
                    if( existing == null )
                    {
                        //no params
                        ((HashMap<String, Object>) target.get( "params" )).put( "params", new HashMap<String, String>() );
                    }
                }
                else
                {
                    //no params yet, create params with empty sub params
                    HashMap<String, Object> scriptParams = new HashMap<>();
                    scriptParams.put( "params", new HashMap<String, String>() );
                    target.put( "params", scriptParams );
                }
            }
            // Other commands get their entries directly under params, so entry (a, 1) gives params
            // = {a: 1}.
            if( !isScript )
            {
                //add before params
                if( target.get( "params" ) == null )
                {
                    target.put( "params", new HashMap<String, String>() );
                }
            }


            // Entries are added in list order; a later entry replaces an existing value with the
            // same key, and entry.first must be a String.
            for( CategoryEntry entry : params )
            {
                if( isScript )
                {
                    //add to params.params
                    ((HashMap<String, Object>) ((HashMap<String, Object>) target.get( "params" )).get( "params" )).put( (String) entry.first, entry.second );
                }
                else
                {
                    ((HashMap<String, Object>) target.get( "params" )).put( (String) entry.first, entry.second );
                }
            }

        }
        return target;
    }

    /**
     * Never returns null. An unknown uri resolves to UnknownFunction, whose class is
     * EmptyFunction. Any reflection failure, such as a handler without an accessible no-argument
     * constructor, is logged and replaced by a new EmptyFunction, which has no uri.
     */
    public static
    PrireRoFunction create( PrireRoUri command )
    {

        try
        {
            PrireRoFunctionType type = PrireRoFunctionType.fromUri( command );
            PrireRoFunction function = type.handlerClass.newInstance();
            function.setUri( command );
            return function;
        }
        catch( Exception e )
        {
            Logger2.logError( TAG, "Unable to instantiate class from the uri: " + command );
        }

        return new EmptyFunction();
    }

    /**
     * Runs the command in the context of the given fragment; the shown handlers use it to
     * navigate, start activities or load URLs.
     */
    public abstract void execute( Fragment fragment );

    /**
     * Get the parameters of the uri, either from its parsed params or from its JSON query params.
     */
    public
    <T> T getParameters( Class<T> type )
    {
        // Returns null when there is no uri or neither source is set.
        if( mUri != null && (mUri.params != null || mUri.queryParams != null) )
        {
            try
            {
                ObjectMapper mapper = JsonMapperProvider.objectMapper();
                // Parsed params win, and the query string is ignored when both exist. In the query
                // string, a lone % in 50% becomes %25 and decodes back to 50%, while %22 is left
                // alone and decodes to a double quote; URLDecoder also turns + into a space.
                if( mUri.params != null )
                {
                    return mapper.convertValue( mUri.params, type );
                }
                // Escape stray '%' characters that do not start a percent-encoded sequence before decoding
                return mapper.readValue( URLDecoder.decode(mUri.queryParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8"), type );
            }
            catch( Exception e )
            {
                // On any parse failure, a new empty instance is returned instead; for an interface
                // such as Map.class that instantiation throws, so the result is null.
                showWarningLog( "Failed to parse: " + mUri.queryParams + e.getMessage() );
                try
                {
                    return type.newInstance();
                }
                catch( InstantiationException | IllegalAccessException e1 )
                {
                    //do nothing
                }
            }
        }

        return null;
    }

    public void showWarningLog( String msg )
    {
        Timber.w( msg );
    }

    public PrireRoUri getUri()
    {
        return mUri;
    }

    /**
     * Returns the uri's own params map, so a caller's changes are visible through the uri.
     * Otherwise it parses the query string as a Map and returns null when the query string is
     * absent or cannot be parsed.
     */
    public Map<String, Object> getParameters()
    {
        if( mUri != null && mUri.params != null )
        {
            return mUri.params;
        }
        else
        {
            return getParameters( Map.class );
        }
    }

    /**
     * OpenNav and Alert handlers never count as UI-less before-start functions; any other handler
     * counts only when its uri has beforeStart set.
     */
    public boolean isBeforeStartFunctionWithoutUi()
    {
        if( this instanceof OpenNavFunction || this instanceof AlertFunction )
        {
            return false;
        }
        if( mUri != null && mUri.beforeStart )
        {
            return true;
        }
        return false;
    }

    public void setUri( PrireRoUri uri )
    {
        mUri = uri;
    }

    @Override
    public String toString()
    {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    /**
     * Maps uri authorities to handler classes; declaration order matters because fromUri returns
     * the first match.
     */
    public enum PrireRoFunctionType implements Serializable
    {
        Alert( "alert", AlertFunction.class ),
        CloseFullScreen( "closefullscreennav", CloseFullScreenNavFunction.class ),
        CloseLastNav( "closeLastNav", CloseLastNavFunction.class ),
        Eval( "eval", EvalFunction.class ),
        FlushReplications( "flushreplications", FlushReplicationsFunction.class ),
        FlushWebViewsPool( "flushwebviewspool", FlushWebViewsPoolFunction.class ),
        HttpReq( "httpreq", HttpReqFunction.class ),
        NativeCall( "nativecall", NativeCallFunction.class ),
        OpenNav( "opennav", OpenNavFunction.class ),
        PresentNav( "presentnav", PresentNavFunction.class ),

        OpenEventsList( "openeventslist", OpenEventsListFunction.class ),
        OpenAppSettingsFunction( "openappsettings", com.prirero.android.functions.OpenAppSettingsFunction.class ),
        OpenExternalUri( "openexternaluri", OpenExternalUriFunction.class ),
        PlaySound( "playsound", PlaySoundFunction.class ),
        SaveAttach( "saveattach", SaveAttachFunction.class ),
        ShowNav( "shownav", ShowNavFunction.class ),
        SystemFunction( "", com.prirero.android.functions.SystemFunction.class ),
        Vibrate( "vibrate", VibrateFunction.class ),

        AddToCalendarFunction( "nativecalendar", com.prirero.android.functions.AddToCalendarFunction.class ),
        AddContactFunction( "nativeaddressbook", com.prirero.android.functions.AddContactFunction.class ),

        RunScriptFunction( "runscript", com.prirero.android.functions.RunScriptFunction.class ),
        OpenDocumentFunction( "opendocument", com.prirero.android.functions.OpenDocumentFunction.class ),
        ShowSessionAttendanceFunction( "showsessionattendance", com.prirero.android.functions.ShowSessionAttendanceFunction.class ),
        ShowUniversalCaptureFunction( "showUniversalCapture", com.prirero.android.functions.ShowUniversalCaptureFunction.class ),
        ShowLeadDetails( "showLeadDetails", com.prirero.android.functions.ShowLeadDetailsFunction.class ),
        SignalFunction( "signalhandler", com.prirero.android.functions.SignalFunction.class ),
        StepsFunction( "steps", com.prirero.android.functions.StepsFunction.class ),
        PostInAppNotificationFunction( "postnotification", com.prirero.android.functions.PostInAppNotificationFunction.class ),
        ResetNavigation( "resetnavigation", com.prirero.android.functions.ResetNavigationFunction.class ),
        ShowLegalRequirements( "showlegalrequirements", com.prirero.android.functions.ShowLegalRequirementsFunction.class ),
        ShareExternal( "shareexternal", com.prirero.android.functions.ShareExternalFunction.class ),
        Logout( "logout", com.prirero.android.functions.LogoutFunction.class ),
        PictureInPicture("startPictureInPicturePreview", com.prirero.android.functions.PictureInPictureFunction.class),
        ActivateEvent("activateevent", com.prirero.android.functions.ActivateEventFunction.class),

        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
        BlockUser("blockuser", BlockUserFunction.class),
        HideUniversalCapture("hideuniversalcapture", HideUniversalCaptureFunction.class),
        ShowInAppMessage("showinappmessage", ShowInAppMessageFunction.class),
        UnknownFunction( "", EmptyFunction.class );

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType( String stringValue, Class<? extends PrireRoFunction> handlerClass )
        {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        /**
         * A null command or scheme gives UnknownFunction, and any scheme other than prirero
         * (ignoring case) gives SystemFunction whatever the authority. For prirero uris the
         * authority is compared ignoring case, so NATIVECALL matches NativeCall. An empty
         * authority matches SystemFunction before UnknownFunction, since both hold an empty
         * string; a null authority matches nothing and falls through to UnknownFunction.
         */
        public static PrireRoFunctionType fromUri( PrireRoUri command )
        {
            if( command == null || command.scheme == null )
            {
                return UnknownFunction;
            }

            if( !command.scheme.equalsIgnoreCase( "prirero" ) )
            {
                return SystemFunction;
            }

            String stringValue = command.authority;
            for( PrireRoFunctionType enumValue : values() )
            {
                if( enumValue.getStringValue().equalsIgnoreCase( stringValue ) )
                {
                    return enumValue;
                }
            }

            return UnknownFunction;
        }

        public String getStringValue()
        {
            return stringValue;
        }
    }
}
