/*
 * Binds news items to rows showing a cover image, title, summary and time. The list passed to the
 * constructor is kept and read on every bind. setNewsBeans appends to that same list and notifies
 * a full change, and getNewsBeans returns that live list to the caller.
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
import com.valrador.bean.home.NewsBean;

import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<NewsBean> newsBeans=null;

    public HomeNewsAdapter(Context context, List<NewsBean> newsBeans){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.newsBeans=newsBeans;
    }

    @Override
    public HomeNewsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view=inflater.inflate(R.layout.home_news_item,parent,false);
        HomeNewsAdapter.MyViewHolder viewHolder=new HomeNewsAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeNewsAdapter.MyViewHolder holder, int position) {
        // Loads the cover without the ToolsUtil request options that the other adapters apply.
        Glide.with(context).load(newsBeans.get(position).getPthNewsCoverimage()).into(holder.homedemandlogo);
        holder.homedemandtitle.setText(newsBeans.get(position).getPthNewsTitle());
        holder.homedemandcentxt.setText(newsBeans.get(position).getPthNewsBased());
        holder.homedemandtime.setText(newsBeans.get(position).getPthNewsTime());
    }

    @Override
    public int getItemCount() {
        return newsBeans.size();
    }

    public List<NewsBean> getNewsBeans() {
        return newsBeans;
    }

    public void setNewsBeans(List<NewsBean> newsBeans) {
        // Appends to the constructor's list, which must be non-null for this call and for
        // getItemCount.
        this.newsBeans.addAll(newsBeans);
        this.notifyDataSetChanged();
    }

    /**
     * The view ids reuse the home_demand_* names inside the news item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView homedemandtime;
        private TextView homedemandcentxt;
        private TextView homedemandtitle;
        private ImageView homedemandlogo;
        public MyViewHolder(View itemView) {
            super(itemView);
            homedemandtime=(TextView) itemView.findViewById(R.id.home_demand_time);
            homedemandcentxt=(TextView) itemView.findViewById(R.id.home_demand_centxt);
            homedemandtitle=(TextView) itemView.findViewById(R.id.home_demand_title);
            homedemandlogo=(ImageView) itemView.findViewById(R.id.home_demand_logo);
        }
    }
}
