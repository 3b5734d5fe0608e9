/*
 * Displays sponsorship cases as rows, each with an image, a title and a city name taken from a
 * CaseListBean. The adapter and its caller share one list. setCaseListBeans appends a page and
 * redraws, while delData empties the list without redrawing.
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
import com.valrador.bean.home.CaseListBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class HomeSponsorshipcaseAdapter extends RecyclerView.Adapter<HomeSponsorshipcaseAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<CaseListBean> caseListBeans;

    /**
     * The list is kept by reference, so the caller's list and this adapter's list are the same
     * object.
     */
    public HomeSponsorshipcaseAdapter(Context context, List<CaseListBean> caseListBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.caseListBeans = caseListBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.home_sponsorshipcase_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The image is loaded through Glide with the request options built by
        // ToolsUtil.setRequestOptions().
        Glide.with(context).load(caseListBeans.get(position).getPthImage()).apply(ToolsUtil.setRequestOptions()).into(holder.sponsorshipcasecaseImage);
        holder.sponsorshipcasecaseTitle.setText(caseListBeans.get(position).getPthTitle());
        holder.sponsorshipcasecaseCity.setText(caseListBeans.get(position).getPthCityName());
    }

    public List<CaseListBean> getCaseListBeans() {
        return caseListBeans;
    }

    /**
     * Appends the new items to the end of the shared list and then triggers a full redraw.
     */
    public void setCaseListBeans(List<CaseListBean> caseListBeans) {
        this.caseListBeans.addAll(caseListBeans);
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place without notifying the RecyclerView. The visible rows update only
     * when a later notify call runs, such as the one inside setCaseListBeans.
     */
    public void delData() {
        caseListBeans.clear();
    }

    @Override
    public int getItemCount() {
        return caseListBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private ImageView sponsorshipcasecaseImage;
        private TextView sponsorshipcasecaseTitle;
        private TextView sponsorshipcasecaseCity;

        public MyViewHolder(View itemView) {
            super(itemView);
            sponsorshipcasecaseCity = itemView.findViewById(R.id.sponsorshipcase_caseCity);
            sponsorshipcasecaseTitle = itemView.findViewById(R.id.sponsorshipcase_caseTitle);
            sponsorshipcasecaseImage = itemView.findViewById(R.id.sponsorshipcase_caseImage);

        }
    }

}
