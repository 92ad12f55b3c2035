/*
 * Shows search results as rows with a name and an image, and opens InfoFragment for the result
 * that is tapped. It reads MenuModel entries and reuses the menu_row layout. Each bind sets
 * menuname, loads menuimage with Picasso and attaches a click listener. The listener sends menuid
 * to put_search, which stores it under "id" and replaces R.id.F_main with a back-stack entry. The
 * activity given to the constructor must be a FragmentActivity, since put_search casts it.
 */
package com.example.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Fragment.InfoFragment;
import com.example.Model.MenuModel;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<MenuModel> menuis;
    Activity activity ;

    /**
     * Inner holder that looks up the name and image views of menu_row once, when the holder is
     * created.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView imagee;
        public String id;
        public Button info ;

        MyView(View view) {
            super(view);
            name = itemView.findViewById(R.id.menu_row_name);
            imagee = itemView.findViewById(R.id.menu_row_image);
        }
    }


    public SearchAdapter(List<MenuModel> menuis , Activity activity) {
        this.menuis = menuis;
        this.activity =activity;
    }


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_row, parent, false);

        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyView view = (MyView)holder;

        view.name.setText(menuis.get(position).menuname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_search(new InfoFragment(),menuis.get(position).menuid);
            }
        });
        // The image request uses the holder's context, and Picasso sets the bitmap once it has
        // loaded.
        Picasso.with(view.imagee.getContext()).load(menuis.get(position).menuimage).into(view.imagee);


    }


    @Override
    public int getItemCount() {

        return menuis.size();
    }
    /**
     * Replaces the content of R.id.F_main and records an unnamed back-stack entry, so Back returns
     * to the results. commit only schedules the transaction.
     */
    private void put_search(Fragment fragment ,int id){
        FragmentTransaction transaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);

        transaction.replace(R.id.F_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
