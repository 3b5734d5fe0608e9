/*
 * Lists a fixed array of type names in a RecyclerView popup and marks one row as chosen with a
 * check image. The chosen index starts at 0 and changes only through isSelected, which redraws
 * every row so the check moves from the old row to the new one.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrador.R;

public class ActivityDemandPopTwoTypeAdapter extends RecyclerView.Adapter<ActivityDemandPopTwoTypeAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private String[] typeLists = null;
    /**
     * Index of the row that shows the check; 0 marks the first entry before any call to
     * isSelected.
     */
    private int selected = 0;


    public ActivityDemandPopTwoTypeAdapter(Context context, String[] typeLists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.typeLists = typeLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.popwindow_activity_demand_city_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.city_item_name.setText(typeLists[position]);

        // Both branches set visibility because holders are recycled, so a reused view never keeps
        // a check from an earlier row.
        if (position == selected) {
            holder.city_item_cheked.setVisibility(View.VISIBLE);
        } else {
            holder.city_item_cheked.setVisibility(View.GONE);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView city_item_name;
        private ImageView city_item_cheked;

        public MyViewHolder(View itemView) {
            super(itemView);
            city_item_name = (TextView) itemView.findViewById(R.id.city_item_name);
            city_item_cheked = (ImageView) itemView.findViewById(R.id.city_item_cheked);
        }
    }

    public String[] getTypeLists() {
        return typeLists;
    }

    /**
     * Stores the index and rebinds all rows; an index outside 0..length-1 leaves no row checked.
     */
    public void isSelected(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return typeLists.length;
    }


}
