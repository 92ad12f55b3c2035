/*
 * Opens InfoFragment for a product id and checks three outcomes: an unknown id, a product shown
 * with its name and HTML description, and retry after the server was down.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.example.Fragment.InfoFragment;
import com.example.digishardari.R;

import org.junit.Test;

public class ProductPageTest extends AppTestBase {

    void open(int id) {
        open(new InfoFragment(), "id", id);
    }

    @Test
    public void anUnknownIdShowsTheNotFoundPanel() throws Exception {
        // Id 1 is expected to match no product, so the page must end on its not-found panel, not
        // on the content.
        open(1);
        waitShown(R.id.relative_info_not_show);
        assertFalse(shown(R.id.relative_info_show));
    }

    @Test
    public void aProductWithNoImageShowsItsDescriptionWithAccentsPercentAndHashWhole() throws Exception {
        // This description holds an accent, a percent sign and a hash, and each must reach the
        // WebView unchanged.
        open(5084);
        waitShown(R.id.relative_info_show);
        assertEquals("Café poster", ((TextView) activity.findViewById(R.id.info_row_name)).getText().toString());
        WebView description = activity.findViewById(R.id.info_row_desc);
        assertEquals("<p>Café poster: 50% off, #1 in the shop.</p>",
                shadowOf(description).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theProductPageShowsRetryWhileTheShopIsDownAndRetryLoadsIt() throws Exception {
        shopDown();
        // The fragment opens while the server is down, so its first request fails and the retry
        // button is shown.
        open(7611);
        waitShown(R.id.relative_info_not_show);

        shopUp();
        activity.findViewById(R.id.btn_try_info).performClick();
        waitShown(R.id.relative_info_show);
        assertEquals("Red shirt", ((TextView) activity.findViewById(R.id.info_row_name)).getText().toString());
    }
}
