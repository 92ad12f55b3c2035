package com.example;

import com.example.digishardari.R;

import org.junit.Test;

/**
 * The app's start, not a test (the test command leaves it out): opens the launcher activity under
 * Robolectric against the shop stand-in and prints what the home screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The three lists load one after another; the category list is the last.
        waitFor(() -> shown(R.id.relative_menu_not_show)
                || list(R.id.recyclerview_menu_Horizantal2).getAdapter().getItemCount() > 0);
        System.out.println("Home screen, against the shop stand-in at " + shop.url() + ":");
        if (shown(R.id.relative_menu_not_show)) {
            System.out.println("  the retry panel: the shop did not answer");
            return;
        }
        System.out.println("  products: " + names(R.id.recyclerview_menu_horizantal, R.id.menu_row_name));
        System.out.println("  grid: " + names(R.id.recyclerview_shop_vertical, R.id.shop_row_name));
        System.out.println("  category 254: " + names(R.id.recyclerview_menu_Horizantal2, R.id.menu_row_name));
    }
}
