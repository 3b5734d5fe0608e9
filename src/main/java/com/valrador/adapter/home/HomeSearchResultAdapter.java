/*
 * Shows one list of search results that mixes two row layouts, a demand card and an activity card.
 * getItemViewType picks the layout for each row from the bean's type string. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder to that layout's type and
 * fills its fields. The result list is held by reference. Callers page through results by
 * appending with setSearchDetaListBeans and start over with DelSearchDetaListBeans.
 */
package com.valrador.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.SearchDetaListBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class HomeSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private Context context;
    /**
     * This list is shared with the caller. Appending and clearing change the caller's list in
     * place.
     */
    private List<SearchDetaListBean> searchDetaListBeans;


    public HomeSearchResultAdapter(Context context, List<SearchDetaListBean> searchDetaListBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.searchDetaListBeans = searchDetaListBeans;

    }

    /**
     * viewType is the value returned by getItemViewType. A value of 0 inflates search_demand_item,
     * and any other value inflates search_findactivity_item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 0) {


            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_demand_item, parent, false);

            viewHolder = new DemandViewHolder(view);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_findactivity_item, parent, false);

            viewHolder = new ActivityViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * The switch uses the same getItemViewType call as onCreateViewHolder, so each cast matches
     * the holder type that was built for that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                final DemandViewHolder demandViewHolder = (DemandViewHolder) holder;

                demandViewHolder.homedemandtitle.setText(searchDetaListBeans.get(position).getTitle());
                Glide.with(context).load(searchDetaListBeans.get(position).getImage())
                        .apply(ToolsUtil.setRequestOptions())
                        .into(demandViewHolder.homedemandlogo);
                // The start time gets a fixed suffix, and the headcount and budget get fixed
                // prefixes. The bidding count is always shown as the literal text "0人竞标".
                demandViewHolder.homedemandtime.setText(searchDetaListBeans.get(position).getPthStartTime() + "开始");
                demandViewHolder.homedemandperson.setText("人数:" + searchDetaListBeans.get(position).getNumber());
                demandViewHolder.homedemandbudget.setText("预算:" + searchDetaListBeans.get(position).getPthYuSuan());
                demandViewHolder.homedemandBidding.setText("0人竞标");

                break;

            case 1:

                final ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
                activityViewHolder.findActivityTitle.setText(searchDetaListBeans.get(position).getTitle());
                Glide.with(context).load(searchDetaListBeans.get(position).getImage())
                        .apply(ToolsUtil.setRequestOptions())
                        .into(activityViewHolder.findActivityImage);
                activityViewHolder.findActivityTitle.setText(searchDetaListBeans.get(position).getTitle());
                activityViewHolder.findActivityStartTime.setText("活动时间:" + searchDetaListBeans.get(position).getPthStartTime()
                                + "~" + searchDetaListBeans.get(position).getPthEndtime());
                // When the minimum and maximum prices differ, the minimum is shown with the "元起"
                // suffix. For example, a minimum of 100 and a maximum of 300 shows "100元起". When
                // they are equal, for example both 100, it shows "100元".
                if (searchDetaListBeans.get(position).getMaxtmonery() != searchDetaListBeans.get(position).getMintmonery()) {
                    activityViewHolder.findActivityPrice.setText(searchDetaListBeans.get(position).getMintmonery() + "元起");

                } else {
                    activityViewHolder.findActivityPrice.setText(searchDetaListBeans.get(position).getMintmonery() + "元");
                }


                break;
        }


    }

    /**
     * A row whose type equals "活动" gets view type 0. Every other row, including one whose type is
     * null, gets 1, because equals is called on the literal and never on the bean's value.
     */
    @Override
    public int getItemViewType(int position) {

        if ("活动".equals(searchDetaListBeans.get(position).getPthType())) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Appends a page of results to the existing list instead of replacing it, then redraws every
     * row.
     */
    public void setSearchDetaListBeans(List<SearchDetaListBean> searchDetaListBeans) {
        this.searchDetaListBeans.addAll(searchDetaListBeans);
        notifyDataSetChanged();
    }

    public List<SearchDetaListBean> getSearchDetaListBeans() {
        return searchDetaListBeans;
    }

    /**
     * Clears the list in place and redraws, so a new search starts from an empty list.
     */
    public void DelSearchDetaListBeans() {
        searchDetaListBeans.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return searchDetaListBeans.size();
    }

    public class DemandViewHolder extends RecyclerView.ViewHolder {
        private TextView homedemandBidding;
        private TextView homedemandtitle;
        private ImageView homedemandlogo;
        private TextView homedemandbudget;
        private TextView homedemandperson;
        private TextView homedemandtime;

        public DemandViewHolder(View itemView) {
            super(itemView);
            homedemandBidding = itemView.findViewById(R.id.home_demand_Bidding);
            homedemandbudget = itemView.findViewById(R.id.home_demand_budget);
            homedemandperson = itemView.findViewById(R.id.home_demand_person);
            homedemandtime = itemView.findViewById(R.id.home_demand_time);
            homedemandtitle = itemView.findViewById(R.id.home_demand_title);
            homedemandlogo = itemView.findViewById(R.id.home_demand_logo);
        }
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        private TextView findActivitySub;
        private TextView findActivityPrice;
        private TextView findActivityStartTime;
        private TextView findActivityTitle;
        private ImageView findActivityImage;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            findActivitySub = itemView.findViewById(R.id.findActivitySub);
            findActivityPrice = itemView.findViewById(R.id.findActivityPrice);
            findActivityStartTime = itemView.findViewById(R.id.findActivityStartTime);
            findActivityTitle = itemView.findViewById(R.id.findActivityTitle);
            findActivityImage = itemView.findViewById(R.id.findActivityImage);
        }
    }
}
