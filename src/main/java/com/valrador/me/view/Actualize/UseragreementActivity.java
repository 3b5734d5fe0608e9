/*
 * Lists the user agreements as four buttons. Each button opens UseragreementWebActivity with a
 * fixed page address, passed in the "Urlhtml" extra. onCreate registers the screen with
 * AppManager, then builds the view, sets the title and attaches listeners. One shared onClick
 * chooses the page by view id.
 */
package com.valrador.me.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

/**
 * 描述:用户协议界面
 */
public class UseragreementActivity extends BasePermissionActivity implements View.OnClickListener {
    private TitleView titleView;
    /**
     * The labels in these comments give each button's agreement; the ids alone do not.
     */
    private RadioButton agUSER4;  //发票协议
    private RadioButton agUSER3;  //服务协议
    private RadioButton agUSER2;  //评价协议
    private RadioButton agUSER1;  //账户协议

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView is not called here. initView calls it first, before any lookup.
        super.onCreate(savedInstanceState);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        // The layout must be inflated before the findViewById calls below, or every lookup would
        // return null.
        setContentView(R.layout.user_agreement_layout);
        agUSER4 = (RadioButton) findViewById(R.id.ag_USER4);
        agUSER3 = (RadioButton) findViewById(R.id.ag_USER3);
        agUSER2 = (RadioButton) findViewById(R.id.ag_USER2);
        agUSER1 = (RadioButton) findViewById(R.id.ag_USER1);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    private void setData() {
        titleView.setTitle("用户协议");
    }


    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(UseragreementActivity.this);
            }
        });
        agUSER1.setOnClickListener(this);
        agUSER2.setOnClickListener(this);
        agUSER3.setOnClickListener(this);
        agUSER4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single Intent is reused per click. Only the target address changes between cases.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ag_USER1:
                intent.setClass(this, UseragreementWebActivity.class);
                // This address is written percent-encoded, while the other three include the same
                // path segment as raw characters. The web screen receives each one exactly as
                // written here.
                intent.putExtra("Urlhtml", "http://www.agreement-site.example:8168/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE/account.html");
                startActivity(intent);
                break;
            case R.id.ag_USER2:
                intent.setClass(this, UseragreementWebActivity.class);
                intent.putExtra("Urlhtml", "http://www.agreement-site.example:8168/服务协议/evaluate.html");
                startActivity(intent);
                break;
            case R.id.ag_USER3:
                intent.setClass(this, UseragreementWebActivity.class);
                intent.putExtra("Urlhtml", "http://www.agreement-site.example:8168/服务协议/service.html");
                startActivity(intent);
                break;
            case R.id.ag_USER4:
                intent.setClass(this, UseragreementWebActivity.class);
                intent.putExtra("Urlhtml", "http://www.agreement-site.example:8168/服务协议/invoice.html");
                startActivity(intent);
                break;
        }
    }
}
