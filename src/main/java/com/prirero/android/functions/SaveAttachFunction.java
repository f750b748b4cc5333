/*
 * Fetches a JSON document from a URL, overlays templated fields on it and writes it back with PUT.
 * It then uploads a local file as an attachment to the new revision, and finally runs the
 * follow-up command uris listed for success or failure. The network work runs in a BackgroundTask.
 * A single RenderValues instance is shared by all steps; it collects the GET response's status,
 * headers and body, plus any error message, so later header, field and target templates can refer
 * to them.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.utils.JsonMapperProvider;
import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import tasks.BackgroundTask;

import app.services.AppContainer;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.i18n.TemplateRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class SaveAttachFunction extends PrireRoFunction
{
    protected static final String TAG = StringTable.get( 46 );
    protected static final PrireRoApplication mApp = PrireRoApplication.instance;

    @Override
    public void execute( final Fragment fragment )
    {
        Timber.d("[Couch removal] - execute");
        final RenderValues rv = new RenderValues();

        final Map<String, Object> params = getParameters();
        // The parameters must be present, with a url and an attach map holding name and filepath;
        // headers, body and on are optional. The url is rendered here, before the task starts,
        // while rv is still empty.
        final String url = TemplateRenderer.renderTemplate(rv, (String) params.get( "url" ));
        final Map<String, String> reqHeaders = (Map<String, String>) params.get( "headers" );
        final Map<String, String> doc = (Map<String, String>) params.get( "body" );
        final Map<String, String> attach = (Map<String, String>) params.get( "attach" );
        final List<Map<String, String>> events = (List<Map<String, String>>) params.get( "on" );

        BackgroundTask task = new BackgroundTask()
        {
            @Override
            public void doInBackground() throws Exception
            {
                final ObjectMapper objectMapper = JsonMapperProvider.objectMapper();

                //get remote stuff to make into doc,
                //headers are used to get attachment later

                final OkHttpClient client = AppContainer.okHttpClientProvider();

                Map<String, String> header = new HashMap<>();

                final Headers.Builder okHeaders = new Headers.Builder();
                if( reqHeaders != null )
                {
                    for( Map.Entry<String, String> entry : reqHeaders.entrySet() )
                    {
                        String key = TemplateRenderer.renderTemplate(rv, entry.getKey());
                        String value = TemplateRenderer.renderTemplate(rv, entry.getValue());
                        header.put( key, value );
                        okHeaders.add( key, value );
                    }
                }

                // The same header set, including the one added below, is reused for all three
                // requests.
                URL remoteUrl = new URL( url );
                //add couch headers
                okHeaders.add( StringTable.get( 6738 ), "application/json" );
                final Request getReq = new Request.Builder()
                                           .url( remoteUrl )
                                           .headers( okHeaders.build() )
                                           .get()
                                           .build();
                // Runs synchronously on the background thread, and the whole body is read into a
                // string.
                final Response getResp = client.newCall( getReq ).execute();

                String contents = getResp.body().string();
                int code = getResp.code();
                Map<String, Object> jsonObject = new HashMap<>();
                Map<String, String> respHeaders = new HashMap<>();

                for( String name : getResp.headers().names() )
                {
                    respHeaders.put( name, getResp.header( name ) );
                }

                rv.put( "status_code", code );
                rv.put( "localized_status_code", getResp.message() );
                rv.put( "headers", respHeaders );
                rv.put( "body", contents );

                // A 2xx or 3xx body is parsed as the base document. Otherwise the body is stored
                // in rv as error and the document starts empty, so the PUT below still runs with
                // only the templated fields.
                if( code >= 200 && code < 400 )
                {
                    jsonObject = objectMapper.readValue( contents, Map.class );
                }
                else
                {
                    rv.put( "error", contents );
                }

                // Body fields are rendered after rv holds the response, so their templates can use
                // status_code, headers or body; they replace same-named fields in the fetched
                // document.
                if( doc != null )
                {
                    for( Map.Entry<String, String> entry : doc.entrySet() )
                    {
                        String key = TemplateRenderer.renderTemplate(rv, entry.getKey());
                        String val = TemplateRenderer.renderTemplate(rv, entry.getValue());
                        jsonObject.put( key, val );
                    }
                }

                //need to get the revision before can update
                final String docJson = objectMapper.writeValueAsString( jsonObject );
                final Request putReq = new Request.Builder()
                                           .url( url )
                                           .headers( okHeaders.build() )
                                           .put( RequestBody.create( MediaType.parse( "application/json" ), docJson ) )
                                           .build();

                final Response putResp = client.newCall( putReq ).execute();
                int putCode = putResp.code();
                // A status outside 200 to 399 closes the response and aborts with an exception
                // naming the code and the url.
                if( putCode < 200 || putCode >= 400 )
                {
                    putResp.close();
                    throw new Exception( "Failed to PUT doc: " + putCode + ", remote url: " + remoteUrl );
                }
                Map<String, Object> putJson = objectMapper.readValue( putResp.body().byteStream(), Map.class );

                // The reply must contain a boolean ok; false aborts, and a missing ok throws while
                // unboxing. Its rev names the revision the attachment is added to.
                if( false == (Boolean) putJson.get( "ok" ) )
                {
                    throw new Exception( "Server replied non-ok status" );
                }
                //get the new revision
                String rev = (String) putJson.get( "rev" );

                //now do the attachment
                String attachUrl = url + "/" + attach.get( "name" ) + "?rev=" + rev;

                // The attachment goes to url/name?rev=rev, for example .../photo.jpg?rev=2-x for
                // name photo.jpg and rev 2-x. The file at filepath is sent as image/jpeg whatever
                // its contents.
                final String attachJson = attach.get( "filepath" );
                final Request attachPutReq = new Request.Builder()
                                                 .url( attachUrl )
                                                 .headers( okHeaders.build() )
                                                 .put( RequestBody.create( MediaType.parse( "image/jpeg" ), new File( attachJson ) ) )
                                                 .build();
                final Response attachPutResp = client.newCall( attachPutReq ).execute();
                // The response is closed before its code is checked; the code stays readable on
                // the closed response.
                attachPutResp.close();
                if( attachPutResp.code() < 200 || attachPutResp.code() >= 400 )
                {
                    throw new Exception( "Failed to PUT attachment: " + attachPutResp.code() + ", remote url: " + attachUrl );
                }
            }

            // Runs every entry of on whose event equals the given name (ignoring case), in list
            // order. Each target is rendered against rv, parsed as a uri and executed with the
            // same fragment; without an on list, nothing runs.
            public void executeEvents( String event )
            {
                if( events == null )
                {
                    return;
                }
                for( Map<String, String> e : events )
                {
                    String type = e.get( "event" );
                    if( type != null && type.equalsIgnoreCase( event ) )
                    {
                        PrireRoUri fn = PrireRoUri.parse(TemplateRenderer.renderTemplate(rv, e.get( "target" )) );
                        fn.toFunction().execute( fragment );
                    }
                }
            }

            @Override
            public void onError( Throwable e )
            {
                synchronized( Logger2.class )
                {
                    Timber.tag( TAG ).w( e, "Unable to save attachment" );
                }
                // The message is stored under error before the failure targets are rendered,
                // replacing any error body stored after the GET.
                rv.put( "error", e.getMessage() );
                executeEvents( "failure" );
            }

            @Override
            public void onSuccess()
            {
                // Success targets can refer to the GET response values held in rv.
                executeEvents( "success" );
            }
        };
        task.execute();
    }
}
