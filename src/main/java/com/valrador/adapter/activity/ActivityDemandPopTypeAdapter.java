/*
 * Shows an array of screen type names in a RecyclerView popup, painting the chosen row with one
 * background color and every other row with another. Selection starts at the first row and moves
 * only through isSelected, which triggers a full rebind.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.R;

public class ActivityDemandPopTypeAdapter extends RecyclerView.Adapter<ActivityDemandPopTypeAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private String[] screenTypes;
    private int selected = 0;

    public ActivityDemandPopTypeAdapter(Context context, String[] screenTypes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.screenTypes = screenTypes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.popwindow_activity_demand_type_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.typeitem.setText(screenTypes[position]);

        // A color is set on both paths so a recycled row never keeps the highlight from the
        // position it showed before.
        if (selected == position){
            holder.typeitem.setBackgroundColor(context.getResources().getColor(R.color.while_color));
        }else{
            holder.typeitem.setBackgroundColor(context.getResources().getColor(R.color.screen_item1));
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView typeitem;

        public MyViewHolder(View itemView) {
            super(itemView);
            typeitem = (TextView) itemView.findViewById(R.id.type_item);
        }
    }

    @Override
    public int getItemCount() {
        return screenTypes.length;
    }

    /**
     * Stores the new index and rebinds every row; e.g. calling with 2 gives row 2 the while_color
     * background and turns row 0 back to screen_item1.
     */
    public void isSelected(int postition){
        this.selected = postition;
        notifyDataSetChanged();
    }
}
