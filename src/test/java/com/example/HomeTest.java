/*
 * Checks the home screen that the launcher activity shows first: a slider and three lists of
 * product names, and the retry panel while the shop server is down. The expected lists are static
 * fields so that other tests compare against the same names.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daimajia.slider.library.SliderLayout;
import com.example.classmain.Utils;
import com.example.digishardari.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HomeTest extends AppTestBase {
    /**
     * 25 names; order matters, since assertEquals compares the lists element by element.
     */
    static final List<String> MENU = Arrays.asList("Red shirt", "Blue shirt", "Green shirt", "Black shirt",
            "Red shoe", "Blue shoe", "Green shoe", "Black shoe", "Red phone", "Blue phone", "Green phone",
            "Black phone", "Red headphones", "Blue headphones", "Green headphones", "Black headphones",
            "Red kettle", "Blue kettle", "Green kettle", "Black kettle", "White kettle",
            "Red novel", "Blue novel", "Green novel", "Black novel");
    static final List<String> GRID = Arrays.asList("Red gift box", "Blue gift box", "Green gift box",
            "Red comic", "Blue comic", "Green comic");
    /**
     * Also used by CategoriesTest; the last name has an accented letter, so it checks that
     * non-ASCII text arrives intact.
     */
    static final List<String> CATEGORY_254 = Arrays.asList("Red gift box", "Blue gift box", "Green gift box",
            "Black gift box", "White gift box", "Grey gift box", "Café poster");

    void assertHomeLoaded() throws InterruptedException {
        // The three lists may fill at different moments, so the wait needs rows in all three
        // before any list is compared.
        waitFor(() -> names(R.id.recyclerview_menu_Horizantal2, R.id.menu_row_name).size() > 0
                && names(R.id.recyclerview_menu_horizantal, R.id.menu_row_name).size() > 0
                && names(R.id.recyclerview_shop_vertical, R.id.shop_row_name).size() > 0);
        assertEquals(MENU, names(R.id.recyclerview_menu_horizantal, R.id.menu_row_name));
        assertEquals(GRID, names(R.id.recyclerview_shop_vertical, R.id.shop_row_name));
        assertEquals(CATEGORY_254, names(R.id.recyclerview_menu_Horizantal2, R.id.menu_row_name));
        // Once loaded, only the content panel shows: neither the loading view nor the retry panel.
        assertTrue(shown(R.id.relative_menu_show));
        assertFalse(shown(R.id.loading_page_menu));
        assertFalse(shown(R.id.relative_menu_not_show));
    }

    @Test
    public void homeShowsTheSliderAndTheThreeListsOfNamedProducts() throws Exception {
        assertHomeLoaded();
        SliderLayout slider = activity.findViewById(R.id.slider_id);
        // Eight indicator children are expected, and the current slide's image must come from the
        // uploads path under Utils.site.
        assertEquals(8, slider.getPagerIndicator().getChildCount());
        assertTrue(slider.getCurrentSlider().getUrl().startsWith(Utils.site + "/wp-content/uploads/"));
    }

    @Test
    public void homeShowsRetryWhileTheShopIsDownAndRetryLoadsIt() throws Exception {
        // The activity from the @Before launch already loaded against the running server, so a
        // fresh launch after the stop is what makes the first load fail.
        shopDown();
        launch();
        waitShown(R.id.relative_menu_not_show);
        assertFalse(shown(R.id.relative_menu_show));

        shopUp();
        activity.findViewById(R.id.btn_try_menu).performClick();
        // Checked right after the click, before the looper runs, so the button has to show the
        // loading view at once.
        assertTrue(shown(R.id.loading_page_menu));
        assertHomeLoaded();
    }
}
