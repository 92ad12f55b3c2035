/*
 * Binds info entries to rows made of an image and an HTML description rendered in a WebView. Each
 * bind stores the entry's id in the holder, loads desc as inline HTML and fetches the image with
 * Picasso, using the activity as the context. Rows have no click handling.
 */
package com.example.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Model.InfoModel;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.MyView> {
    List<InfoModel> infoes;
   Activity activity;


    public class MyView extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView imageView;
        /**
         * Holds the id of the entry currently bound to this holder, and each rebind overwrites it.
         */
        public String  id;
        public WebView webView ;

        MyView(View view) {
            super(view);
            name = itemView.findViewById(R.id.info_row_name);
            imageView = itemView.findViewById(R.id.img_info);
            webView = itemView.findViewById(R.id.info_row_desc);
            // Settings are applied once when the holder is created, so every reuse of this WebView
            // keeps them.
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }


    public InfoAdapter(Activity activity,List<InfoModel> infoes) {
        this.infoes = infoes;
        this.activity=activity;
    }

    @Override
    public InfoAdapter.MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.info_row, parent, false);

        return new InfoAdapter.MyView(view);
    }

    @Override
    public void onBindViewHolder(InfoAdapter.MyView holder, int position) {

        holder. id = infoes.get(position).id;
        // With null base and history URLs, desc is loaded as a standalone UTF-8 HTML document, and
        // relative links inside it have no page of their own to resolve against.
        holder.webView.loadDataWithBaseURL(null, infoes.get(position).desc, "text/html", "UTF-8", null);
        Picasso.with(activity).load(infoes.get(position).image).into(holder.imageView);

    }


    @Override
    public int getItemCount() {

        return infoes.size();
    }

}
