/*
 * Binds supplier case beans into RecyclerView rows. Each bind loads the case image through Glide
 * with ToolsUtil's shared request options and fills name, summary, type and city texts, hiding the
 * type label when the type is null or empty. setAnlisBeans replaces the whole list and redraws,
 * and getAnlisBeans hands the held list back to callers.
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
import com.valrador.bean.supplier.SupplierPersonalBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

/**
 * 描述：首页活动承接的推荐案例列表（图片、名称、简介、类型、城市）
 */
public class HomeRecommendedCaseAdapter extends RecyclerView.Adapter<HomeRecommendedCaseAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SupplierPersonalBean.AnlisBean> anlisBeans;

    public HomeRecommendedCaseAdapter(Context context, List<SupplierPersonalBean.AnlisBean> anlisBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.anlisBeans = anlisBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_recommendedcase_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Glide ties the load to the adapter's Context lifecycle, and into() on a recycled
        // ImageView cancels that view's previous load.
        Glide.with(context).load(anlisBeans.get(position).getPthAnliImg()).apply(ToolsUtil.setRequestOptions()).into(holder.caseimage);
        // Concatenating with "" turns a null name into the text "null" rather than passing null to
        // setText.
        holder.caseName.setText(anlisBeans.get(position).getPthAnliName() + "");
        holder.caseContext.setText(anlisBeans.get(position).getPthAnliJianJie());
        // The text is set before the visibility check, so a hidden label still holds the null or
        // empty value.
        holder.casetype.setText(anlisBeans.get(position).getPthType());
        // Both branches set visibility, because a recycled row keeps the last state.
        if (anlisBeans.get(position).getPthType() != null && !anlisBeans.get(position).getPthType().equals("")) {
            holder.casetype.setVisibility(View.VISIBLE);
        } else {
            holder.casetype.setVisibility(View.GONE);
        }
        holder.casecity.setText(anlisBeans.get(position).getPthAnliaddress());
    }

    /**
     * Replaces the list: every reply (one per city change) holds the whole set of cases.
     */
    public void setAnlisBeans(List<SupplierPersonalBean.AnlisBean> anlisBeans) {
        this.anlisBeans = anlisBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show only after a notify.
     */
    public List<SupplierPersonalBean.AnlisBean> getAnlisBeans() {
        return anlisBeans;
    }

    @Override
    public int getItemCount() {
        return anlisBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView casecity;
        private TextView casetype;
        private TextView caseContext;
        private TextView caseName;
        private ImageView caseimage;

        public MyViewHolder(View itemView) {
            super(itemView);
            casecity = itemView.findViewById(R.id.case_city);
            casetype = itemView.findViewById(R.id.case_type);
            caseContext = itemView.findViewById(R.id.case_Context);
            caseName = itemView.findViewById(R.id.case_Name);
            caseimage = itemView.findViewById(R.id.case_image);
        }
    }
}
