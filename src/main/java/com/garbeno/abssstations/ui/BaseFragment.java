/*
 * Base class for fragments that logs each lifecycle callback at info level under the tag from
 * getLogTag. Every override calls super first and logs afterwards, so each log line follows the
 * framework's own work for that step. onCreate also sets up a Spanish language manager for
 * subclasses to use.
 */
package com.garbeno.abssstations.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garbeno.abssstations.manager.LanguageManager;

public abstract class BaseFragment extends Fragment {

    /**
     * Public and non-final, so callers may replace it, but each later onCreate overwrites it with
     * a new "es" manager.
     */
    public LanguageManager languageManager;

    /**
     * Override this to tell subclasses apart in the log. It is also called from onAttach, before
     * onCreate, so an override must not read state that onCreate or later callbacks set.
     */
    protected String getLogTag(){
        return "Fragment";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(getLogTag(), "onAttach");
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until onCreate runs, and rebuilt with "es" each time it runs.
        languageManager = new LanguageManager("es");
        Log.i(getLogTag(), "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(getLogTag(), "onCreateView");
        // Passes through whatever super.onCreateView returns, so a subclass has to supply its own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(getLogTag(), "onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(getLogTag(), "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(getLogTag(), "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(getLogTag(), "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(getLogTag(), "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(getLogTag(), "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(getLogTag(), "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(getLogTag(), "onDetach");
    }

}
