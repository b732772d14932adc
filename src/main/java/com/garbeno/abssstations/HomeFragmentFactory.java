package com.garbeno.abssstations;

import androidx.fragment.app.Fragment;

import app.draneren.viewmodel.DranerenViewModel;
import app.draneren.viewmodel.HomeDranerenVideoFragment;

import app.nav.NavMode;

import homevideo.HomeVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for Creation of the Home Screen Fragment
 */

public class HomeFragmentFactory {

    /**
     * Fixed at SIDE_MENU. Nothing shown here switches it.
     */
    public static final NavMode homeLayout = NavMode.SIDE_MENU;

    /**
     * final fixes only the reference. The list itself stays mutable and is shared across the whole
     * process.
     */
    public static final List<Integer> fragmentIds = new ArrayList<>();

    public static Fragment createHomeFragment(boolean goToMedia) {
        // The Draneren home fragment is used only once content info has loaded. Otherwise the plain
        // video fragment is returned.
        if (DranerenViewModel.isContentInfoLoaded()) {
            return HomeDranerenVideoFragment.newInstance(goToMedia);
        }
        return HomeVideoFragment.newInstance(goToMedia);
    }
}
