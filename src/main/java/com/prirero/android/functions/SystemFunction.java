package com.prirero.android.functions;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.PrireRoUri;
import com.prirero.android.utils.Logger2;

import text.StringTable;

public class SystemFunction extends PrireRoFunction
{

    @Override
    public void execute( final Fragment fragment )
    {
        //get the url we are going to visit

        PrireRoUri resource = getUri();
        //get complete url back

        Uri url = resource.rootUri;
        Intent intent = new Intent( StringTable.get( 271 ), url );
        //check if someone can handle this

        if( intent.resolveActivity( fragment.getActivity().getPackageManager() ) != null )
        {
            fragment.getActivity().startActivityForResult( intent, 27083 );
        }
        else
        {
            Logger2.logWarning( TAG, "No external system app registered for URL: " + getUri().rootUri );
        }
    }
}
