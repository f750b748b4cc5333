/*
 * Plays the default notification sound and stops it after two seconds. execute starts the ringtone
 * and posts a delayed empty message to a Handler, whose handleMessage stops the ringtone if it is
 * still playing. Any failure during setup, such as getRingtone returning null, is logged verbosely
 * and ignored.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.utils.Logger2;

import text.StringTable;

class PlaySoundFunction extends PrireRoFunction
{
    protected Ringtone mRingtone;
    protected Handler mHandler;
    protected Uri mNotification = RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION );

    public PlaySoundFunction()
    {
    }

    @Override
    public void execute( Fragment fragment )
    {
        try
        {
            // The no-argument Handler binds to the calling thread's Looper, so execute must run on
            // a thread that has one; the stop message is then handled on that same thread.
            mHandler = new Handler()
            {
                @Override
                public void handleMessage( Message msg )
                {
                    //turn off ringing sound
                    if( mRingtone != null && mRingtone.isPlaying() )
                    {
                        mRingtone.stop();
                    }
                }
            };

            mRingtone = RingtoneManager.getRingtone( PrireRoApplication.instance, mNotification );
            mRingtone.play();
            mHandler.sendEmptyMessageDelayed( 0, 2000 );
        }
        catch( Exception e )
        {
            Logger2.logVerbose( StringTable.get( 7572 ), "Unable to play sound notification!" );
        }
    }
}
