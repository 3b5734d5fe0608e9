/*
 * Shows case entries from an activity budget result, each with an image, a name, a short
 * description, an optional type label and an address. It reuses the home recommended-case row
 * layout. Unlike the appending adapters, setListAnliBeans replaces the whole list, and removeDeta
 * clears it and redraws.
 */
package com.valrador.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.me.ActivityBugetTestBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class ActivityBugetTestCaseAdapter extends RecyclerView.Adapter<ActivityBugetTestCaseAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ActivityBugetTestBean.ListAnliBean> listAnliBeans;


    public ActivityBugetTestCaseAdapter(Context context, List<ActivityBugetTestBean.ListAnliBean> listAnliBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listAnliBeans = listAnliBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates home_recommendedcase_item, so these rows look the same as the home screen's
        // recommended cases.
        View view = inflater.inflate(R.layout.home_recommendedcase_item, parent,
                false);

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Glide.with(context).load(listAnliBeans.get(position).getPthAnliImg()).apply(ToolsUtil.setRequestOptions()).into(holder.caseimage);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.caseName.setText(listAnliBeans.get(position).getPthAnliName() + "");
        holder.caseContext.setText(listAnliBeans.get(position).getPthAnliJianJie());
        holder.casetype.setText(listAnliBeans.get(position).getPthType());
        // The type label is shown only when the type is non-null and not empty. Both branches set
        // visibility, so a recycled row never keeps the previous row's visibility.
        if (listAnliBeans.get(position).getPthType() != null && !listAnliBeans.get(position).getPthType().equals("")) {
            holder.casetype.setVisibility(View.VISIBLE);
        } else {
            holder.casetype.setVisibility(View.GONE);
        }
        holder.casecity.setText(listAnliBeans.get(position).getPthAnliaddress());
    }

    /**
     * Swaps in the given list by reference and redraws every row. Earlier items are dropped rather
     * than kept.
     */
    public void setListAnliBeans(List<ActivityBugetTestBean.ListAnliBean> listAnliBeans){
        this.listAnliBeans=listAnliBeans;
        notifyDataSetChanged();
    }

    public List<ActivityBugetTestBean.ListAnliBean> getListAnliBeans() {
        return listAnliBeans;
    }

    /**
     * Clears whichever list is currently held, which may be the caller's own list, and then
     * redraws.
     */
    public void removeDeta(){
        listAnliBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listAnliBeans.size();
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
