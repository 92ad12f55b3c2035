/*
 * Drives the search tab: a query is submitted by the keyboard's Done action or by the search
 * button, the matches are listed, and a tapped row opens the product page. Matching is expected to
 * ignore case and accept part of a name: "green sh" finds both Green shirt and Green shoe. A
 * search with no match and a failed request both end on the not-found panel.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Fragment.InfoFragment;
import com.example.digishardari.R;

import java.util.Arrays;

import org.junit.Test;

public class SearchTest extends AppTestBase {

    /**
     * Opening tab 3 first makes the lookup find the search screen's EditText.
     */
    EditText field() {
        openTab(3);
        return activity.findViewById(R.id.search_product);
    }

    @Test
    public void doneListsTheMatchingProductsAndATapOpensOne() throws Exception {
        EditText field = field();
        field.setText("green sh");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Checked before the looper runs, so submitting must show the loading view at once.
        assertTrue(shown(R.id.loading_page_shop));
        waitShown(R.id.relative_show);
        assertEquals(Arrays.asList("Green shirt", "Green shoe"),
                names(R.id.recyclerViewSearchShop, R.id.menu_row_name));

        row(R.id.recyclerViewSearchShop, 1).performClick();
        idle();
        assertTrue(screen() instanceof InfoFragment);
        waitShown(R.id.relative_info_show);
        assertEquals("Green shoe", ((TextView) activity.findViewById(R.id.info_row_name)).getText().toString());
    }

    @Test
    public void theButtonSearchesTooAndNoMatchShowsNotFound() throws Exception {
        EditText field = field();
        field.setText("Blue k");
        activity.findViewById(R.id.search_shop_img).performClick();
        waitShown(R.id.relative_show);
        assertEquals(Arrays.asList("Blue kettle"), names(R.id.recyclerViewSearchShop, R.id.menu_row_name));

        field.setText("poster");
        activity.findViewById(R.id.search_shop_img).performClick();
        // The wait is on the name itself because relative_show is already visible from the
        // previous search, so waiting on the panel would pass at once.
        waitFor(() -> names(R.id.recyclerViewSearchShop, R.id.menu_row_name).contains("Café poster"));

        field.setText("unicorn");
        activity.findViewById(R.id.search_shop_img).performClick();
        waitShown(R.id.relative_not_show);
        assertFalse(shown(R.id.relative_show));
        // No match also empties the adapter, so no rows from the earlier search remain behind the
        // panel.
        assertEquals(0, list(R.id.recyclerViewSearchShop).getAdapter().getItemCount());
    }

    @Test
    public void aSearchWhileTheShopIsDownShowsNotFound() throws Exception {
        EditText field = field();
        // The tab is opened before the server stops, so only the search request meets the closed
        // port.
        shopDown();
        field.setText("shirt");
        activity.findViewById(R.id.search_shop_img).performClick();
        waitShown(R.id.relative_not_show);
        assertFalse(shown(R.id.loading_page_shop));
        // The server is restarted so that the @AfterClass stop, and any later test in this class,
        // finds a running server.
        shopUp();
    }
}
