package com.obbetix.kegel.async;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

/**
 * An AsyncTask run for the activity it is built with.
 */
public abstract class ManagedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected final FragmentActivity activity;

    public ManagedAsyncTask(FragmentActivity activity) {
        this.activity = activity;
    }
}
