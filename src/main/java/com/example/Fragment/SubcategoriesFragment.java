/*
 * Shows the child categories of one parent category as a single-column list. onCreateView reads
 * "parent" and "id" from the arguments, binds the adapter to the Subcategories list and starts
 * Refresh once. Refresh fetches the categories with that parent on a background thread and parses
 * them into SubcategoriesModel entries. It then switches among the content, not-found and loading
 * panels. There is no retry action, so a failed load stays on the not-found panel until the view
 * is created again.
 */
package com.example.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.SubcategoriesAdapter;
import com.example.Model.SubcategoriesModel;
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

public class SubcategoriesFragment extends Fragment {
    SubcategoriesAdapter subcategoriesAdapter;
    int parent;
    int id;
    Bundle args;
    RelativeLayout relative_show,loading_page,relative_not_show;
    List<SubcategoriesModel> Subcategories = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subcategories, container, false);
        relative_show = view.findViewById(R.id.relative_subcategori_show);
        loading_page = view.findViewById(R.id.loading_page_subcategori);
        relative_not_show = view.findViewById(R.id.relative_subcategori_not_show);

        args = getArguments();
        // getArguments() is used without a null check, so the caller must pass a Bundle. A missing
        // "parent" key reads as 0.
        parent = args.getInt("parent");
        id = args.getInt("id", id);
        // Logs the parent id under the fragment's tag for debugging.
        Log.d("SubcategoriesFragment", String.valueOf(parent));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_subcategori_horizantal);
        // The adapter is given this list object, and Refresh clears and refills it in place.
        Subcategories = new ArrayList<>();
        subcategoriesAdapter = new SubcategoriesAdapter(Subcategories, getActivity());
        // A span count of 1 makes the grid lay items out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(subcategoriesAdapter);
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
                    .connectTimeout(30 , TimeUnit.SECONDS)
                    .writeTimeout(30 , TimeUnit.SECONDS)
                    .readTimeout(30 , TimeUnit.SECONDS)
                    .build();
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products/categories/?parent="+parent)
                    .get()
                    .build();
        }
        @Override
        protected Object doInBackground(Object[] arg) {
            Object object = null;
            try {
                // Runs off the main thread with a 30 s limit on each phase. Any IOException or
                // non-2xx status leaves the result null, which onPostExecute shows as the
                // not-found panel.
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
            // Cleared before the result is checked, so a failed request also empties the list.
            Subcategories.clear();
            if (result!=null) {
                Subcategories.clear();
                try {
                    // Each category needs "name" and "id". A missing key throws JSONException and
                    // ends parsing, leaving the earlier categories in the list.
                    JSONArray jsonArray = new JSONArray(String.valueOf(result));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        SubcategoriesModel Subcategorie = new SubcategoriesModel();
                        Subcategorie.name = obj.getString("name");
                        Subcategorie.id = obj.getInt("id");
                        // Categories carry a single "image" object, not an array as products do. A
                        // missing or null image leaves the category without one.
                        JSONObject image = obj.optJSONObject("image");
                        Subcategorie.image = image == null ? null : image.getString("src");
                        Subcategories.add(Subcategorie);
                    }
                    subcategoriesAdapter.notifyDataSetChanged();
                    relative_show.setVisibility(View.VISIBLE);
                    relative_not_show.setVisibility(View.GONE);
                    loading_page.setVisibility(View.GONE);
                    // The panels are first set for content, then switched to not-found when the
                    // array was empty.
                    if (Subcategories.isEmpty())
                    {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    subcategoriesAdapter.notifyDataSetChanged();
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
