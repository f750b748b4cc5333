/*
 * Implements two callbacks for one NavFragment. A result is handled as a ScanNavFragment's camera
 * permission answer, and a refresh reloads a ListNavFragment's source. Each method casts the
 * fragment, so only the callback that matches its type may fire.
 */
package com.prirero.android.fragments;

import activityresult.RefreshCallback;

import callbacks.ResultCallback;

public final class NavFragmentCallbacks implements ResultCallback, RefreshCallback {

    public final NavFragment fragment;

    public NavFragmentCallbacks(NavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        ScanNavFragment.onCameraPermissionResult((ScanNavFragment) this.fragment, (Boolean) result);
    }

    @Override
    public final void onRefresh() {
        ListNavFragment.reloadSource((ListNavFragment) this.fragment);
    }
}
