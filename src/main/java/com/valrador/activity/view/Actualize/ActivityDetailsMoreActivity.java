/*
 * Shows the extra details of a demand that the launching Intent passes as a Parcelable under
 * "demandDetailsBean": company name, contact person, company type, phone, email, activity form,
 * detailed requirements and summary. onCreate runs three steps in a fixed order. initView reads
 * the bean and looks up the text views, setData copies one bean field into each view, and
 * setOpation sets the title and the back button. setData relies on both the bean and the views
 * from initView, so it must run after it.
 */
package com.valrador.activity.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.activity.DemandDetailsBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

/**
 * 更多详细信息
 */
public class ActivityDetailsMoreActivity extends BasePermissionActivity {
    private DemandDetailsBean demandDetailsBean;

    private TextView demandcompanyName;//公司名称
    private TextView demandPersonName;//联系人
    private TextView demandTypeName;//企业类型
    private TextView demandPersonTel;//手机号
    private TextView demandPersonEmail;//电子邮箱

    private TextView demandActivityType;//活动形式

    private TextView demandActivityDemand;//详细要求
    private TextView demandActivityJIe;//需求简介
    private TitleView TitleView;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demanddetails_more);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        //init View
        initView();

        setData();

        setOpation();
    }

    private void initView() {
        intent = getIntent();
        if (intent != null) {
            // Without the extra, or without an Intent, the bean stays null, and setData reads it
            // with no null check, so callers must always supply it.
            demandDetailsBean = intent.getParcelableExtra("demandDetailsBean");
        }

        demandActivityJIe = findViewById(R.id.demandActivityJIe);
        demandActivityDemand = findViewById(R.id.demandActivityDemand);
        demandActivityType = findViewById(R.id.demandActivityType);
        demandPersonEmail = findViewById(R.id.demandPersonEmail);
        demandPersonTel = findViewById(R.id.demandPersonTel);
        demandTypeName = findViewById(R.id.demandTypeName);
        demandPersonName = findViewById(R.id.demandPersonName);
        demandcompanyName = findViewById(R.id.demandcompanyName);
        TitleView = findViewById(R.id.TitleView);
    }

    private void setData() {
        demandcompanyName.setText(demandDetailsBean.getPthCommdName());
        demandPersonName.setText(demandDetailsBean.getPthLianxiren());
        demandTypeName.setText(demandDetailsBean.getPthCommdStry());
        demandPersonTel.setText(demandDetailsBean.getPthUphone());
        demandPersonEmail.setText(demandDetailsBean.getPthEamil());
        demandActivityType.setText(demandDetailsBean.getPthTypeLx());
        demandActivityDemand.setText(demandDetailsBean.getPthDemandXq());
        demandActivityJIe.setText(demandDetailsBean.getPthJianJie());
    }

    private void setOpation() {
        TitleView.setTitle("详细信息");
        TitleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page was registered with AppManager in onCreate, so it is closed through
                // AppManager as well.
                AppManager.getAppManager().finishActivity(ActivityDetailsMoreActivity.this);
            }
        });
    }
}
