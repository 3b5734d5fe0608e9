/*
 * Shows the suppliers a user follows as a paged list, with a delete button in each row's
 * right-side swipe menu that unfollows that supplier. onCreate builds the loading dialog, then
 * initView reads the user number and finds the views, setData asks for page 1 and wires up the
 * list, and setOpation adds load-more paging. The presenter answers through the IMeView callbacks:
 * OnSucceedList branches on a request-type string, OnError switches to the no-network page, and
 * showLoading/showProgress open and close the dialog. delPos carries the row picked for
 * unfollowing from the menu listener to the success callback.
 */
package com.valrador.me.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.valrador.R;
import com.valrador.adapter.me.MeFollowSupplierCompanyAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.supplier.SupplierBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeFollowSupplierActivity extends BasePermissionActivity implements IMeView {

    private View notData;
    private View notNetWork;

    private Intent intent;
    private LoadingDialog loadingDialog;//弹窗
    private LoadingDialog.Builder builder;//构建器

    private SmartRefreshLayout smartRefreshLayout;//加载更多
    private SwipeMenuRecyclerView meFollowSupplierRecy;

    private BaseBean baseBean;
    /**
     * Starts empty and is the list the adapter is built with; OnSucceedList later points this
     * field at each page's response list.
     */
    private List<SupplierBean> supplierBeans = new ArrayList<>();//供应商信息

    /**
     * Page numbers start at 1; page 1 is the only page that clears the adapter or shows the empty
     * page.
     */
    private int curPage = 1;
    /**
     * Replaced by the intent extra, which getStringExtra returns as null when the launching intent
     * lacks the "pthUserNo" key.
     */
    private String pthUserNo = "";

    private MeFollowSupplierCompanyAdapter meFollowSupplierCompanyAdapter;//我关注的适配器

    private TitleView titleView;//标头

    private IMePresenter iMePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_follow_supplier_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        // initView must run first, because setData and setOpation use the presenter and views it
        // assigns.
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        iMePresenter = new MePresenter(this, this);
        intent = getIntent();
        if (intent != null) {
            pthUserNo = intent.getStringExtra("pthUserNo");
        }
        notData = findViewById(R.id.notData);//缺省页面（暂无内容）
        notNetWork = findViewById(R.id.notNetWork);//缺省页面（网络无连接）
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);//加载更多
        meFollowSupplierRecy = findViewById(R.id.meFollowSupplierRecy);
        titleView = findViewById(R.id.titleView);//标题栏
    }

    private void setData() {
        // Asks for the first page; the reply comes back through OnSucceedList with the type
        // "关注供应商列表".
        iMePresenter.list_user_guanzhu(pthUserNo, curPage);
        //明确告知样式为加载更多,则代表是没有下拉刷新功能的
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        meFollowSupplierRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        meFollowSupplierCompanyAdapter = new MeFollowSupplierCompanyAdapter(this, supplierBeans);
        titleView.setTitle("我关注的");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeFollowSupplierActivity.this);
            }
        });
        meFollowSupplierRecy.setSwipeMenuCreator(swipeMenuCreator);
        meFollowSupplierRecy.setSwipeMenuItemClickListener(mMenuItemClickListener);//侧滑菜单点击事件

        meFollowSupplierRecy.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent();
                intent.setClass(MeFollowSupplierActivity.this, SupplierpersonalhomepageActivity.class);
                // The position indexes the adapter's current list, so a tap reads the supplier
                // number of the row that is shown.
                intent.putExtra("pthUserNo", meFollowSupplierCompanyAdapter.getSupplierBeans().get(position).getPthUserNo());
                startActivity(intent);
            }
        });
        meFollowSupplierRecy.setAdapter(meFollowSupplierCompanyAdapter);
    }

    private void setOpation() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the reply has curPage > 1 and is
                // added without clearing; for example, a third scroll to the bottom requests page
                // 4.
                curPage++;
                iMePresenter.list_user_guanzhu(pthUserNo, curPage);
            }
        });
    }


    @Override
    public void OnError(Throwable e) {
        //缺省页面（网络无连接）
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        // Ends the footer's loading state so another load-more can start.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Assumes the presenter always passes a BaseBean here, whatever the request type.
        baseBean = (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        // Picks the branch by the request's type string; any other type only resets the page's
        // visibility.
        switch (ReqType) {
            case "关注供应商列表":
                // Status 1001 with non-null data counts as success; any other reply shows the
                // server message.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    supplierBeans = (List<SupplierBean>) baseBean.getData();
                    if (supplierBeans.size() > 0) {
                        // Only page 1 calls removeSupplierBeans first, so a fresh first page
                        // replaces old rows and later pages go straight to setSupplierBeans.
                        if (curPage == 1) {
                            meFollowSupplierCompanyAdapter.removeSupplierBeans();
                        }
                        meFollowSupplierCompanyAdapter.setSupplierBeans(supplierBeans);
                    } else {
                        // An empty later page, such as page 3 after two full ones, changes
                        // nothing, so the rows already shown stay; only an empty page 1 shows the
                        // no-content page.
                        if (curPage == 1)
                            notData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(MeFollowSupplierActivity.this, baseBean.getMessage());
                }
                // Runs on success and on server error alike, so the footer never stays stuck
                // loading.
                smartRefreshLayout.finishLoadMore();
                break;
            case "取消关注":
                if (baseBean.getStatus() == 1001) {
                    // delPos was set by the menu listener just before edit_GuanZhu, so this
                    // removes the swiped row; for example, swiping row 2 sets delPos = 2 and index
                    // 2 is removed here.
                    meFollowSupplierCompanyAdapter.getSupplierBeans().remove(delPos);
                    meFollowSupplierCompanyAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(MeFollowSupplierActivity.this, "关注取消成功");
                    // Not sticky: the sticky EventHomeBean is the chosen city.
                    EventBus.getDefault().post(new EventHomeBean("", true));
                    // Removing the last followed supplier switches to the no-content page.
                    if (meFollowSupplierCompanyAdapter.getSupplierBeans().size() == 0) {
                        notData.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.showToast(MeFollowSupplierActivity.this, baseBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // A call with true does nothing; the dialog is opened only through showLoading.
        if (!enable) {
            //等待dialog关闭
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        //点击之后开启dialog
        loadingDialog.show();
    }

    /**
     * Holds -1 until the first tap on a swipe-menu item.
     */
    private int delPos = -1;//删除位置
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The dp_50 dimension read as pixels for the button width.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);

            // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                // The right menu holds just this one button, so any right-menu tap means unfollow.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MeFollowSupplierActivity.this)
                        .setBackground(R.color.delcolor)
                        .setText("删除")
                        .setTextColor(getResources().getColor(R.color.while_color))
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            final int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Taps on the left menu are ignored.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                delPos = adapterPosition;
                // Sends the swiped supplier's number along with this user's number; success
                // returns the type "取消关注" and removes the row at delPos.
                iMePresenter.edit_GuanZhu(meFollowSupplierCompanyAdapter.getSupplierBeans().get(delPos).getPthUserNo(), pthUserNo);
            }
        }
    };


}
