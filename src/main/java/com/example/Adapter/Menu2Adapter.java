/*
 * Lists menu entries as rows with a name and an image, and opens InfoFragment for the entry that
 * is tapped. onBindViewHolder fills a MyView from the Menu2Model at its position and sets a click
 * listener that hands menuid to put_menu2. put_menu2 wraps the id as the "id" argument and
 * replaces R.id.F_main with a back-stack entry. The activity passed in must be a FragmentActivity
 * for the cast there to succeed.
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
import com.example.Model.Menu2Model;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Menu2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Menu2Model> menuis;
    Activity activity ;

    /**
     * Static, so it keeps no reference to the adapter and only holds the views from menu_row.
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


    public Menu2Adapter(List<Menu2Model> menuis , Activity activity) {
        this.menuis = menuis;
        this.activity =activity;
    }


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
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
                put_menu2(new InfoFragment(),menuis.get(position).menuid);
            }
        });
        // Picasso fetches menuimage and sets it on the row's ImageView when it arrives.
        Picasso.with(view.imagee.getContext()).load(menuis.get(position).menuimage).into(view.imagee);


    }


    @Override
    public int getItemCount() {

        return menuis.size();
    }
    /**
     * Replaces whatever is in R.id.F_main. addToBackStack(null) lets Back bring the menu list
     * back, and commit schedules the change rather than running it at once.
     */
    private void put_menu2(Fragment fragment ,int id){
        FragmentTransaction transaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);

        transaction.replace(R.id.F_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
