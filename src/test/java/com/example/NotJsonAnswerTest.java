/*
 * Points Utils.site at the uploads folder, so that ShopServer answers every request the app makes
 * with status 200 and a PNG body. The test then checks that each screen shows its failure panel,
 * with the loading view hidden.
 */
package com.example;

import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.Activity.MainActivity;
import com.example.Fragment.InfoFragment;
import com.example.Fragment.ProductFragment;
import com.example.Fragment.SubcategoriesFragment;
import com.example.classmain.Utils;
import com.example.digishardari.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotJsonAnswerTest extends AppTestBase {

    @Test
    public void aBodyThatIsNotJsonShowsEachScreensFailurePanel() throws Exception {
        // Below the uploads folder every path answers 200 with a picture, not JSON.
        Utils.site = shop.url() + "/wp-content/uploads";
        // The activity from @Before loaded from the normal site, so a second activity is built to
        // make the home screen load from the new one.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitShown(R.id.relative_menu_not_show);
        assertFalse(shown(R.id.loading_page_menu));

        openTab(1);
        waitShown(R.id.relative_shop_not_show);
        assertFalse(shown(R.id.loading_page_shop));
        openTab(2);
        waitShown(R.id.relative_shop_not_show);
        assertFalse(shown(R.id.loading_page_shop));
        // Search sends a request only after a query is submitted, so the field is filled and Done
        // is sent.
        openTab(3);
        EditText field = activity.findViewById(R.id.search_product);
        field.setText("shirt");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitShown(R.id.relative_not_show);
        assertFalse(shown(R.id.loading_page_shop));

        // These screens are opened directly with the argument the list adapters pass; the ids
        // matter little, since no answer parses.
        open(new SubcategoriesFragment(), "parent", 10);
        waitShown(R.id.relative_subcategori_not_show);
        open(new ProductFragment(), "id", 254);
        waitShown(R.id.relative_product_not_show);
        open(new InfoFragment(), "id", 7611);
        waitShown(R.id.relative_info_not_show);
    }
}
