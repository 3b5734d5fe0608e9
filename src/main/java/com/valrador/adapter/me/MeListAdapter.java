/*
 * Builds the fixed menu for the "me" screen. The menu has six entries, each pairing a bundled icon
 * with a label, and every entry is created in the constructor. Rows show the icon through Glide
 * and the label as text. No method changes the list after construction, so getItemCount is always
 * 6.
 */
package com.valrador.adapter.me;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valrador.R;
import com.valrador.bean.me.MeListBean;

import java.util.ArrayList;
import java.util.List;

public class MeListAdapter extends RecyclerView.Adapter<MeListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    private List<MeListBean> meListBeans;

    /**
     * The list must exist before initData runs, because initData adds every entry to it.
     */
    public MeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        meListBeans = new ArrayList<>();
        initData();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.me_list_item, parent,
                false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Disk caching is turned off for these icons. The images are loaded from local resource
        // URIs, so there is nothing remote to cache.
        Glide.with(context).load(meListBeans.get(position).getImageUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.listicon);
        holder.listiconname.setText(meListBeans.get(position).getImageName());
    }


    // Icons are referenced by their compiled resource ids through android.resource:// URIs
    private void initData() {

        meListBeans.add(new MeListBean(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.mipmap.me_certify).toString(), "认证管理"));

        meListBeans.add(new MeListBean(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.mipmap.me_release).toString(), "我发布的"));
        meListBeans.add(new MeListBean(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.mipmap.me_bid).toString(), "我竞标的"));
        meListBeans.add(new MeListBean(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.mipmap.me_part).toString(), "我参与的"));
        meListBeans.add(new MeListBean(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.mipmap.me_contact).toString(), "联系我们"));
        meListBeans.add(new MeListBean(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + R.mipmap.me_about).toString(), "关于我们"));

    }

    @Override
    public int getItemCount() {
        return meListBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout listitem;
        private TextView listiconname;
        private ImageView listicon;

        public MyViewHolder(View itemView) {
            super(itemView);
            listitem = itemView.findViewById(R.id.list_item);
            listiconname = itemView.findViewById(R.id.list_iconname);
            listicon = itemView.findViewById(R.id.list_icon);
        }
    }
}
