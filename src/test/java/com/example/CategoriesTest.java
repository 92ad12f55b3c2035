/*
 * Walks the categories tab from the top-level list through one category's subcategories, one
 * subcategory's product list and one product's page, then presses Back. Each step taps a row and
 * runs the main looper so the fragment transaction commits. It then checks which fragment fills
 * the screen and waits for that screen's content panel before reading rows. After Back, the
 * product list is expected to show the same names again.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Fragment.InfoFragment;
import com.example.Fragment.ProductFragment;
import com.example.Fragment.SubcategoriesFragment;
import com.example.digishardari.R;

import java.util.Arrays;

import org.junit.Test;

public class CategoriesTest extends AppTestBase {

    @Test
    public void categoriesLeadToSubcategoriesProductsAndTheProductPageAndBackReturns() throws Exception {
        openTab(2);
        waitShown(R.id.relative_shop_show);
        assertEquals(Arrays.asList("Clothing", "Electronics", "Home", "Books"),
                names(R.id.recyclerview_grouping, R.id.group_row_name));

        // Row 2 is Home, the third name asserted above, so the subcategories that follow are
        // Home's.
        row(R.id.recyclerview_grouping, 2).performClick();
        idle();
        assertTrue(screen() instanceof SubcategoriesFragment);
        waitShown(R.id.relative_subcategori_show);
        assertEquals(Arrays.asList("Kitchen", "Specials"),
                names(R.id.recyclerview_subcategori_horizantal, R.id.child_row_name));

        // The tap goes to the row's categories_btn, not to the row itself; row 1 is Specials,
        // whose products are expected to match HomeTest's CATEGORY_254.
        row(R.id.recyclerview_subcategori_horizantal, 1).findViewById(R.id.categories_btn).performClick();
        idle();
        assertTrue(screen() instanceof ProductFragment);
        waitShown(R.id.relative_product_show);
        assertEquals(HomeTest.CATEGORY_254, names(R.id.recyclerview_category, R.id.product_row_name));

        // Row 3 is the fourth name, Black gift box, which the product page below must show.
        row(R.id.recyclerview_category, 3).performClick();
        idle();
        assertTrue(screen() instanceof InfoFragment);
        waitShown(R.id.relative_info_show);
        assertEquals("Black gift box", ((TextView) activity.findViewById(R.id.info_row_name)).getText().toString());
        WebView description = activity.findViewById(R.id.info_row_desc);
        // The description reaches the WebView through a load with a base URL, so the shadow's last
        // such call holds the HTML exactly as given.
        assertEquals("<p>A <b>black</b> gift box.</p>", shadowOf(description).getLastLoadDataWithBaseURL().data);
        ImageView image = activity.findViewById(R.id.img_info);
        waitFor(() -> image.getDrawable() != null);

        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof ProductFragment);
        waitShown(R.id.relative_product_show);
        assertEquals(HomeTest.CATEGORY_254, names(R.id.recyclerview_category, R.id.product_row_name));
    }
}
