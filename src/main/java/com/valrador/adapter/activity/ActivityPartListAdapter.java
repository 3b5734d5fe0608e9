/*
 * Shows an activity's ticket options as rows with name and price, giving the selected row a blue
 * background drawable. A row click is not applied here: it only reports its position to the
 * registered onCallBack. The highlight moves only when setSelectpos is called, so the listener has
 * to call it for a click to show.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.me.MeActivityDetailsBean;

import java.util.List;

public class ActivityPartListAdapter extends RecyclerView.Adapter<ActivityPartListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MeActivityDetailsBean.PthTicketnoBean> pthTicketnoBeans;
    /**
     * Position drawn with the blue drawable; 0 makes the first ticket look chosen at first.
     */
    private int selectpos = 0;

    public ActivityPartListAdapter(Context context, List<MeActivityDetailsBean.PthTicketnoBean> pthTicketnoBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pthTicketnoBeans = pthTicketnoBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_details_part_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.partName.setText(pthTicketnoBeans.get(position).getPth_name());
        holder.partPrice.setText("￥" + pthTicketnoBeans.get(position).getPth_monery());
        if (position==selectpos){
            holder.part_Layout.setBackgroundResource(R.drawable.ed_pop_blue_backgroud);
        }else {
            holder.part_Layout.setBackgroundResource(R.drawable.ed_pop_backgroud);
        }

        // A new listener is set on each bind and captures the bound position; both setters call
        // notifyDataSetChanged, which rebinds rows and refreshes that captured position.
        holder.part_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, a click does nothing.
                if (onCallBack!=null){
                    onCallBack.Cheked(position);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout part_Layout;
        private TextView partName;
        private TextView partPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            part_Layout = (LinearLayout) itemView.findViewById(R.id.part_Layout);
            partPrice = (TextView) itemView.findViewById(R.id.part_Price);
            partName = (TextView) itemView.findViewById(R.id.part_Name);
        }
    }

    /**
     * Replaces the list reference and redraws; selectpos is kept, so an index past the new size
     * leaves no row highlighted.
     */
    public void setPthTicketnoBeans(List<MeActivityDetailsBean.PthTicketnoBean> pthTicketnoBeans) {
        this.pthTicketnoBeans = pthTicketnoBeans;
        notifyDataSetChanged();
    }

    public List<MeActivityDetailsBean.PthTicketnoBean> getPthTicketnoBeans() {
        return pthTicketnoBeans;
    }




    public void setSelectpos(int selectpos) {
        this.selectpos = selectpos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pthTicketnoBeans.size();
    }

    public interface onCallBack{
        void Cheked(int pos);
    }

    private onCallBack onCallBack;

    public void setOnCallBack(ActivityPartListAdapter.onCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
}
