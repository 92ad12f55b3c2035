/*
 * Builds the home screen: an image slider of eight fixed pictures, an animated text view and three
 * product lists, each filled by its own AsyncTask. Refresh_Menu fills a horizontal list from a
 * fixed set of product ids, Refresh_shop fills a two-column grid from six ids, and Refresh_Menu2
 * fills a second horizontal list from one category. Each task clears and refills the list its
 * adapter was given, notifies that adapter, and then sets the three shared panels. As a result,
 * the task whose onPostExecute runs last decides which panel stays visible. The retry button
 * restarts all three.
 */
package com.example.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.example.Adapter.Menu2Adapter;
import com.example.Adapter.MenuAdapter;
import com.example.Adapter.ShopAdapter;
import com.example.Model.Menu2Model;
import com.example.Model.MenuModel;
import com.example.Model.ShopModel;
import com.example.classmain.Utils;
import com.example.digishardari.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuFragment extends Fragment {
    /**
     * All three tasks share these content, loading and error panels, and each task overwrites the
     * visibility the others set.
     */
    RelativeLayout relative_show;
    RelativeLayout loading_page;
    RelativeLayout relative_not_show;
    Button retry_menu;
    TextView image_digi;
    SliderLayout sliderLayout;
    /**
     * Each of these three lists is reassigned in onCreateView just before its adapter is built.
     * The matching task clears and refills that instance in place.
     */
    ArrayList<MenuModel> menues = new ArrayList<>();
    ArrayList<ShopModel> shopies = new ArrayList<>();
    ArrayList<Menu2Model> menues2 = new ArrayList<>();

    /**
     * Given the shopies list; Refresh_shop notifies it after refilling that list.
     */
    public ShopAdapter shopAdapter;
    MenuAdapter adaptermenu;
    Menu2Adapter adaptermenu2;

    /**
     * Loaded from R.anim.animation and started on image_digi once, when the view is created.
     */
    Animation animation1;

    /**
     * Fields rather than locals; each is assigned in onCreateView and given its own layout manager
     * and adapter there.
     */
    RecyclerView
            list_vertical,
            list_menu_Horizantal,
            list_menu_Horizantal2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        relative_show = view.findViewById(R.id.relative_menu_show);
        loading_page = view.findViewById(R.id.loading_page_menu);
        relative_not_show = view.findViewById(R.id.relative_menu_not_show);
        retry_menu = view.findViewById(R.id.btn_try_menu);
        // DataSlider, called a few lines below, reads sliderLayout, so this lookup must come
        // first.
        sliderLayout = view.findViewById(R.id.slider_id);

        list_vertical = view.findViewById(R.id.recyclerview_shop_vertical);
        list_menu_Horizantal = view.findViewById(R.id.recyclerview_menu_horizantal);
        list_menu_Horizantal2 = view.findViewById(R.id.recyclerview_menu_Horizantal2);

        image_digi = view.findViewById(R.id.anim_digi);
        animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.animation);
        image_digi.startAnimation(animation1);

        DataSlider();

        retry_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts all three tasks with new instances, since an AsyncTask runs only once.
                new Refresh_Menu().execute();
                new Refresh_shop().execute();
                new Refresh_Menu2().execute();

                // These visibility changes apply before any of the new tasks reaches
                // onPostExecute, which is posted to this main thread only after onClick returns.
                loading_page.setVisibility(View.VISIBLE);
                relative_not_show.setVisibility(View.GONE);


            }
        });

        // The list must exist before MenuAdapter is built, since the adapter receives this
        // reference and Refresh_Menu later refills it.
        menues = new ArrayList<>();
        adaptermenu = new MenuAdapter(menues, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        list_menu_Horizantal.setLayoutManager(linearLayoutManager);
        list_menu_Horizantal.setAdapter(adaptermenu);
        // AsyncTask.execute runs tasks one at a time on a single background thread. So
        // Refresh_Menu, Refresh_shop and Refresh_Menu2 finish in the order they are started here,
        // and each waits for the requests before it to end.
        new Refresh_Menu().execute();


        shopies = new ArrayList<>();
        shopAdapter = new ShopAdapter(shopies, getActivity());
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        list_vertical.setLayoutManager(gridLayoutManager);
        list_vertical.setAdapter(shopAdapter);
        new Refresh_shop().execute();

        menues2 = new ArrayList<>();
        adaptermenu2 = new Menu2Adapter(menues2, getActivity());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        list_menu_Horizantal2.setLayoutManager(linearLayoutManager2);
        list_menu_Horizantal2.setAdapter(adaptermenu2);

        // Started last, so its onPostExecute sets the final panel state. If the grid loads but
        // this request gets a 500 response, the error panel hides the loaded grid.
        new MenuFragment.Refresh_Menu2().execute();
        return view;
    }

    /**
     * Fetches the products of category 254 into menues2 for the second horizontal list.
     */
    public class Refresh_Menu2 extends AsyncTask {

        OkHttpClient client;
        Request request;
        Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 10-second connect, write and read timeouts, half of Refresh_shop's.
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            // Filters by category 254 and sends no per_page, so the number of products per
            // response is left to the server.
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products?category=254")
                    .get()
                    .build();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // A blocking call on the background thread. A non-2xx response is closed and null
                // is returned, as it is for an IOException.
                response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (IOException e) {
            }
            // null signals a failed request
            return null;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (o != null) {
                // Cleared only once a body has arrived; a failed request leaves menues2 and its
                // list as they were.
                menues2.clear();
                try {
                    JSONArray jsonArray = new JSONArray(String.valueOf(o));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Menu2Model menu2Model = new Menu2Model();
                        // Android's getInt accepts a number or a numeric string; anything else
                        // throws JSONException and sends the response to the catch block.
                        menu2Model.menuid = jsonObject.getInt("id");
                        menu2Model.menuname = jsonObject.getString("name");
                        // The first image's src, or null for a product with an empty images
                        // array; the other two tasks follow the same rule.
                        JSONObject image = jsonObject.getJSONArray("images").optJSONObject(0);
                        menu2Model.menuimage = image == null ? null : image.getString("src");
                        menues2.add(menu2Model);
                    }
                    adaptermenu2.notifyDataSetChanged();
                    relative_show.setVisibility(View.VISIBLE);
                    relative_not_show.setVisibility(View.GONE);
                    loading_page.setVisibility(View.GONE);
                    // An empty array "[]" shows the error panel even when the other two lists hold
                    // items.
                    if (menues2.isEmpty()) {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // Products parsed before the failing element stay in menues2 and are drawn
                    // after the notify below, behind the hidden content panel.
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    adaptermenu2.notifyDataSetChanged();
                    relative_show.setVisibility(View.GONE);
                    relative_not_show.setVisibility(View.VISIBLE);
                    loading_page.setVisibility(View.GONE);
                }
            } else {
                // A failed request switches to the error panel without touching menues2.
                relative_show.setVisibility(View.GONE);
                relative_not_show.setVisibility(View.VISIBLE);
                loading_page.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches six products named by id into shopies for the two-column grid.
     */
    public class Refresh_shop extends AsyncTask {

        OkHttpClient client;
        Request request;
        Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 20-second connect, write and read timeouts, twice those of the two horizontal lists.
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products/?include=11134,11080,11073,11069,10922,10769&per_page=100")
                    .get()
                    .build();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // A blocking call on the background thread. A non-2xx response is closed and null
                // is returned, as it is for an IOException.
                response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (IOException e) {
            }
            // null signals a failed request
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (o != null) {
                // Cleared only when a body arrived, so on failure the grid keeps its earlier
                // products.
                shopies.clear();
                try {
                    JSONArray jsonArray = new JSONArray(String.valueOf(o));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ShopModel shopModel = new ShopModel();
                        shopModel.shopid = jsonObject.getInt("id");
                        shopModel.shopname = jsonObject.getString("name");
                        // getJSONArray throws when "images" is absent, which sends the whole
                        // response to the catch block. An empty array only leaves the image null.
                        JSONObject image = jsonObject.getJSONArray("images").optJSONObject(0);
                        shopModel.shopimage = image == null ? null : image.getString("src");
                        shopies.add(shopModel);
                    }
                    // Notified once after the full array is parsed.
                    shopAdapter.notifyDataSetChanged();
                    relative_show.setVisibility(View.VISIBLE);
                    relative_not_show.setVisibility(View.GONE);
                    loading_page.setVisibility(View.GONE);
                    // An empty array "[]" shows the error panel, even if the other lists loaded.
                    if (shopies.isEmpty()) {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // Products parsed before the failing element remain in shopies and reach the
                    // grid through the notify below.
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    shopAdapter.notifyDataSetChanged();
                    relative_show.setVisibility(View.GONE);
                    relative_not_show.setVisibility(View.VISIBLE);
                    loading_page.setVisibility(View.GONE);
                }
            } else {
                // A failed request switches to the error panel without touching shopies.
                relative_show.setVisibility(View.GONE);
                relative_not_show.setVisibility(View.VISIBLE);
                loading_page.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches 25 products named by id into menues for the first horizontal list; it is started
     * first both in onCreateView and on retry.
     */
    public class Refresh_Menu extends AsyncTask {

        OkHttpClient client;
        Request request;
        Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 10-second connect, write and read timeouts.
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products/?include=7611,7610,7609,7608,7731,7730,7729,7728,7601,7600,7599,7598,7669,7668,7667,7666,8024,8012,8007,8006,8005,8004,8003,8002,7989&per_page=100")
                    .get()
                    .build();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // A blocking call on the background thread. A non-2xx response is closed and null
                // is returned, as it is for an IOException.
                response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                response.close();
            } catch (IOException e) {
            }
            // null signals a failed request
            return null;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (o != null) {
                // Cleared only when a body arrived; a failed request keeps the previous items on
                // screen.
                menues.clear();
                try {
                    JSONArray jsonArray = new JSONArray(String.valueOf(o));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MenuModel menuModel = new MenuModel();
                        menuModel.menuid = jsonObject.getInt("id");
                        menuModel.menuname = jsonObject.getString("name");
                        JSONObject image = jsonObject.getJSONArray("images").optJSONObject(0);
                        menuModel.menuimage = image == null ? null : image.getString("src");
                        menues.add(menuModel);
                    }
                    // Notified once after the full array is parsed.
                    adaptermenu.notifyDataSetChanged();
                    relative_show.setVisibility(View.VISIBLE);
                    relative_not_show.setVisibility(View.GONE);
                    loading_page.setVisibility(View.GONE);
                    // An empty array shows the error panel, but Refresh_shop and Refresh_Menu2 run
                    // after this task and overwrite the panels again.
                    if (menues.isEmpty()) {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // Products parsed before the failing element remain in menues and reach the
                    // list through the notify below.
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    adaptermenu.notifyDataSetChanged();
                    relative_show.setVisibility(View.GONE);
                    relative_not_show.setVisibility(View.VISIBLE);
                    loading_page.setVisibility(View.GONE);
                }
            } else {
                // A failed request switches to the error panel without touching menues.
                relative_show.setVisibility(View.GONE);
                relative_not_show.setVisibility(View.VISIBLE);
                loading_page.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds eight DefaultSliderView slides to sliderLayout, in the order written, each pointing at
     * an absolute image URL built from Utils.site. It is called only from onCreateView, so the
     * retry button does not rebuild the slider.
     */
    private void DataSlider() {
        DefaultSliderView textSliderView0 = new DefaultSliderView(getContext());
        textSliderView0
                .image(Utils.site + "/wp-content/uploads/2020/12/8-min.png");
        sliderLayout.addSlider(textSliderView0);
        DefaultSliderView textSliderView = new DefaultSliderView(getContext());
        textSliderView
                .image(Utils.site + "/wp-content/uploads/2020/12/9-min.png");
        sliderLayout.addSlider(textSliderView);
        DefaultSliderView textSliderView1 = new DefaultSliderView(getContext());
        textSliderView1
                .image(Utils.site + "/wp-content/uploads/2020/10/5-min-3.png");
        sliderLayout.addSlider(textSliderView1);
        DefaultSliderView textSliderView2 = new DefaultSliderView(getContext());
        textSliderView2
                .image(Utils.site + "/wp-content/uploads/2020/10/4-min-5.png");
        sliderLayout.addSlider(textSliderView2);
        DefaultSliderView textSliderView3 = new DefaultSliderView(getContext());
        textSliderView3
                .image(Utils.site + "/wp-content/uploads/2020/10/1-min-3.png");
        sliderLayout.addSlider(textSliderView3);
        DefaultSliderView textSliderView4 = new DefaultSliderView(getContext());
        textSliderView4
                .image(Utils.site + "/wp-content/uploads/2021/04/3-min-scaled.jpg");
        sliderLayout.addSlider(textSliderView4);
        DefaultSliderView textSliderView5 = new DefaultSliderView(getContext());
        textSliderView5
                .image(Utils.site + "/wp-content/uploads/2021/04/2-min-scaled.jpg");
        sliderLayout.addSlider(textSliderView5);
        DefaultSliderView textSliderView6 = new DefaultSliderView(getContext());
        textSliderView6
                .image(Utils.site + "/wp-content/uploads/2021/04/1-min-1-scaled.jpg");
        // The eighth and last slide; each call to addSlider appends one slide.
        sliderLayout.addSlider(textSliderView6);


    }

}
