/*
 * Shows groups as rows that each hold a name and a remotely loaded image, and opens
 * SubcategoriesFragment for the group that is tapped. onCreateViewHolder inflates grouping_row
 * into a MyView, and onBindViewHolder fills that MyView from the list entry at its position and
 * attaches a click listener. put_grouping passes the group's groupid to the new fragment and swaps
 * it into R.id.F_main with a back-stack entry, so Back returns to this list.
 */
package com.example.Adapter;

import android.app.Activity;
import android.content.Context;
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

import com.example.Fragment.SubcategoriesFragment;
import com.example.Model.GroupingModel;
import com.example.digishardari.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public  class GroupingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<GroupingModel> groupingModels ;
    Activity activity;
    /**
     * activity must be a FragmentActivity, because put_grouping casts it to reach the fragment
     * manager. The list is held as passed in.
     */
    public GroupingAdapter(Activity activity,List<GroupingModel> groupingModels){
        this.activity = activity;
        this.groupingModels=groupingModels;
    }

    /**
     * Keeps the row's name and image views so that each bind reuses them.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        MyView(View view) {
            super(view);
            name = itemView.findViewById(R.id.group_row_name);
            image = itemView.findViewById(R.id.img_group);
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grouping_row,parent,false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyView view = (MyView)holder;
        view.name.setText(groupingModels.get(position).groupname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The groupid becomes the int argument "parent" of the new fragment.
                put_grouping(new SubcategoriesFragment(),groupingModels.get(position).groupid);
            }
        });
        // Picasso loads the image into the holder's ImageView, using the holder's own context
        // rather than the stored activity.
        Picasso.with(view.image.getContext()).load(groupingModels.get(position).groupimage).into(view.image);
    }

    @Override
    public int getItemCount() {return groupingModels.size();
    }
    /**
     * Arguments are set before the transaction is committed, so the fragment has them when it is
     * created. addToBackStack(null) records an unnamed entry that Back pops.
     */
    private void put_grouping(Fragment fragment ,int parent){
        FragmentTransaction transaction = ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("parent", parent);
        fragment.setArguments(bundle);

        transaction.replace(R.id.F_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
