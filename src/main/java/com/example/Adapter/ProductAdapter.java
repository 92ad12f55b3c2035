/*
 * Shows products as rows with a name and an image, and opens InfoFragment for the product that is
 * tapped. onCreateViewHolder inflates product_row into a MyView, and onBindViewHolder sets the
 * name, loads productimage with Picasso and attaches a click listener. The listener passes
 * productid to put_product, which puts it under "id" in the fragment's arguments and swaps the
 * fragment into R.id.F_main with a back-stack entry. The activity must be a FragmentActivity for
 * that cast to work.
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
import com.example.Model.ProductModel;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyView> {

    List<ProductModel> Products ;
    Activity activity;
    public ProductAdapter(List<ProductModel> Products,Activity activity){
        this.Products = Products;
        this.activity = activity;
    }

    /**
     * Holds the name and image views of one product_row, which each bind reuses.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image ;

        MyView(View view) {
            super(view);
            name = itemView.findViewById(R.id.product_row_name);
            image = itemView.findViewById(R.id.product_row_image);


        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_row, parent, false);

        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(MyView holder, int position) {
        // The holder is typed as MyView, so no cast is needed here.
        holder.name.setText(Products.get(position).productname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_product(new InfoFragment(),Products.get(position).productid);
            }
        });
        // Picasso loads the image into the row's ImageView, using the holder's own context.
        Picasso.with(holder.image.getContext()).load(Products.get(position).productimage).into(holder.image);

    }

    @Override
    public int getItemCount() {

        return Products.size();
    }
    /**
     * The arguments Bundle is attached before commit, so the new fragment sees "id" when it
     * starts. addToBackStack(null) lets Back reopen the product list.
     */
    private void put_product(Fragment fragment , int id){

        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);

        transaction.replace(R.id.F_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }
}
