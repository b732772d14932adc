package com.garbeno.abssstations.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garbeno.abssstations.manager.LanguageManager;

/**
 * Base fragment that logs each callback under getLogTag(). Subclasses override the tag to tell
 * fragments apart in logs.
 */
public abstract class BaseFragment extends Fragment {

    public LanguageManager languageManager;

    protected String getLogTag(){
        return "Fragment";
    }

    @Override
    public void m0(Context context) {
        super.m0(context);
        Log.i(getLogTag(), "onAttach");
    }

    @Override
    public void p0( Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        // Null until p0 runs, and rebuilt with "es" each time it runs.
        languageManager = new LanguageManager("es");
        Log.i(getLogTag(), "onCreate");
    }

    @Override
    public View t0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(getLogTag(), "onCreateView");
        // Passes through whatever super.t0 returns, so a subclass has to supply its own view.
        return super.t0(inflater, container, savedInstanceState);
    }

    @Override
    public void O0(View view, Bundle savedInstanceState) {
        super.O0(view, savedInstanceState);
        Log.i(getLogTag(), "onViewCreated");
    }

    @Override
    public void M0() {
        super.M0();
        Log.i(getLogTag(), "onStart");
    }

    @Override
    public void K0() {
        super.K0();
        Log.i(getLogTag(), "onResume");
    }

    @Override
    public void F0() {
        super.F0();
        Log.i(getLogTag(), "onPause");
    }

    @Override
    public void N0() {
        super.N0();
        Log.i(getLogTag(), "onStop");
    }

    @Override
    public void w0() {
        super.w0();
        Log.i(getLogTag(), "onDestroyView");
    }

    @Override
    public void u0() {
        super.u0();
        Log.i(getLogTag(), "onDestroy");
    }

    @Override
    public void x0() {
        super.x0();
        Log.i(getLogTag(), "onDetach");
    }

}
