package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.TextView;

import com.example.Fragment.InfoFragment;
import com.example.digishardari.R;

import org.junit.Test;

public class ProductPageTest extends AppTestBase {

    /** Opens the product page as the list adapters do. */
    void open(int id) {
        InfoFragment page = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        page.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.F_main, page).addToBackStack(null).commit();
        idle();
    }

    @Test
    public void anUnknownIdShowsTheNotFoundPanel() throws Exception {
        open(1);
        waitShown(R.id.relative_info_not_show);
        assertFalse(shown(R.id.relative_info_show));
    }

    @Test
    public void theProductPageShowsRetryWhileTheShopIsDownAndRetryLoadsIt() throws Exception {
        shopDown();
        open(7611);
        waitShown(R.id.relative_info_not_show);

        shopUp();
        activity.findViewById(R.id.btn_try_info).performClick();
        waitShown(R.id.relative_info_show);
        assertEquals("Red shirt", ((TextView) activity.findViewById(R.id.info_row_name)).getText().toString());
    }
}
