/*
 * Checks the store tab's paged grid. The first page holds 100 names in two columns, and the more
 * button opens the next page as a new back stack screen that Back leaves. Once a page comes back
 * empty, the grid shows its failure panel and hides the more button.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.Fragment.ShopFragment;
import com.example.digishardari.R;


import org.junit.Test;

public class StoreTest extends AppTestBase {

    int count() {
        return list(R.id.recyclerview_shop).getAdapter().getItemCount();
    }

    @Test
    public void storeListsPagesAndMoreOpensTheNextUntilOneIsEmpty() throws Exception {
        openTab(1);
        waitShown(R.id.relative_shop_show);
        // The first page must hold 100 rows, and its first row must be the first product, Red
        // shirt.
        assertEquals(100, count());
        assertEquals(2, ((GridLayoutManager) list(R.id.recyclerview_shop).getLayoutManager()).getSpanCount());
        assertEquals("Red shirt", names(R.id.recyclerview_shop, R.id.shop_row_name).get(0));

        // More replaces the screen instead of refilling the list, which is why Back below brings
        // the 100-row page back.
        activity.findViewById(R.id.more_shop).performClick();
        idle();
        waitShown(R.id.relative_shop_show);
        // The second page holds the remaining 16 products, starting at Blue comic.
        assertEquals(16, count());
        assertEquals("Blue comic", names(R.id.recyclerview_shop, R.id.shop_row_name).get(0));

        activity.onBackPressed();
        idle();
        waitShown(R.id.relative_shop_show);
        assertEquals(100, count());
        assertTrue(screen() instanceof ShopFragment);

        // From page one, two taps reach page 3: with 100 + 16 = 116 products, page 3 would start
        // at product 200, so it is empty and the grid shows its not-found panel with More gone.
        activity.findViewById(R.id.more_shop).performClick();
        idle();
        waitShown(R.id.relative_shop_show);
        activity.findViewById(R.id.more_shop).performClick();
        idle();
        waitShown(R.id.relative_shop_not_show);
        assertFalse(shown(R.id.relative_shop_show));
        assertEquals(View.GONE, activity.findViewById(R.id.more_shop).getVisibility());
    }

    @Test
    public void storeShowsRetryWhileTheShopIsDownAndRetryLoadsIt() throws Exception {
        // The server stops before the tab opens, so the store's first request fails.
        shopDown();
        openTab(1);
        waitShown(R.id.relative_shop_not_show);

        shopUp();
        activity.findViewById(R.id.btn_try_shop).performClick();
        waitShown(R.id.relative_shop_show);
        assertEquals(100, count());
    }
}
