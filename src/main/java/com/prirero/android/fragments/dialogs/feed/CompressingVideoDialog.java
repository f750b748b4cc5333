/*
 * Displays a dialog inflated from a fixed layout, with a light Material dialog theme and no title
 * bar; because it cannot be cancelled, only code that holds it can dismiss it.
 */
package com.prirero.android.fragments.dialogs.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.jnj.prirero.events.R;

public class CompressingVideoDialog extends DialogFragment {



    public static CompressingVideoDialog newInstance(){
        return new CompressingVideoDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        setCancelable(false);
        // The no-title feature has to be requested before the dialog gets its content view, which
        // happens after onCreateView returns, so it is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v =  inflater.inflate(R.layout.compressing_video_dialog, container, false);

        return v;
    }
}
