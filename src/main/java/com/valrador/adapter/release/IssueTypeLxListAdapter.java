package com.valrador.adapter.release;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valrador.R;

/**
 * Twelve fixed type labels, one checkbox each. The checked labels are gathered into a single
 * comma-joined string.
 */
public class IssueTypeLxListAdapter extends RecyclerView.Adapter<IssueTypeLxListAdapter.MyViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private String[] typeLxs = {"会场", "茶歇", "用餐", "设计策划", "场地搭建", "主持人", "礼仪/模特", "演出表演", "媒体宣发", "翻译", "用车", "礼品"};
    private String TypeLx="";

    public IssueTypeLxListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.issue_typelx_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.typelxitem.setText(typeLxs[position]);

        // The listener is replaced on each bind, so a recycled checkbox never fires for its
        // previous label, and it shows whether its label is gathered.
        holder.typelxitem.setOnCheckedChangeListener(null);
        holder.typelxitem.setChecked(TypeLx.contains(typeLxs[position] + ","));
        holder.typelxitem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (holder.typelxitem.isChecked()) {
                    // Each check puts the label and a comma in front. Checking A and then B gives
                    // "B,A,", with a trailing comma. Unchecking takes the label out again.
                    TypeLx = holder.typelxitem.getText().toString() + "," + TypeLx;

                } else {
                    TypeLx = TypeLx.replace(holder.typelxitem.getText().toString() + ",", "");
                }

            }
        });

    }

    /**
     * Empty string when nothing has been checked.
     */
    public String getTypeLx() {
        return TypeLx;
    }

    @Override
    public int getItemCount() {
        return typeLxs.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox typelxitem;

        public MyViewHolder(View itemView) {
            super(itemView);
            typelxitem = (CheckBox) itemView.findViewById(R.id.typelx_item);
        }
    }
}
