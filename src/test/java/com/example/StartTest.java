/*
 * Checks the launcher screen's bottom bar: four cells, with home selected and MenuFragment shown.
 * Each other cell, when tapped, selects itself and brings its screen, and Back from there finishes
 * the activity.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.example.Fragment.GroupingFragment;
import com.example.Fragment.MenuFragment;
import com.example.Fragment.SearchFragment;
import com.example.Fragment.ShopFragment;
import com.example.digishardari.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsTheBarWithHomeAndEachTabOpensItsScreen() throws Exception {
        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        assertEquals(4, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(bar.getChildAt(1).isSelected());
        assertTrue(screen() instanceof MenuFragment);

        // Index tab - 1 maps cells 1 to 3 onto these screens in order.
        Class<?>[] screens = {ShopFragment.class, GroupingFragment.class, SearchFragment.class};
        for (int tab = 1; tab <= 3; tab++) {
            openTab(tab);
            assertTrue(bar.getChildAt(tab).isSelected());
            assertTrue(screens[tab - 1].isInstance(screen()));
        }

        // The test expects tab changes to leave no back stack entry, so one Back after three tab
        // changes finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
