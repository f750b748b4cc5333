/*
 * Vibrates the device for one second through the system service looked up by a name from the
 * string table. Any failure, including a missing service, is logged instead of thrown.
 */
package com.prirero.android.functions;

import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.utils.Logger2;

import text.StringTable;

class VibrateFunction extends PrireRoFunction
{
    protected static final String TAG = VibrateFunction.class.getSimpleName();

    public VibrateFunction()
    {
    }

    @Override
    public void execute( Fragment fragment )
    {
        try
        {
            final Vibrator vibrator = (Vibrator) PrireRoApplication.instance.getSystemService( StringTable.get( 4254 ) );
            vibrator.vibrate( 1000 );
        }
        catch( Exception e )
        {
            Logger2.logErrorWithThrowable( TAG, "Unable to perform action!", e );
        }
    }
}
