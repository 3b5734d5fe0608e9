/*
 * Shows a list of ticket entries, each with a name and a price, and hands taps back to the owner
 * through a callback. The adapter reads straight from the list it was built with, and
 * getSignPriceBeans returns that same list, so the owner can change entries and then notify the
 * adapter. Tapping the clear icon sends the row's position to onCallBack.ClearPrice, and tapping
 * the row sends it to editDetails. With no callback set, taps do nothing.
 */
package com.valrador.adapter.release;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.release.PthTicketsBean;

import java.util.List;

public class IssueActivitysignPriceAdapter extends RecyclerView.Adapter<IssueActivitysignPriceAdapter.MyViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private List<PthTicketsBean> signPriceBeans;

    public IssueActivitysignPriceAdapter(Context context, List<PthTicketsBean> signPriceBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.signPriceBeans = signPriceBeans;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.issue_activity_add_registrationfee_item, parent, false);
        IssueActivitysignPriceAdapter.MyViewHolder viewHolder = new IssueActivitysignPriceAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemName.setText(signPriceBeans.get(position).getPthName());
        // The amount must be non-null here. Only the exact text "0" is replaced by the fixed free
        // label. A value such as "0.00" or "10" is shown unchanged.
        if (signPriceBeans.get(position).getPthMonery().equals("0")) {
            holder.itemPrice.setText("免费");
        } else {
            holder.itemPrice.setText(signPriceBeans.get(position).getPthMonery());
        }

        // Each bind installs a fresh listener holding this bind's position, so a recycled row
        // reports its current position rather than the one it showed before.
        holder.itemclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.ClearPrice(position);
                }
            }
        });

        holder.item_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.editDetails(position);
                }
            }
        });

    }

    public List<PthTicketsBean> getSignPriceBeans() {
        return signPriceBeans;
    }

    /**
     * Stays null until setOnCallBack is called, and both listeners check it before calling.
     */
    private IssueActivitysignPriceAdapter.onCallBack onCallBack;

    public void setOnCallBack(IssueActivitysignPriceAdapter.onCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface onCallBack {
        void ClearPrice(int position);

        void editDetails(int position);
    }


    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so after the owner adds or removes
        // entries the adapter has to be notified for the screen to match.
        return signPriceBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RadioButton itemPrice;
        private TextView itemName;
        private ImageView itemclear;
        private LinearLayout item_Layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemPrice = (RadioButton) itemView.findViewById(R.id.item_Price);
            itemName = (TextView) itemView.findViewById(R.id.item_Name);
            itemclear = (ImageView) itemView.findViewById(R.id.item_clear);
            item_Layout = (LinearLayout) itemView.findViewById(R.id.item_Layout);
        }
    }
}
