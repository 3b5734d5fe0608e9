/*
 * Presents a message hub of four category rows, each with a count badge, and opens the matching
 * list screen when a row is tapped. onCreate requests the counts through MePresenter before
 * initView runs, and initView is where the badge views are looked up. A "通知数量" response with
 * status 1001 and non-null data is stored in msgCountBean, and setMsgCountBean then shows or hides
 * each badge. All four rows share one onClick, which switches on the tapped view's id.
 */
package com.valrador.me.view.Actualize.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.me.MsgCountBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;

import java.util.List;

public class MsgActivity extends BasePermissionActivity implements View.OnClickListener, IMeView {
    private LinearLayout msgrenzhengRadio;
    private TextView msgrenzhengText;
    private LinearLayout msgdemandRadio;
    private TextView msgdemandText;
    private LinearLayout msgactivityRadio;
    private TextView msgactivityText;
    private LinearLayout msgsysRadio;
    private TextView msgsysText;
    private TitleView titleView;
    private IMePresenter iMePresenter;
    /**
     * Holds the latest counts. Only a successful "通知数量" response sets it, and setMsgCountBean
     * reads it.
     */
    private MsgCountBean msgCountBean;
    private BaseBean baseBean;
    /**
     * The dialog is built once in onCreate. showLoading opens it and showProgress(false) closes
     * it.
     */
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        iMePresenter = new MePresenter(this, this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        // The user number comes from the global login bean, so a logged-in user must exist before
        // this screen opens.
        iMePresenter.loadPushCount(BaseAppction.loginUserBean.getPthUserNo());
        initView();
        setData();
        setOpation();
    }

    private void setOpation() {
        // This activity is the listener for all four rows, so each tap goes to onClick.
        msgsysRadio.setOnClickListener(this);
        msgactivityRadio.setOnClickListener(this);
        msgdemandRadio.setOnClickListener(this);
        msgrenzhengRadio.setOnClickListener(this);
    }

    private void setData() {
        titleView.setTitle("消息");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MsgActivity.this);
            }
        });
    }

    private void initView() {
        msgrenzhengRadio = (LinearLayout) findViewById(R.id.msg_renzhengRadio);
        msgrenzhengText = (TextView) findViewById(R.id.msg_renzhengText);
        msgdemandRadio = (LinearLayout) findViewById(R.id.msg_demandRadio);
        msgdemandText = (TextView) findViewById(R.id.msg_demandText);
        msgactivityRadio = (LinearLayout) findViewById(R.id.msg_activityRadio);
        msgactivityText = (TextView) findViewById(R.id.msg_activityText);
        msgsysRadio = (LinearLayout) findViewById(R.id.msg_sysRadio);
        msgsysText = (TextView) findViewById(R.id.msg_sysText);
        titleView = (TitleView) findViewById(R.id.titleView);

    }


    @Override
    public void onClick(View v) {
        // One Intent is built per tap. An id that matches none of the four rows falls through the
        // switch and starts nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.msg_renzhengRadio:
                intent.setClass(this, MsgRenzhengActivity.class);
                startActivity(intent);
                break;
            case R.id.msg_demandRadio:
                intent.setClass(this, MsgDemandActivity.class);
                startActivity(intent);
                break;
            case R.id.msg_activityRadio:
                intent.setClass(this, MsgActivityActivity.class);
                startActivity(intent);
                break;
            case R.id.msg_sysRadio:
                intent.setClass(this, MsgSysActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Errors change nothing, so the badges keep their layout state.
     */
    @Override
    public void OnError(Throwable e) {

    }

    /**
     * This screen does not use list responses.
     */
    @Override
    public void OnSucceedList(List beanList, String ReqType) {


    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // The cast expects every response object to be a BaseBean.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "通知数量":
                // Both status 1001 and non-null data are required. Otherwise the server's message
                // is toasted and the badges keep their current state.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    msgCountBean = (MsgCountBean) baseBean.getData();
                    setMsgCountBean();
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }


                break;
            default:
                break;
        }


    }

    private void setMsgCountBean() {
        // All four badges follow one rule: a positive count is shown as its number, and zero or
        // below hides the badge. Example: a system count of 3 shows "3", and 0 hides that badge.
        // The pairing is system to sys, active to activity, event to demand, and cer to renzheng.
        if (msgCountBean.getSystemCount() > 0) {
            msgsysText.setVisibility(View.VISIBLE);
            msgsysText.setText(String.valueOf(msgCountBean.getSystemCount()));
        } else {
            msgsysText.setVisibility(View.GONE);
        }

        if (msgCountBean.getActiveCount() > 0) {
            msgactivityText.setVisibility(View.VISIBLE);
            msgactivityText.setText(String.valueOf(msgCountBean.getActiveCount()));
        } else {
            msgactivityText.setVisibility(View.GONE);
        }

        if (msgCountBean.getEventCount() > 0) {
            msgdemandText.setVisibility(View.VISIBLE);
            msgdemandText.setText(String.valueOf(msgCountBean.getEventCount()));
        } else {
            msgdemandText.setVisibility(View.GONE);
        }

        if (msgCountBean.getCerCount() > 0) {
            msgrenzhengText.setVisibility(View.VISIBLE);
            msgrenzhengText.setText(String.valueOf(msgCountBean.getCerCount()));
        } else {
            msgrenzhengText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only the hide case acts here. showProgress(true) does nothing, because showLoading is
        // what opens the dialog.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
