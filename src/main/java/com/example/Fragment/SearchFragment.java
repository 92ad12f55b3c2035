/*
 * Searches products by text and shows the matches in a two-column grid. The user submits with the
 * keyboard action or the search button, and both start a search task. That task reads the
 * EditText, percent-encodes the text into the "search" query and fetches the result on a
 * background thread. onPostExecute turns the JSON array into MenuModel entries in menuModels,
 * which the adapter was built on, then chooses which of the content, not-found and loading panels
 * is visible. Nothing is fetched until the user submits a query.
 */
package com.example.Fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.SearchAdapter;
import com.example.Model.MenuModel;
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

public class SearchFragment extends Fragment {
    SearchAdapter searchAdapter;
    RecyclerView list;
    RelativeLayout relative_show , relative_not_show,loading_page;
    /**
     * Each instance has its own. onCreateView swaps in a new list before building the adapter, and
     * onPostExecute refills that list in place.
     */
    public ArrayList<MenuModel> menuModels = new ArrayList<>();
    Button search_shop_img;
    EditText search_product;
    /**
     * Set from the EditText on each submit. The request itself reads the EditText again in
     * onPreExecute.
     */
    String searchEdit;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Empties whatever list this instance's previous view left behind, before it is replaced a
        // few lines down.
        menuModels.clear();
        relative_show = view.findViewById(R.id.relative_show);
        relative_not_show = view.findViewById(R.id.relative_not_show);
        list = view.findViewById(R.id.recyclerViewSearchShop);
        search_product = view.findViewById(R.id.search_product);
        search_shop_img = view.findViewById(R.id.search_shop_img);
        loading_page = view.findViewById(R.id.loading_page_shop);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        // The adapter is built on this new list. Later searches only clear and refill it, so the
        // adapter keeps seeing the same object.
        menuModels = new ArrayList<>();
        searchAdapter = new SearchAdapter(menuModels, getActivity());
        list.setAdapter(searchAdapter);

        search_product.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts either the IME "done" action, where event is usually null, or a hardware
                // Enter key-down.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // Shift+Enter does not submit. Returning false lets the EditText handle that
                    // key itself.
                    if (event == null || !event.isShiftPressed())
                    {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.GONE);
                        loading_page.setVisibility(View.VISIBLE);
                        searchEdit = search_product.getText().toString();
                        new search().execute();
                        // Returning true consumes the action so it is not processed further.
                        return true;
                    }
                }
                return false;
            }
        });

        search_shop_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit = search_product.getText().toString();
                loading_page.setVisibility(View.VISIBLE);
                // Only the loading panel is shown here. The result panels are set when
                // onPostExecute runs.
                new search().execute();
            }
        });

        return view;
    }

    public class search extends AsyncTask {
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
                    .url(Utils.site + "/wp-json/public-woo/v1/products?search="+Uri.encode(search_product.getText().toString()))
                    .get()
                    .build();
        }

        @Override
        protected Object doInBackground(Object[] arg) {
            Object object = null;
            try {
                // Blocks this background thread for up to 20 s in each of the connect, write and
                // read phases. Any IOException or non-2xx status leaves the result null.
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
                // Cleared only once a body has arrived, so a failed request leaves the previous
                // results in the list.
                menuModels.clear();
                try {
                    // Each item needs "id", "name" and "images". A missing key aborts parsing, and
                    // items added before it stay in the list.
                    JSONArray jsonArray = new JSONArray(String.valueOf(result));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        MenuModel menuModel = new MenuModel();
                        menuModel.menuid = obj.getInt("id");
                        menuModel.menuname = obj.getString("name");
                        // Takes the first image only; an empty "images" array gives none.
                        JSONObject image = obj.getJSONArray("images").optJSONObject(0);
                        menuModel.menuimage = image == null ? null : image.getString("src");
                        menuModels.add(menuModel);
                    }

                    searchAdapter.notifyDataSetChanged();
                    // An empty JSON array, meaning no match, shows the not-found panel instead of
                    // an empty grid.
                    if(menuModels.isEmpty())
                    {
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                        relative_show.setVisibility(View.GONE);
                    }
                    else
                    {
                        relative_not_show.setVisibility(View.GONE);
                        loading_page.setVisibility(View.GONE);
                        relative_show.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    searchAdapter.notifyDataSetChanged();
                    relative_not_show.setVisibility(View.VISIBLE);
                    loading_page.setVisibility(View.GONE);
                    relative_show.setVisibility(View.GONE);
                }
            }
            else
            {
                // A network failure or a non-2xx status shows the not-found panel too.
                relative_not_show.setVisibility(View.VISIBLE);
                loading_page.setVisibility(View.GONE);
                relative_show.setVisibility(View.GONE);
            }
        }
    }

}
