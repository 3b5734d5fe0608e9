/*
 * Binds order records to RecyclerView cards showing the buyer's avatar and name, order status,
 * event poster, theme, time span, address, ticket type, count, unit price and total. The list
 * passed to the constructor is kept and changed in place: Del empties it and setOrderListBeans
 * appends to it, each followed by a full redraw. Because getItemCount reads that same list, anyone
 * holding the reference sees the changes. Glide loads both images asynchronously with options from
 * ToolsUtil.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.activity.order.OrderListBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.CircleImageView;

import java.util.List;

public class ActivityOrderAllAdapter extends RecyclerView.Adapter<ActivityOrderAllAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller, not copied; it must be non-null and mutable because Del and
     * setOrderListBeans change it in place.
     */
    private List<OrderListBean> orderListBeans;

    public ActivityOrderAllAdapter(Context context, List<OrderListBean> orderListBeans) {
        this.context = context;
        this.inflater=LayoutInflater.from(context);
        this.orderListBeans = orderListBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.activity_orderall_item, parent, false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(orderListBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.orderUserLogo);
        holder.orderUserName.setText(""+orderListBeans.get(position).getPthUserName());
        holder.orderUserStatus.setText(orderListBeans.get(position).getPthStatus());
        Glide.with(context).load(orderListBeans.get(position).getPthPosters()).apply(ToolsUtil.setRequestOptions()).into(holder.orderActivityPic);
        holder.orderActivityTitle.setText(orderListBeans.get(position).getPthTheme());
        // Builds one line from the start and end values, e.g. start "09:00" and end "17:00" gives
        // "时间:09:00至17:00".
        holder.orderActivityTime.setText("时间:"+orderListBeans.get(position).getPthStartTime()+"至"+orderListBeans.get(position).getPthEndTime());
        // Joins the two address parts with a single space.
        holder.orderActivityAdress.setText("地点:"+orderListBeans.get(position).getPthAddressdq()+" "+orderListBeans.get(position).getPthAddressxq());
        holder.orderActivityTicketType.setText(orderListBeans.get(position).getPthTicketName());
        // Concatenation passes text to setText; if the getter returns an int, passing it alone
        // would pick setText(int), which looks up a string resource.
        holder.orderActivityTicketCount.setText(""+orderListBeans.get(position).getPthSum());
        holder.orderActivityTicketPirce.setText("￥"+orderListBeans.get(position).getPthUnitPrice());
        // Reuses the ticket count from the count field, e.g. count 3 and total 90 give "共3张票
        // 合计：￥90"; the total is read from the record, not computed as count times unit price.
        holder.orderActivityTicketTotal.setText("共"+orderListBeans.get(position).getPthSum()+"张票   合计：￥"+orderListBeans.get(position).getPthTotalPrice());
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView orderActivityTicketTotal;
        private TextView orderActivityTicketPirce;
        private TextView orderActivityTicketCount;
        private TextView orderActivityTicketType;
        private TextView orderActivityAdress;
        private TextView orderActivityTime;
        private TextView orderActivityTitle;
        private ImageView orderActivityPic;
        private TextView orderUserStatus;
        private TextView orderUserName;
        private CircleImageView orderUserLogo;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderActivityTicketTotal = (TextView) itemView.findViewById(R.id.order_ActivityTicketTotal);
            orderActivityTicketPirce = (TextView) itemView.findViewById(R.id.order_ActivityTicketPirce);
            orderActivityTicketCount = (TextView) itemView.findViewById(R.id.order_ActivityTicketCount);
            orderActivityTicketType = (TextView)itemView.findViewById(R.id.order_ActivityTicketType);
            orderActivityAdress = (TextView) itemView.findViewById(R.id.order_ActivityAdress);
            orderActivityTime = (TextView) itemView.findViewById(R.id.order_ActivityTime);
            orderActivityTitle = (TextView) itemView.findViewById(R.id.order_ActivityTitle);
            orderActivityPic = (ImageView) itemView.findViewById(R.id.order_ActivityPic);
            orderUserStatus = (TextView)itemView.findViewById(R.id.order_UserStatus);
            orderUserName = (TextView)itemView.findViewById(R.id.order_UserName);
            orderUserLogo = (CircleImageView)itemView.findViewById(R.id.order_UserLogo);
        }
    }

    /**
     * Empties the shared list and redraws, leaving zero rows until records are added again.
     */
    public void Del(){
        orderListBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the given records after the current ones instead of replacing them, so replacing the
     * contents needs Del first; a null argument throws.
     */
    public void setOrderListBeans(List<OrderListBean> orderListBeans) {
        this.orderListBeans.addAll(orderListBeans) ;
        notifyDataSetChanged();
    }

    public List<OrderListBean> getOrderListBeans() {
        return orderListBeans;
    }

    @Override
    public int getItemCount() {
        return orderListBeans.size();
    }
}
