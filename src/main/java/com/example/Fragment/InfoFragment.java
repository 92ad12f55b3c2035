/*
 * Shows one product's details: its name, its first image loaded with Picasso, and its short
 * description rendered as HTML in a WebView. The product id comes from the fragment's arguments
 * and is put into the request URL when each Refresh task starts, so it must be set before the
 * first execute. Refresh downloads the matching products off the main thread and parses them into
 * infoes. It then fills the three views from the first entry and chooses between the content,
 * loading and error panels; the retry button starts a fresh task.
 */
package com.example.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.Model.InfoModel;
import com.example.classmain.Utils;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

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

public class InfoFragment extends Fragment {
    /**
     * Holds the inflated layout; findView reads its children from here, so it must be assigned
     * before findView is called.
     */
    private View view;
    RelativeLayout relative_show ;
    RelativeLayout loading_page ;
    RelativeLayout relative_not_show ;
    Button retry ;
    public TextView name;

    public ImageView imageView ;
    public WebView webView ;
    /**
     * Read by Refresh.onPreExecute when it builds the URL, so the value at execute time is the
     * product requested.
     */
    int id ;
    Bundle args ;
    List<InfoModel> infoes = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_info, container, false);
        relative_show = view.findViewById(R.id.relative_info_show);
        loading_page = view.findViewById(R.id.loading_page_info);
        // Works only because view was assigned two lines above.
        findView();

        // A Bundle with an int "id" is required. With no arguments, getArguments() returns null
        // and the next line throws; a Bundle lacking the key yields 0.
        args = getArguments();
        id = args.getInt("id");

        relative_not_show = view.findViewById(R.id.relative_info_not_show);
        retry = view.findViewById(R.id.btn_try_info);



        // Each tap runs a new task for the same id, since a finished AsyncTask cannot be executed
        // again.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InfoFragment.Refresh().execute();
                loading_page.setVisibility(View.VISIBLE);
                relative_not_show.setVisibility(View.GONE);
            }
        });

        // Used only inside Refresh; no adapter reads this list.
        infoes = new ArrayList<>();

        findView();
        new InfoFragment.Refresh().execute();
        return view ;
    }
    /**
     * Looks up the three views that Refresh fills, so it must run before any Refresh reaches
     * onPostExecute.
     */
    private void findView(){
        name = view.findViewById(R.id.info_row_name);
        imageView = view.findViewById(R.id.img_info);
        webView = view.findViewById(R.id.info_row_desc);
    }
    public class Refresh extends AsyncTask {

        OkHttpClient client;
        Request request;
        Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new client per task, with 20-second connect, write and read timeouts.
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            request = new Request.Builder()
                    .url(Utils.site + "/wp-json/public-woo/v1/products/?include="+id)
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
            // Unlike the list screens, infoes is emptied even when the request failed.
            infoes.clear();
            if (o != null){
                infoes.clear();
                try {
                    JSONArray jsonArray = new JSONArray(String.valueOf(o));
                    for (int i =0 ; i <jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        InfoModel  infoModel = new InfoModel();
                        // getString turns a numeric id into text, so 42 becomes "42".
                        infoModel.id = jsonObject.getString("id");
                        infoModel.name=jsonObject.getString("name");
                        // short_description is handed to the WebView as HTML.
                        infoModel.desc =jsonObject.getString("short_description");
                        // A product with an empty images array is shown without an image.
                        JSONObject image = jsonObject.getJSONArray("images").optJSONObject(0);
                        infoModel.image = image == null ? null : image.getString("src");
                        infoes.add(infoModel);

                        // the views always show the first product
                        webView.loadDataWithBaseURL(null, infoes.get(0).desc, "text/html", "UTF-8", null);
                        Picasso.with(imageView.getContext()).load(infoes.get(0).image).into(imageView);
                        // This runs once per parsed product, but each pass reads index 0, so extra
                        // products repeat the same update.
                        name.setText(infoes.get(0).name);
                    }
                    // The content panel is shown after the loop. For an empty array the block
                    // below switches to the error panel, and the views are untouched because the
                    // loop never ran.
                    relative_show.setVisibility(View.VISIBLE);
                    relative_not_show.setVisibility(View.GONE);
                    loading_page.setVisibility(View.GONE);
                    if (infoes.isEmpty()) {
                        relative_show.setVisibility(View.GONE);
                        relative_not_show.setVisibility(View.VISIBLE);
                        loading_page.setVisibility(View.GONE);
                    }

                } catch (JSONException  e) {
                    // If parsing fails after the first product, its name, image and description
                    // are already set, even though the error panel is shown.
                    e.printStackTrace();
                    // A body that is not the expected JSON shows the same panel as a failed request.
                    relative_show.setVisibility(View.GONE);
                    relative_not_show.setVisibility(View.VISIBLE);
                    loading_page.setVisibility(View.GONE);
                }
            }else {
                // No body was received; the views keep whatever they showed before.
                relative_show.setVisibility(View.GONE);
                relative_not_show.setVisibility(View.VISIBLE);
                loading_page.setVisibility(View.GONE);
            }
        }
    }
}
