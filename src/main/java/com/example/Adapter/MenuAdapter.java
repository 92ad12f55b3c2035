/*
 * Lists menu entries as rows with a name and an image, and opens InfoFragment for the entry that
 * is tapped. Each bind fills a MyView from the MenuModel at its position and installs a click
 * listener that passes menuid to put_menu. put_menu stores the id under "id" in the fragment's
 * arguments and replaces R.id.F_main, adding a back-stack entry. The constructor's activity must
 * be a FragmentActivity, because put_menu casts it to reach the fragment manager.
 */
package com.example.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MenuModel> menuis;
    Activity activity ;

    /**
     * Static nested holder, which only keeps the name and image views of one menu_row.
     */
    public static class MyView extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView imagee;
        public String id;

        MyView(View view) {
            super(view);
            name = itemView.findViewById(R.id.menu_row_name);
            imagee = itemView.findViewById(R.id.menu_row_image);
        }
    }


    public MenuAdapter(List<MenuModel> menuis , Activity activity) {
        this.menuis = menuis;
        this.activity =activity;
    }


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row correct layout params without
        // adding it twice.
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
                put_menu(new InfoFragment(),menuis.get(position).menuid);
            }
        });
        // The image is loaded with the holder's context, and Picasso sets it on the view once it
        // arrives.
        Picasso.with(view.imagee.getContext()).load(menuis.get(position).menuimage).into(view.imagee);


    }


    @Override
    public int getItemCount() {

        return menuis.size();
    }
    /**
     * Arguments are set before commit, so InfoFragment can read "id" when it is created. The
     * back-stack entry makes Back return to this list.
     */
    private void put_menu(Fragment fragment ,int id){
        FragmentTransaction transaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);

        transaction.replace(R.id.F_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
