/*
 * Lists all products one page at a time in a two-column grid. onCreateView settles the page
 * number, binds the adapter to shopies and starts Refresh. Refresh requests up to 100 products for
 * that page on a background thread and parses them into ShopModel entries. The "more" button does
 * not append: it replaces this fragment with a fresh ShopFragment for the next page and pushes the
 * transaction onto the back stack, so Back returns to the earlier page. The retry button reruns
 * the same page request.
 */
package com.example.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.ShopAdapter;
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

public class ShopFragment extends Fragment {

    ShopAdapter shopAdapter;
    RecyclerView list_Vertical;
    ArrayList<ShopModel> shopies = new ArrayList<>();
    RelativeLayout relative_show , relative_not_show,loading_page;
    Button retry_shop,more;
    /**
     * Page index starting at 1, sent as the "page" query parameter.
     */
    int pageNumber;
    public ShopFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop, container, false);

        relative_show = view.findViewById(R.id.relative_shop_show);
        loading_page = view.findViewById(R.id.loading_page_shop);
        relative_not_show = view.findViewById(R.id.relative_shop_not_show);
        list_Vertical = view.findViewById(R.id.recyclerview_shop);
        // The activity's intent extra sets the page first, and arguments override it when present.
        // Both sources default to 1, so a fragment with arguments but no "pageNumber" key starts
        // at page 1 even if the intent says otherwise.
        pageNumber = getActivity().getIntent().getIntExtra("pageNumber", 1);

        if (getArguments() != null) {
            pageNumber = getArguments().getInt("pageNumber", 1);
        }

        retry_shop = view.findViewById(R.id.btn_try_shop);
        retry_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // execute() returns at once and onPostExecute runs later on the main thread, so
                // the loading panel shown next stays up until the result arrives.
                new Refresh().execute();
                loading_page.setVisibility(View.VISIBLE);
                relative_not_show.setVisibility(View.GONE);
            }
        });

        more = view.findViewById(R.id.more_shop);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each page is its own fragment instance; for example, from page 2 this builds
                // page 3 with arguments {pageNumber: 3}.
                ShopFragment nextPageFragment = new ShopFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt("pageNumber", pageNumber + 1);
                nextPageFragment.setArguments(bundle);
                transaction.replace(R.id.fragment_container, nextPageFragment);
                // Adding to the back stack lets Back pop to the previous page's fragment instead
                // of leaving the screen.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // The adapter keeps this list and Refresh refills it in place, so it must not be
        // reassigned afterwards.
        shopies = new ArrayList<>();
        shopAdapter = new ShopAdapter(shopies, getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext() , 2, GridLayoutManager.VERTICAL, false);
        list_Vertical.setLayoutManager(layoutManager);
        list_Vertical.setAdapter(shopAdapter);
        new Refresh().execute();

        return view;
    }

    public class Refresh extends AsyncTask {
        Request request;
        Response response;
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(20 , TimeUnit.SECONDS)
                    .writeTimeout(20 , TimeUnit.SECONDS)
                    .readTimeout(20 , TimeUnit.SECONDS)
                    .build();
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products/?per_page=100&page=" + pageNumber)
                    .get()
                    .build();
        }

        @Override
        protected Object doInBackground(Object[] arg) {
            Object object = null;
            try {
                response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    object = response.body().string();
                }
                response.close();
            } catch (IOException e) {

            }
            return object;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result!=null) {
                shopies.clear();
                try {
                    JSONArray jsonArray = new JSONArray(String.valueOf(result));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        ShopModel shopModel = new ShopModel();
                        shopModel.shopid = obj.getInt("id");
                        shopModel.shopname = obj.getString("name");
                        JSONArray jsonArrayImage = obj.getJSONArray("images");
                        // Every iteration overwrites shopimage, so the product keeps the last
                        // image's src. An empty images array leaves it unset.
                        for (int j=0; j<jsonArrayImage.length(); j++){
                            shopModel.shopimage = jsonArrayImage.getJSONObject(j).getString("src");
                        }
                        shopies.add(shopModel);
                    }
                    shopAdapter.notifyDataSetChanged();
                    // Shown whenever a page parses, even one with fewer than 100 items.
                    more.setVisibility(View.VISIBLE);
                    // An empty array shows the not-found panel and hides the more button, so
                    // paging stops there.
                    if (shopies.isEmpty())
                    {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                        more.setVisibility(View.GONE);
                    }
                    else
                    {
                        relative_show.setVisibility(View.VISIBLE);
                        relative_not_show.setVisibility(View.GONE);
                        loading_page.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    shopAdapter.notifyDataSetChanged();
                    relative_show.setVisibility(View.GONE);
                    relative_not_show.setVisibility(View.VISIBLE);
                    loading_page.setVisibility(View.GONE);
                }
            }
            else
            {
                relative_show.setVisibility(View.GONE);
                relative_not_show.setVisibility(View.VISIBLE);
                loading_page.setVisibility(View.GONE);
            }
        }
    }
}
