/*
 * Turns scanned data into an activation step for subclasses. runScanEvents sorts the scanned
 * string into an invitation link, an app-scheme activation link or a web URL, extracts a code, and
 * hands the result to one of two abstract callbacks that subclasses implement. onCreateView
 * inflates the activation layout and wraps it in a ScanFragmentView, while onResume and setNavMenu
 * show the action bar and give it a title when the activity has one. getCodeFromUrl reads the code
 * parameter from a URL's query string.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.ScanFragmentView;
import com.prirero.android.utils.Logger2;

import app.i18n.LocalizedStrings;

import text.StringTable;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

abstract public class ActivateScanFragment extends ScanNavFragment {

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        hasToolbar = false;
        View rootView = inflateFragmentView(inflater, container, R.layout.fragment_scan_activation);
        // The view is created after inflation because it needs both the inflated root view and the
        // current navDoc.
        navView = new ScanFragmentView(this, navDoc, rootView);
        return rootView;
    }

    @Override
    public void onResume(){
        // The flag is set before super.onResume() runs, and the action bar is shown only if the
        // activity has one.
        isActivationScanFragment = true;
        AppCompatActivity activity = (AppCompatActivity)requireActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }
        super.onResume();
    }

    @Override
    public void runScanEvents(String data) {
        // data must not be null, since data.contains would throw before any branch is chosen.
        String activateCode = data;

        // Any string containing invite is treated as an invitation. For example, a link with
        // ?email=x&invitationToken=t calls onInvitationEmailScanned(t, x). If either parameter is
        // missing, control falls through and the whole raw string is sent as an activation code.
        if (data.contains("invite")){
            String email = Uri.parse(data).getQueryParameter("email");
            String invitationToken = Uri.parse(data).getQueryParameter("invitationToken");

            if (email != null && invitationToken != null) {
                onInvitationEmailScanned(invitationToken, email);
                return;
            }
        } else if (data.startsWith("eventapp-client")) {
            activateCode = data.replace("eventapp-client://act?", "");
        } else {
            // Any other string is tried as a URL, and a null result keeps the raw string as the
            // code.
            String cod = getCodeFromUrl(data);
            if (cod != null) {
                activateCode = cod;
            }
        }
        onActivationCodeScanned(activateCode);
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(LocalizedStrings.translate("instantiation.scan.title"));
        }
    }

    public String getCodeFromUrl(String data){
        // Keys and values are split on a separator taken from the string table, and split treats
        // that separator as a regular expression.
        String separator = StringTable.get(6401);
        String urlEncoded = data;
        try {
            // A string that is not a valid URL throws here, so the method returns null from the
            // catch block.
            URL url = new URL(urlEncoded);
            String query = url.getQuery();
            if (query == null) return null;

            String[] split = query.split("&");
            Map<String, String> parameters = new HashMap<>();

            // A pair that lacks the separator, or has nothing after it, makes index 1 throw. That
            // exception lands in the catch and discards the whole query. A repeated key keeps its
            // last value, and values are not URL-decoded.
            for (String item : split) {
                String key = item.split(separator)[0];
                String value = item.split(separator)[1];
                parameters.put(key, value);
            }

            String code = parameters.get("code");
            // The result is null when the query has no code key.
            return code;

        } catch (Exception e) {
            Logger2.logErrorWithThrowable(TAG, "Impossible to parse url with activation code", e);
            return null;
        }
    }

    /**
     * Receives the code chosen by runScanEvents, which may be the whole raw scanned string.
     */
    public abstract void onActivationCodeScanned(String code);
    public abstract void onInvitationEmailScanned(String invitationToken, String invitationEmail);

}
