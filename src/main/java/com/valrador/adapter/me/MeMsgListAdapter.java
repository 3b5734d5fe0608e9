/*
 * Shows message beans as RecyclerView rows with each bean's getPthValue and getPthCreaTime text.
 * The constructor's list is kept and grown in place by setMsgDetailsBeans, so it must be mutable
 * and stays shared with the caller.
 */
package com.valrador.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.me.MsgDetailsBean;

import java.util.List;

/**
 * 描述：消息列表（系统、活动、需求、认证通知），每行显示通知内容和时间
 */
public class MeMsgListAdapter extends RecyclerView.Adapter<MeMsgListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MsgDetailsBean> msgDetailsBeans;

    public MeMsgListAdapter(Context context, List<MsgDetailsBean> msgDetailsBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.msgDetailsBeans = msgDetailsBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.me_msg_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps a previous message's
        // values.
        holder.msgValue.setText(msgDetailsBeans.get(position).getPthValue());
        holder.msgTime.setText(msgDetailsBeans.get(position).getPthCreaTime());
    }

    /**
     * Appends a page to the current rows, as the screens' load-more needs.
     */
    public void setMsgDetailsBeans(List<MsgDetailsBean> msgDetailsBeans) {
        // addAll writes into the constructor's list, so a fixed-size list such as one from
        // Arrays.asList throws UnsupportedOperationException; a first page of 10 rows followed by
        // 10 more gives 20 rows.
        this.msgDetailsBeans.addAll(msgDetailsBeans);
        // notifyDataSetChanged rebinds all rows, not only the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return msgDetailsBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView msgValue;//通知内容
        private TextView msgTime;//通知时间

        public MyViewHolder(View itemView) {
            super(itemView);
            msgValue = (TextView) itemView.findViewById(R.id.msg_itemValue);
            msgTime = (TextView) itemView.findViewById(R.id.msg_itemTime);
        }
    }
}
