/*
 * Shows the amount paid for a just-placed order, read from the parcelable extra
 * "activityUnderOrderBean". One button opens ActivityOrderActivity and finishes only this page;
 * the other starts HomeActivity and finishes every activity AppManager holds. Both the title's
 * back arrow and the hardware back key broadcast "OrderPaySuccessActivity" and then finish.
 */
package com.valrador.activity.view.Actualize.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.activity.ActivityUnderOrderBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

public class OrderPaySuccessActivity extends BasePermissionActivity implements View.OnClickListener {
    private LinearLayout successLayout;
    private TextView payPrice;
    private Intent getIntent;
    private Button payOrder, payGoHome;
    private ActivityUnderOrderBean activityUnderOrderBean;
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_paysuccess);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        payPrice = (TextView) findViewById(R.id.pay_Price);
        successLayout = (LinearLayout) findViewById(R.id.success_Layout);
        payOrder = (Button) findViewById(R.id.pay_Order);
        payGoHome = (Button) findViewById(R.id.pay_GoHome);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    /**
     * The bean must be in the intent, because the price line reads it right after the null check
     * of the intent.
     */
    private void setData() {
        getIntent = getIntent();
        if (getIntent != null) {

            activityUnderOrderBean = getIntent.getParcelableExtra("activityUnderOrderBean");
        }
        titleView.setTitle("支付结果");
        // For example, a total of 30.0 displays as "实付¥30.0".
        payPrice.setText("实付¥" + activityUnderOrderBean.getPthTotalPrice());
    }

    private void setOpation() {
        payGoHome.setOnClickListener(this);
        payOrder.setOnClickListener(this);
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBarodResh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.pay_Order:
                intent.setClass(OrderPaySuccessActivity.this, ActivityOrderActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(OrderPaySuccessActivity.this);
                break;
            case R.id.pay_GoHome:
                intent.setClass(OrderPaySuccessActivity.this, HomeActivity.class);
                startActivity(intent);
                // Every activity registered with AppManager is finished after HomeActivity is
                // started, leaving home as the remaining screen.
                AppManager.getAppManager().finishAllActivity();
                break;

        }
    }


    /**
     * Sends the broadcast before finishing, so a receiver listening for "OrderPaySuccessActivity"
     * can refresh once this page goes away.
     */
    private void setBarodResh() {
        Intent intent = new Intent();
        intent.setAction("OrderPaySuccessActivity");
        sendBroadcast(intent);
        AppManager.getAppManager().finishActivity(OrderPaySuccessActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setBarodResh();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
