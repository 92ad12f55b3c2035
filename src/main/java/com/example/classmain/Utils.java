package com.example.classmain;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class Utils {
    /** The shop's site, which every API and image URL starts with; the system property "site" sets it. */
    public static String site = System.getProperty("site", "https://shop.example");

    /**
     * With an empty back stack this closes the activity and its affinity group; otherwise it pops
     * one entry asynchronously.
     */
    public static void backPage(FragmentManager fragmentManager, Activity activity){
        if (fragmentManager.getBackStackEntryCount()==0){
            activity.finishAffinity();
        } else {
            fragmentManager.popBackStack();
        }
    }
}
