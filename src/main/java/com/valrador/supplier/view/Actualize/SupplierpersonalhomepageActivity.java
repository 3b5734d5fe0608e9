/*
 * Shows one supplier's homepage for the "pthUserNo" intent extra: a banner, an intro with a
 * picture, a horizontal strip of cases, and a paged list of evaluations. It also opens a popup for
 * posting a comment. setData starts the homepage request and the first evaluation-page request and
 * configures the views, and setOpation wires paging, the back button, case taps and the comment
 * button. OnSucceedList dispatches each response by its request type. Homepage data fills the
 * sections through setSupplierPersonalBean, evaluation pages feed the comment adapter, and a
 * posted comment closes the popup. The title depends on whether the shown user is the logged-in
 * one.
 */
package com.valrador.supplier.view.Actualize;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.adapter.supplier.SupplierPersonalCaseAdapter;
import com.valrador.adapter.supplier.SupplierPersonalCommentAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.supplier.SupplierDetailsCommentBean;
import com.valrador.bean.supplier.SupplierPersonalBean;
import com.valrador.home.view.Actualize.TuijianCaseDetailsActivity;
import com.valrador.supplier.presenter.Actualize.SupplierPresenter;
import com.valrador.supplier.presenter.Interface.ISupplierPresenter;
import com.valrador.supplier.view.Interface.ISupplierView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.GlideImageLoader;
import com.valrador.tools.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener for the comment button only; onClick handles no other id.
 */
