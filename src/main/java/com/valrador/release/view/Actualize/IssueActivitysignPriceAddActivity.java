/*
 * A form for one ticket type with name, price and count, opened in add mode ("添加") or edit mode
 * ("编辑") by the "Type" extra. In edit mode the passed bean fills the fields first. On "完成" the
 * input is checked by addSingPrice, then a new bean is built from the fields and returned with the
 * same Type, so the caller knows whether to append it or replace a row.
 */
package com.valrador.release.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;

public class IssueActivitysignPriceAddActivity extends BasePermissionActivity {

    private EditText feeCount;
    private EditText feePrice;
    private EditText feeName;
    private TitleRightView titleRightView;
    private Intent intent;
    private String Type = "";
    private PthTicketsBean pthTicketsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_activity_add_registrationfee_add);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        intent = getIntent();
        if (intent != null) {
            Type = intent.getStringExtra("Type");
            // Only edit mode reads a bean; in add mode pthTicketsBean stays null until the form is
            // submitted.
            if (Type.equals("编辑"))
                pthTicketsBean = intent.getParcelableExtra("pthTicketsBean");
        }
        initView();
        setData();
        setOpation();
    }

    private void setOpation() {
        //返回按钮的监听
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(IssueActivitysignPriceAddActivity.this);
            }
        });
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addSingPrice()) {

                    // A new bean is always built, even when editing; parseInt runs only after
                    // addSingPrice has confirmed the count is not empty.
                    pthTicketsBean = new PthTicketsBean(feeName.getText().toString(), feePrice.getText().toString(), Integer.parseInt(feeCount.getText().toString()));
                    Intent intent = new Intent();
                    intent.putExtra("pthTicketsBean", pthTicketsBean);
                    intent.putExtra("Type", Type);
                    setResult(RESULT_OK, intent);
                    AppManager.getAppManager().finishActivity(IssueActivitysignPriceAddActivity.this);
                }
            }
        });
    }

    public boolean addSingPrice() {
        // A name of only spaces is rejected, because trim leaves it empty.
        if (feeName.getText().toString().trim().equals("") || feeName.getText().length() <= 0) {
            ToastUtil.showToast(this, "请输入票种名称");
            return false;
        }
        // A count that is "0" after trimming, such as " 0 ", is rejected, as is an empty one; "5"
        // passes. The price is not checked.
        if (feeCount.getText().toString().trim().equals("0") || feeCount.getText().equals("") || feeCount.getText().length() <= 0) {
            ToastUtil.showToast(this, "请输入可购买数量,最小购买量为1");
            return false;
        }
        return true;
    }

    private void setData() {
        titleRightView.setTitle("添加票种");
        titleRightView.setTitle_rightTitle("完成");
        if (Type.equals("编辑")) {
            feeName.setText(pthTicketsBean.getPthName());
            feePrice.setText(pthTicketsBean.getPthMonery());
            // The count is an int, so +"" turns it into text for the field.
            feeCount.setText(pthTicketsBean.getPthSum()+"");
        }
    }


    private void initView() {
        feeCount = (EditText) findViewById(R.id.fee_Count);
        feePrice = (EditText) findViewById(R.id.fee_Price);
        feeName = (EditText) findViewById(R.id.fee_Name);
        titleRightView = (TitleRightView) findViewById(R.id.titleRightView);
    }
}
