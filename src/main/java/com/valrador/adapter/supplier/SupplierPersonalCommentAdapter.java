/*
 * Lists comments on a supplier's page: the reviewer's avatar and name, a relative time, the
 * comment text and a star rating. Rows come from the list passed in.
 * setSupplierDetailsCommentBeans appends a page and refreshes, while
 * romoveSupplierDetailsCommentBean empties the list. A callback exposing goJubao, which takes a
 * row position, can be stored through setOnCallBack.
 */
package com.valrador.adapter.supplier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.valrador.R;
import com.valrador.bean.supplier.SupplierDetailsCommentBean;
import com.valrador.tools.FormatCurrentData;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.CircleImageView;

import java.util.List;

public class SupplierPersonalCommentAdapter extends RecyclerView.Adapter<SupplierPersonalCommentAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SupplierDetailsCommentBean> supplierDetailsCommentBeans;

    public SupplierPersonalCommentAdapter(Context context, List<SupplierDetailsCommentBean> supplierDetailsCommentBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.supplierDetailsCommentBeans = supplierDetailsCommentBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.supplier_personal_homepage_comment_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context).load(supplierDetailsCommentBeans.get(position).getPthAppraiserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.commentuserLogo);
        holder.commentuserName.setText(supplierDetailsCommentBeans.get(position).getPthAppraiserName());

        // The time text is built by FormatCurrentData.getTimeRange from the stored time. When
        // there is no time, the text is cleared so a recycled row shows none of the previous row's
        // time.
        if (supplierDetailsCommentBeans.get(position).getPthTime() != null) {
            holder.commentuserTime.setText(FormatCurrentData.getTimeRange(supplierDetailsCommentBeans.get(position).getPthTime()));
        } else {
            holder.commentuserTime.setText("");
        }

        holder.commentuserContent.setText(supplierDetailsCommentBeans.get(position).getPthContent());
        // The stored level is passed straight to setStar.
        holder.commentRatingBar.setStar(supplierDetailsCommentBeans.get(position).getPthLevel());

    }

    public List<SupplierDetailsCommentBean> getSupplierDetailsCommentBeans() {
        return supplierDetailsCommentBeans;
    }

    public void setSupplierDetailsCommentBeans(List<SupplierDetailsCommentBean> supplierDetailsCommentBeans) {
        // Appends to the shared list, so pages pile up in the order they arrive, and a full
        // refresh follows.
        this.supplierDetailsCommentBeans.addAll(supplierDetailsCommentBeans);
        notifyDataSetChanged();
    }

    public void romoveSupplierDetailsCommentBean() {
        // Empties the list in place and sends no notify of its own, so the rows on screen are
        // redrawn only at the next notify.
        supplierDetailsCommentBeans.clear();
    }


    private onCallBack onCallBack;

    public void setOnCallBack(onCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface onCallBack {
        void goJubao(int position);
    }

    @Override
    public int getItemCount() {
        return supplierDetailsCommentBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView commentuserLogo;
        private TextView commentuserName, commentuserTime, commentuserContent;
        private RatingBar commentRatingBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            commentuserContent = (TextView) itemView.findViewById(R.id.comment_userContent);
            commentRatingBar = (RatingBar) itemView.findViewById(R.id.comment_RatingBar);
            commentuserTime = (TextView) itemView.findViewById(R.id.comment_userTime);
            commentuserName = (TextView) itemView.findViewById(R.id.comment_userName);
            commentuserLogo = (CircleImageView) itemView.findViewById(R.id.comment_userLogo);
            // Called once per holder with false, since the bar here only displays a stored level.
            commentRatingBar.setmClickable(false);

        }
    }
}