public class SupplierpersonalhomepageActivity extends BasePermissionActivity implements ISupplierView, View.OnClickListener {
    private RecyclerView personalhomepageCaseRecy, personalCommentRecy;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView personaljianjie, supplierhomepageComment, reply_Send, supplierCommentCount;
    private ImageView personaljianjieIMG;
    private TitleView titleView;
    private ISupplierPresenter supplierPresenter;
    private String pthUserNo = "";
    /**
     * Holds the homepage response; only element 0 is ever read.
     */
    private List<SupplierPersonalBean> supplierPersonalBean = new ArrayList<>();
    private Banner banner;
    private Intent intent;
    /**
     * Banner image URLs taken from the homepage response and handed to the banner.
     */
    private List<String> bannersBeans = new ArrayList<>();
    private SupplierPersonalCaseAdapter supplierPersonalCaseAdapter;
    private SupplierPersonalCommentAdapter supplierPersonalCommentAdapter;
    /**
     * Starts empty and is replaced by the response's case list only when that list is non-empty.
     */
    private List<SupplierPersonalBean.AnlisBean> anlisBeans = new ArrayList<>();
    /**
     * Page number for the evaluation list only; the homepage request is not paged.
     */
    private int curPage = 1;
    private List<SupplierDetailsCommentBean> supplierDetailsCommentBeans = new ArrayList<>();
    private LinearLayout caseListLayout, personlJianJieLayout;
    private LinearLayout demanddetailsBidding;
    private EditText reply_edit;
    private View reply_view, ReplyView;
    private PopupWindow popupWindow;
    private BaseBean baseBean;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * Total evaluation count reported by the response, which can differ from the number of rows on
     * one page.
     */
    private int supplierCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_personal_homepage);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        supplierPresenter = new SupplierPresenter(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        supplierCommentCount = (TextView) findViewById(R.id.supplier_CommentCount);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        personalCommentRecy = (RecyclerView) findViewById(R.id.personal_CommentRecy);
        demanddetailsBidding = (LinearLayout) findViewById(R.id.demand_details_Bidding);
        supplierhomepageComment = (TextView) findViewById(R.id.supplier_homepageComment);
        caseListLayout = (LinearLayout) findViewById(R.id.caseListLayout);
        personalhomepageCaseRecy = (RecyclerView) findViewById(R.id.personal_homepageCaseRecy);
        personlJianJieLayout = (LinearLayout) findViewById(R.id.personl_JianJieLayout);
        personaljianjie = (TextView) findViewById(R.id.personal_jianjie);
        personaljianjieIMG = (ImageView) findViewById(R.id.personal_jianjieIMG);
        banner = (Banner) findViewById(R.id.banner);
        titleView = (TitleView) findViewById(R.id.titleView);
        personaljianjieIMG = (ImageView) findViewById(R.id.personal_jianjieIMG);
        titleView = (TitleView) findViewById(R.id.titleView);
    }


    private void setData() {
        intent = getIntent();
        if (intent != null) {
            pthUserNo = intent.getStringExtra("pthUserNo");
        }
        // The homepage and the first evaluation page are requested together, and each result is
        // handled by its own case in OnSucceedList.
        supplierPresenter.list_home(pthUserNo);
        supplierPresenter.EvaluateList(pthUserNo, curPage);
        // TextUtils.equals is null-safe, so a missing extra is compared without throwing and
        // matches only a null logged-in number.
        if (TextUtils.equals(BaseAppction.loginUserBean.getPthUserNo(), pthUserNo)) {
            titleView.setTitle("我的主页");
        } else {
            titleView.setTitle("他的主页");
        }
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        banner.setImageLoader(new GlideImageLoader());
        // The banner advances every 1500 ms once started.
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(1);

        supplierPersonalCaseAdapter = new SupplierPersonalCaseAdapter(this, anlisBeans);
        personalhomepageCaseRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personalhomepageCaseRecy.setAdapter(supplierPersonalCaseAdapter);

        supplierPersonalCommentAdapter = new SupplierPersonalCommentAdapter(this, supplierDetailsCommentBeans);
        personalCommentRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the comment list scrolls together with the enclosing layout
        // instead of on its own.
        personalCommentRecy.setNestedScrollingEnabled(false);

        personalCommentRecy.setAdapter(supplierPersonalCommentAdapter);

    }

    private void setOpation() {
        // Load-more pages only the evaluations; the homepage sections are filled once.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                curPage++;
                supplierPresenter.EvaluateList(pthUserNo, curPage);
            }
        });
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(SupplierpersonalhomepageActivity.this);
            }
        });


        personalhomepageCaseRecy.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(SupplierpersonalhomepageActivity.this, TuijianCaseDetailsActivity.class);
                // The case is passed as a Parcelable extra.
                intent.putExtra("anlisBean", supplierPersonalCaseAdapter.getAnlisBeans().get(position));
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
        // Handled by onClick below, which requires a login before opening the comment popup.
        supplierhomepageComment.setOnClickListener(this);
        supplierPersonalCommentAdapter.setOnCallBack(new SupplierPersonalCommentAdapter.onCallBack() {
            @Override
            public void goJubao(int pos) {

            }
        });

    }


    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "供应商主页":
                // Data counts only when the status is 1001 and the data is non-null; an empty list
                // hides the banner, intro and case sections together.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    supplierPersonalBean = (List<SupplierPersonalBean>) baseBean.getData();
                    if (supplierPersonalBean.size() > 0) {
                        setSupplierPersonalBean();
                    } else {
                        banner.setVisibility(View.GONE);
                        personlJianJieLayout.setVisibility(View.GONE);
                        caseListLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "发表评论":
                // The popup is dismissed below whatever the status, so a failed post also closes
                // it and shows the server message.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, "留言成功");
                    // This reloads comments for this page's user at the current page.
                    supplierPresenter.list_comment(pthUserNo, curPage);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;
            case "评价列表":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Each non-empty page goes to the comment adapter, and the header shows the
                    // total from getCountsize, for example "(12)" even when only ten rows have
                    // arrived.
                    supplierDetailsCommentBeans = (List<SupplierDetailsCommentBean>) baseBean.getData();
                    if (supplierDetailsCommentBeans.size() > 0) {
                        supplierPersonalCommentAdapter.setSupplierDetailsCommentBeans(supplierDetailsCommentBeans);
                        supplierCount = baseBean.getCountsize();
                        supplierCommentCount.setText("评价(" + supplierCount + ")");
                    } else {
                        // An empty first page turns load-more off for good; an empty later page
                        // only shows a toast.
                        if (curPage == 1) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtil.showToast(this, "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                // Runs for every outcome of this request type, so the footer never stays in its
                // loading state.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    /**
     * Fills the banner, intro and case sections from element 0 only, so the caller must pass a
     * non-empty list. Each section is shown only when its data is present, and hidden otherwise.
     */
    private void setSupplierPersonalBean() {
        if (supplierPersonalBean.get(0).getBanners() != null && supplierPersonalBean.get(0).getBanners().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // Example: a response with two banner entries appends two URL strings to bannersBeans
            // before the banner starts.
            for (int i = 0; i < supplierPersonalBean.get(0).getBanners().size(); i++) {
                bannersBeans.add(supplierPersonalBean.get(0).getBanners().get(i).getPthBanner());
            }
            banner.setImages(bannersBeans);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
        // The intro section needs non-null, non-empty text; the picture is loaded with Glide only
        // when its URL is non-null.
        if (supplierPersonalBean.get(0).getPthComJianJie() != null && !supplierPersonalBean.get(0).getPthComJianJie().equals("")) {
            personlJianJieLayout.setVisibility(View.VISIBLE);
            if (supplierPersonalBean.get(0).getPthComImg() != null) {
                Glide.with(this).load(supplierPersonalBean.get(0).getPthComImg()).into(personaljianjieIMG);
            }
            if (supplierPersonalBean.get(0).getPthComJianJie() != null) {
                personaljianjie.setText(supplierPersonalBean.get(0).getPthComJianJie());
            }
        } else {
            personlJianJieLayout.setVisibility(View.GONE);
        }

        if (supplierPersonalBean.get(0).getAnlis() != null && supplierPersonalBean.get(0).getAnlis().size() != 0) {
            anlisBeans = supplierPersonalBean.get(0).getAnlis();
            caseListLayout.setVisibility(View.VISIBLE);
        } else {
            caseListLayout.setVisibility(View.GONE);
        }
        // Runs in both branches, so with no cases the adapter keeps getting the previous or
        // initial empty list.
        supplierPersonalCaseAdapter.setAnlisBeans(anlisBeans);
    }

    /**
     * Builds the popup and its views on the first call and reuses them afterwards, while the click
     * listeners are set again on every call. The popup fills the screen and takes focus so the
     * text field can receive input.
     */
    public void setReplyView(View view) {
        if (popupWindow == null) {
            ReplyView = getLayoutInflater().inflate(R.layout.pop_supplierperson_comment, null);
            reply_view = ReplyView.findViewById(R.id.reply_view);
            reply_edit = (EditText) ReplyView.findViewById(R.id.reply_edit);
            reply_Send = (TextView) ReplyView.findViewById(R.id.reply_Send);
            popupWindow = new PopupWindow(ReplyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable combined with outside-touchable lets a touch outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.showAsDropDown(view, 0, 0);

        // Tapping this view closes the popup.
        reply_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        reply_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected, so text made only of spaces is still
                // sent.
                if (!reply_edit.getText().toString().equals("")) {
                    supplierPresenter.addActiveComment(pthUserNo, BaseAppction.loginUserBean.getPthUserNo(), reply_edit.getText().toString());
                    // The field is cleared as soon as the request is made, before any result
                    // arrives; the popup is closed by the comment result in OnSucceedList.
                    reply_edit.setText("");
                } else {
                    ToastUtil.showToast(SupplierpersonalhomepageActivity.this, "不能评论空白消息");
                }
            }
        });
    }

    @Override
    public void showProgress(boolean enable) {
        // Only hides the dialog here; showLoading is what shows it.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supplier_homepageComment:
                // Continues only when ToolsUtil.startLoginActivity returns true, then toggles the
                // soft keyboard and opens the comment popup anchored to the tapped view.
                if (ToolsUtil.startLoginActivity(this)) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    setReplyView(v);
                }
                break;
        }
    }
}
