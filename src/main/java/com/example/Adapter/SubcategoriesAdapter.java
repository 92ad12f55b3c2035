/*
 * Lists subcategories as rows with a name, an image and a button, and opens ProductFragment when
 * that button is pressed. onBindViewHolder stores the entry's id in the holder, sets the name,
 * loads the image with Picasso using the activity as context, and attaches the click listener to
 * the button only, not to the whole row. put_subcategories passes the id to ProductFragment as the
 * "id" argument and swaps it into R.id.F_main with a back-stack entry. The activity passed in must
 * be a FragmentActivity.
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

import com.example.Fragment.ProductFragment;
import com.example.Model.SubcategoriesModel;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubcategoriesAdapter extends RecyclerView.Adapter<SubcategoriesAdapter.MyView> {

    List<SubcategoriesModel> subcategoriesModels ;
    Activity activity;

    public SubcategoriesAdapter(List<SubcategoriesModel>subcategoriesModels ,Activity activity){
        this.subcategoriesModels=subcategoriesModels;
        this.activity=activity;
    }

    /**
     * Holds the views of one subcategories_row, plus the id of the entry currently bound to it.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView name ;

        /**
         * Overwritten on each bind with the id of the entry shown in this row.
         */
        public int id;

        public ImageView imageView ;
        public Button categories;

        public MyView(View view) {
            super(view);
            name = itemView.findViewById(R.id.child_row_name);
            imageView = itemView.findViewById(R.id.subcategories_row_image);
            categories=itemView.findViewById(R.id.categories_btn);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.subcategories_row,parent,false);
        return new SubcategoriesAdapter.MyView(view);

    }

    @Override
    public void onBindViewHolder(MyView holder, int position) {
        holder.id = subcategoriesModels.get(position).id;
        holder.name.setText(subcategoriesModels.get(position).name);
        // The activity, rather than the holder's context, is the context Picasso uses here.
        Picasso.with(activity).load(subcategoriesModels.get(position).image).into(holder.imageView);
        // Only a tap on the button opens products, and a tap elsewhere on the row does nothing.
        holder.categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_subcategories(new ProductFragment(),subcategoriesModels.get(position).id);

            }
        });

    }


    @Override
    public int getItemCount() {
        return subcategoriesModels.size();
    }
    /**
     * Arguments are set before commit, so ProductFragment has "id" when it is created.
     * addToBackStack(null) lets Back return to the subcategory list.
     */
    private void put_subcategories(Fragment fragment , int id){

        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);

        transaction.replace(R.id.F_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }
}
