/*
 * Runs a feedback screen. The title bar's right-hand "提交" action checks the text box with
 * isFeedBack and, only when it passes, hands the logged-in user's number and the text to the
 * presenter. The presenter answers through OnSucceedList with a request type. A "意见反馈" reply with
 * status 1001 shows a thank-you toast and closes the screen, and any other status shows the
 * server's message.
 */
package com.valrador.me.view.Actualize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;

import java.util.List;

/**
 * 意见反馈
 */
public class MeMyFeedBackActivity extends BasePermissionActivity implements IMeView {


    private EditText feedBackText;
    private TitleRightView titleRightView;
    private IMePresenter iMePresenter;
    private BaseBean baseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_feedback_layout);
        ToolsUtil.highApiEffects(this);
        // Registering with AppManager lets both the back button and the success path close this
        // screen through AppManager.finishActivity.
        AppManager.getAppManager().addActivity(this);
        // The activity is passed as both view and context. The presenter must exist before
        // setOpation runs, because the submit listener calls it.
        iMePresenter=new MePresenter(this,this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        feedBackText=findViewById(R.id.feedBackText);
        titleRightView=findViewById(R.id.titleRightView);
    }

    private void setData() {
        titleRightView.setTitle("意见反馈");
        titleRightView.setTitle_rightTitle("提交");
    }

    private void setOpation() {
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeMyFeedBackActivity.this);
            }
        });
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads BaseAppction.loginUserBean, so a user must already be logged in when
                // submit is tapped.
                if(isFeedBack()){
                    iMePresenter.addFeedBack(BaseAppction.loginUserBean.getPthUserNo(), feedBackText.getText().toString());
                }
            }
        });

    }
    /**
     * 判断是否输入内容
     */

    public boolean isFeedBack() {
        // Returns true only for non-empty text of at most 300 characters. The text is not trimmed,
        // so spaces alone pass, and 301 characters shows the limit toast and returns false. Length
        // counts UTF-16 chars.
        if (feedBackText.getText().toString().equals("")) {
            ToastUtil.showToast(MeMyFeedBackActivity.this, "请写下您宝贵的建议");
        }
         else if (feedBackText.getText().toString().length()>300) {
            ToastUtil.showToast(MeMyFeedBackActivity.this, "您的字数不能超过300字");
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Assumes the presenter always delivers a BaseBean here; any other type throws
        // ClassCastException.
        baseBean=(BaseBean)bean;
        switch (ReqType){
            case "意见反馈":
                // 1001 is the success status; the screen closes only in that case, so a failed
                // submit leaves the typed text in place for another try.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(MeMyFeedBackActivity.this,"感谢您宝贵的建议，我们将努力做到更好...");
                    AppManager.getAppManager().finishActivity(MeMyFeedBackActivity.this);
                } else{
                    ToastUtil.showToast(MeMyFeedBackActivity.this, baseBean.getMessage());
                }
                break;
        }



    }
}
