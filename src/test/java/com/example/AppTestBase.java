package com.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Activity.MainActivity;
import com.example.classmain.Utils;
import com.example.digishardari.R;
import com.example.stubs.ShopServer;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher activity against the shop stand-in, and waits on what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer shop;
    private static int port;
    protected MainActivity activity;

    @BeforeClass
    public static void startShop() throws Exception {
        shop = new ShopServer(0);
    }

    @AfterClass
    public static void stopShop() {
        shop.stop();
    }

    @Before
    public void launch() {
        Utils.site = shop.url();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** Taps the bottom bar's cell at the index (0 for home) and lets the tab's screen come in. */
    protected void openTab(int index) {
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(index).performClick();
        idle();
    }

    /** Opens a screen in F_main with one argument, as the list adapters do. */
    protected void open(Fragment screen, String key, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, id);
        screen.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.F_main, screen).addToBackStack(null).commit();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void shopDown() {
        port = URI.create(shop.url()).getPort();
        shop.stop();
    }

    protected void shopUp() throws IOException {
        shop = new ShopServer(port);
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    protected void waitShown(int id) throws InterruptedException {
        waitFor(() -> shown(id));
    }

    protected boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The fragment in fragment_container (a tab's screen), or in F_main when it holds no bar. */
    protected Fragment screen() {
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return tab != null && tab.isVisible() ? tab : activity.getSupportFragmentManager().findFragmentById(R.id.F_main);
    }

    protected RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    protected View row(int listId, int position) throws InterruptedException {
        waitFor(() -> list(listId).findViewHolderForAdapterPosition(position) != null);
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names that the list's rows show, each row bound as the list binds it. */
    protected List<String> names(int listId, int nameId) {
        RecyclerView list = list(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(nameId)).getText().toString());
        }
        return names;
    }
}
