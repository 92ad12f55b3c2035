/*
 * Shows the products of one category in a two-column grid. onCreateView reads the category id from
 * the fragment arguments, binds an adapter to productModels and starts Refresh. Refresh fetches
 * the category's products over HTTP on a background thread. Its onPostExecute parses the JSON
 * array into ProductModel entries, notifies the adapter, and switches among the content, not-found
 * and loading panels. The retry button reruns the same request. The list and the three panels are
 * fields shared between the fragment and its inner task, so onCreateView must set them before any
 * Refresh runs.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.ProductAdapter;
import com.example.Model.ProductModel;
import com.example.classmain.Utils;
import com.example.digishardari.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductFragment extends Fragment {
    ProductAdapter productAdapter;
    int id;
    List<ProductModel> productModels = new ArrayList<>();
    Bundle args;
    RelativeLayout relative_show , relative_not_show,loading_page;
    Button retry;
    public ProductFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        relative_show = view.findViewById(R.id.relative_product_show);
        loading_page = view.findViewById(R.id.loading_page_product);
        relative_not_show = view.findViewById(R.id.relative_product_not_show);


        args = getArguments();
        // Arguments must be set before the view is created, since getArguments() is used without a
        // null check. A missing "id" key falls back to the field's current value, which is 0 on a
        // fresh instance.
        id = args.getInt("id", id);

        retry = view.findViewById(R.id.btn_try_categories);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // execute() returns at once and onPostExecute runs later on the main thread, so
                // showing the loading panel after starting the task still happens before the
                // result hides it again.
                new Refresh().execute();
                loading_page.setVisibility(View.VISIBLE);
                relative_not_show.setVisibility(View.GONE);

            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_category);
        // The adapter holds this list object and Refresh fills it in place with clear and add.
        // Reassigning productModels after this line would leave the adapter showing the old list.
        productModels = new ArrayList<>();
        productAdapter = new ProductAdapter(productModels, getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productAdapter);
        new Refresh().execute();

        return view;
    }
    /**
     * Raw AsyncTask, so params and result are Object. The result is the response body as a String,
     * or null when the request fails.
     */
    public class Refresh extends AsyncTask {
        Request request;
        Response response;
        OkHttpClient client;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            client = new OkHttpClient.Builder()
                    .connectTimeout(30 , TimeUnit.SECONDS)
                    .writeTimeout(30 , TimeUnit.SECONDS)
                    .readTimeout(30 , TimeUnit.SECONDS)
                    .build();
            // The category id is appended as the "category" query parameter; for example, id 15
            // requests .../products?category=15.
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products?category="+id)
                    .get()
                    .build();
        }

        @Override
        protected Object doInBackground(Object[] arg) {
            Object object = null;
            try {
                // Runs off the main thread. A non-2xx status leaves object null, as does an
                // IOException, so onPostExecute cannot tell a network error from a server error.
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
            productModels.clear();
            if (result!=null) {
                productModels.clear();
                try {
                    // Each element needs "name", "id" and "images". A missing key or wrong type
                    // throws JSONException and abandons the rest of the list, not just that item.
                    JSONArray jsonArray = new JSONArray(String.valueOf(result));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        ProductModel productModel = new ProductModel();
                        productModel.productname = obj.getString("name");
                        productModel.productid = obj.getInt("id");
                        // Only the first image is used; a product with an empty "images" array
                        // gets none.
                        JSONObject image = obj.getJSONArray("images").optJSONObject(0);
                        productModel.productimage = image == null ? null : image.getString("src");
                        productModels.add(productModel);
                    }
                    // Notified once after the loop, so the grid redraws a single time for the
                    // whole batch.
                    productAdapter.notifyDataSetChanged();
                    relative_show.setVisibility(View.VISIBLE);
                    relative_not_show.setVisibility(View.GONE);
                    loading_page.setVisibility(View.GONE);
                    if (productModels.isEmpty())
                    {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.GONE);
                        loading_page.setVisibility(View.GONE);
                    }

                    } catch(JSONException e){
                        e.printStackTrace();
                        // A body that is not the expected JSON shows the same panel as a failed request.
                        productAdapter.notifyDataSetChanged();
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
