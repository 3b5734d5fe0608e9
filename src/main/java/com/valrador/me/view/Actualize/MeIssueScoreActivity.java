/*
 * Lets the user rate an order with stars and text, then submits the rating through
 * MePresenter.addEvaluate. The order number arrives in the pthOrNo intent extra, and the star
 * listener keeps the latest whole-star count. The title bar's right button sends both, together
 * with the user number and the typed text. The reply comes back through OnSucceedList: on success
 * it reports RESULT_OK to the caller and closes; otherwise it shows the server message.
 */
package com.valrador.me.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.hedgehog.ratingbar.RatingBar;
import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;

import java.util.List;

/*发布评分*/
public class MeIssueScoreActivity extends BasePermissionActivity implements IMeView {


    private EditText scoreText;
    private RatingBar scoreRatingBar;
    private TitleRightView titleRightView;

    private Intent getIntent;
    private IMePresenter iMePresenter;
    private BaseBean baseBean;

    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    /**
     * Whole stars chosen; it stays 0 if the user never touches the bar, and 0 is then sent.
     */
    private int RatingCountText = 0;
    /**
     * Replaced by the pthOrNo extra in setData; getStringExtra returns null when that extra is
     * absent.
     */
    private String pthOrNo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_layout);
        ToolsUtil.highApiEffects(this);

        // Registered with AppManager, which the back button and the success path use to close this
        // screen.
        AppManager.getAppManager().addActivity(this);

        iMePresenter = new MePresenter(this, this);

        builder = new LoadingDialog.Builder(this);
        // The loading dialog is built once and then shown or hidden through showLoading and
        // showProgress.
        loadingDialog = builder.create();

        initView();
        setData();
        setOpation();
    }

    private void initView() {
        scoreText = (EditText) findViewById(R.id.score_Text);
        scoreRatingBar = (RatingBar) findViewById(R.id.score_RatingBar);
        titleRightView = (TitleRightView) findViewById(R.id.titleRightView);
    }

    private void setData() {
        getIntent = getIntent();
        if (getIntent != null) {
            pthOrNo = getIntent.getStringExtra("pthOrNo");
        }
        titleRightView.setTitle("评价");
        titleRightView.setTitle_rightTitle("提交");
        //设置右部标题颜色
        titleRightView.setTitle_rightColor(R.color.blue);
        scoreRatingBar.setmClickable(true);
    }

    private void setOpation() {
        //点击右边的提交
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求评价接口
                iMePresenter.addEvaluate(BaseAppction.loginUserBean.getPthUserNo(), pthOrNo, scoreText.getText().toString(), "" + RatingCountText);
            }
        });
        //返回键
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeIssueScoreActivity.this);
            }
        });

        //星点击监听
        scoreRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast drops the fraction, so a rating of 3.5 is stored as 3.
                RatingCountText = (int) RatingCount;
            }
        });
    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "提交评价":
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "评价成功");
                    // RESULT_OK is set before finishing, so a caller that started this screen for
                    // a result can tell the rating was saved.
                    setResult(RESULT_OK);
                    AppManager.getAppManager().finishActivity(this);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showProgress(boolean enable) {
        // Only false does anything, and it hides the dialog; true leaves it as showLoading set it.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }
}
