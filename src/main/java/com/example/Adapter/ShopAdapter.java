/*
 * Lists shops as rows with a name and an image, and opens InfoFragment for the shop that is
 * tapped. onCreateViewHolder inflates shop_row into a MyView, and onBindViewHolder casts the
 * holder back to MyView, fills it from the ShopModel at its position and attaches a click
 * listener. The listener passes shopid to put_shop, which sets it as the "id" argument and
 * replaces R.id.F_main with a back-stack entry. The activity must be a FragmentActivity for that
 * cast to succeed.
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
import com.example.Model.ShopModel;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ShopModel> shopies ;
    Activity activity ;

    /**
     * Keeps the name and image views of one shop_row for reuse.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        MyView(View view) {
            super(view);
            name = itemView.findViewById(R.id.shop_row_name);
            image = itemView.findViewById(R.id.shop_row_image);
        }
    }

    public ShopAdapter(List<ShopModel> shopies , Activity activity){
        this.shopies = shopies;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_row,parent,false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder creates only MyView holders.
        MyView view = (MyView) holder;
        view.name.setText(shopies.get(position).shopname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_shop(new InfoFragment(),shopies.get(position).shopid);
            }
        });
        // Picasso loads shopimage into the row's ImageView, using the holder's own context.
        Picasso.with(view.image.getContext()).load(shopies.get(position).shopimage).into(view.image);
    }

    @Override
    public int getItemCount() {
        return shopies.size();
    }
    /**
     * Arguments are attached before the transaction runs, so InfoFragment can read "id" when it is
     * created. The back-stack entry makes Back return to the shop list.
     */
    private void put_shop(Fragment fragment ,int id){
        FragmentTransaction transaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);

        transaction.replace(R.id.F_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
