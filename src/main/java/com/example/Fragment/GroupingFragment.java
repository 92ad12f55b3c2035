/*
 * Loads the store's top-level product categories and shows them in a two-column grid, switching
 * between a content panel, a loading panel and an error panel with a retry button. onCreateView
 * builds the grid around the groupis list and starts a Refresh task. Refresh fetches JSON off the
 * main thread, then in onPostExecute refills groupis in place, notifies the adapter and picks the
 * visible panel. A retry creates a fresh Refresh, because an AsyncTask instance can be executed
 * only once.
 */
package com.example.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.GroupingAdapter;
import com.example.Model.GroupingModel;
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

public class GroupingFragment extends Fragment {
    RelativeLayout relative_show ;
    RelativeLayout loading_page ;
    RelativeLayout relative_not_show ;
    Button retry_grouping ;
    LinearLayout linear_home ;
    LinearLayout linear_shop ;
    GroupingAdapter groupingAdapter ;
    /**
     * Reassigned in onCreateView just before it is passed to the adapter. Refresh then clears and
     * refills this same field in place and only calls notifyDataSetChanged, so it must not be
     * reassigned after the adapter is built.
     */
    List<GroupingModel> groupis = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grouping, container, false);

        relative_show = view.findViewById(R.id.relative_shop_show);
        loading_page = view.findViewById(R.id.loading_page_shop);
        relative_not_show = view.findViewById(R.id.relative_shop_not_show);
        retry_grouping = view.findViewById(R.id.btn_try_grouping);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_grouping);
        groupis = new ArrayList<>();
        groupingAdapter = new GroupingAdapter(getActivity(), groupis);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(groupingAdapter);
        // The first load starts only after the grid and its adapter exist, so onPostExecute has an
        // adapter to notify.
        new GroupingFragment.Refresh().execute();

        retry_grouping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GroupingFragment.Refresh().execute();
                // These visibility changes take effect before the new task's onPostExecute. That
                // callback is posted to this same main thread and cannot run until onClick
                // returns.
                loading_page.setVisibility(View.VISIBLE);
                relative_not_show.setVisibility(View.GONE);
            }
        });
        return view;
    }
    /**
     * Raw AsyncTask: doInBackground returns the response body as a String, or null when the
     * request fails. onPostExecute receives that value on the main thread.
     */
    public class Refresh extends AsyncTask{

        OkHttpClient client;
        Request request;
        Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new client per task, with 20-second connect, write and read timeouts.
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20,TimeUnit.SECONDS)
                    .readTimeout(20,TimeUnit.SECONDS)
                    .build();
            // Asks for categories with parent=0 and up to 100 per page; only this one page is
            // requested.
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products/categories/?parent=0&per_page=100")
                    .get()
                    .build();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                // A blocking call on the background thread. A non-2xx response is closed and falls
                // through to null, as does an IOException such as a timeout.
                response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory as one String.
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

            if (o!= null){
                // Cleared only once a body has arrived; when the request fails, the list and grid
                // keep their previous items.
                groupis.clear();
                try {
                    JSONArray jsonArray = new JSONArray(String.valueOf(o));
                    for (int i =0 ; i <jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GroupingModel groupingModel = new GroupingModel();
                        groupingModel.groupid = jsonObject.getInt("id");
                        groupingModel.groupname = jsonObject.getString("name");
                        // Android's getString also accepts a numeric parent and stores its text,
                        // so 0 becomes "0".
                        groupingModel.groupparent = jsonObject.getString("parent");
                        // Every category needs id, name and parent; a missing key throws
                        // JSONException, which shows the retry panel. A missing or null image
                        // leaves the category without one.
                        JSONObject image = jsonObject.optJSONObject("image");
                        groupingModel.groupimage = image == null ? null : image.getString("src");
                        groupis.add(groupingModel);

                    }
                    // Called once, after the whole array is parsed, rather than per item.
                    groupingAdapter.notifyDataSetChanged();
                    relative_show.setVisibility(View.VISIBLE);
                    relative_not_show.setVisibility(View.GONE);
                    loading_page.setVisibility(View.GONE);
                    // A valid but empty array, "[]", ends here, and the error panel replaces the
                    // content panel set just above.
                    if (groupis.isEmpty()) {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // Items parsed before the failing element stay in groupis. If the third object
                    // lacks "name", the first two remain in the adapter after the notify below,
                    // while the error panel is shown.
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    groupingAdapter.notifyDataSetChanged();
                    relative_show.setVisibility(View.GONE);
                    relative_not_show.setVisibility(View.VISIBLE);
                    loading_page.setVisibility(View.GONE);
                }
            }else {
                // No body was received, so groupis is left untouched and only the panels change.
                relative_show.setVisibility(View.GONE);
                relative_not_show.setVisibility(View.VISIBLE);
                loading_page.setVisibility(View.GONE);


            }

        }
    }
}
