/*
 * Runs the home search screen. Before a query it shows the saved search history as wrapping tags,
 * and after one it lists paged results from the server. The history lives in a SearchHistoryDao.
 * Pressing the keyboard's search action saves the term, trims the history, reloads it into the
 * adapter and asks HomePresenter for page 1. The presenter answers through the IHomeView
 * callbacks, where curPage decides whether old results are cleared first, whether an empty reply
 * means no results or no more results, and whether a failed page is rolled back.
 */
package com.valrador.home.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.valrador.R;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.adapter.home.HomeSearchHistorytAdapter;
import com.valrador.adapter.home.HomeSearchResultAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.HisUserBean;
import com.valrador.bean.SearchDetaListBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.SearchHistory.SearchHistoryDao;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索 Activity
 *
 */

public class HomeSearchActivity extends BasePermissionActivity implements View.OnClickListener, IHomeView {

    /**
     * Empty-state view, shown when there is no history, no result or an error.
     */
    private View notData;
    /**
     * Holds the history tags; it is hidden as soon as any search reply or error arrives.
     */
    private LinearLayout SearchLayout;
    private RecyclerView searchHisRecy;
    private ImageView searchClean;
    private TextView searchCancel;
    private EditText searcheEditKey;
    private View searchline;
    private ImageView searchExit;
    private BaseBean baseBean;
    private IHomePresenter homePresenter;
    private HomeSearchHistorytAdapter homeSearchHistoryAdapter;
    private HomeSearchResultAdapter homeSearchResultAdapter;

    /**
     * In-memory copy of the stored history, replaced by a fresh findSearchList read after each
     * change to the store.
     */
    private List<HisUserBean> hisLists = new ArrayList<>();

    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView searchResultRecy;

    private SearchHistoryDao searchHistoryDao;

    /**
     * Result page number. A new search resets it to 1, and load-more raises it by one; a failed
     * load-more lowers it again.
     */
    private int curPage = 1;

    /**
     * Latest page from the last successful reply; the adapter holds the rows actually on screen.
     */
    private List<SearchDetaListBean> searchDetaListBeans = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_layout);
        ToolsUtil.highApiEffects(this);
        //activity缓存
        AppManager.getAppManager().addActivity(this);

        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();



        searchHistoryDao = new SearchHistoryDao(this);
        // History is read before setData, which uses its size to choose between the history view
        // and the empty view.
        hisLists = searchHistoryDao.findSearchList();

        homePresenter = new HomePresenter(this);



        initView();
        setData();
        setOpation();


    }

    /**
     * 初始化方法
     */
    private void initView() {



        notData = findViewById(R.id.notData);

        SearchLayout = (LinearLayout) findViewById(R.id.SearchLayout);
        searchHisRecy = (RecyclerView) findViewById(R.id.searchHisRecy);
        searchClean = (ImageView) findViewById(R.id.searchClean);
        searchCancel = (TextView) findViewById(R.id.searchCancel);
        searcheEditKey = (EditText) findViewById(R.id.searcheEditKey);
        searchline = findViewById(R.id.search_line);
        searchExit = (ImageView) findViewById(R.id.searchExit);


        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        searchResultRecy = findViewById(R.id.searchResultRecy);

    }

    /**
     * 设置数据
     */
    private void setData() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));


        // With no saved terms the empty view shows; otherwise the history tags show.
        if (hisLists.size() <= 0) {
            notData.setVisibility(View.VISIBLE);
            SearchLayout.setVisibility(View.GONE);
        } else {
            notData.setVisibility(View.GONE);
            SearchLayout.setVisibility(View.VISIBLE);
        }

        homeSearchHistoryAdapter = new HomeSearchHistorytAdapter(this, hisLists);
        // Tags are laid out in rows that wrap onto new lines, each tag stretched to its row's
        // height.
        FlexboxLayoutManager manager = new FlexboxLayoutManager();
        //设置主轴排列方式
        //FlexDirection:item的排列方向，还有JustifyContent：主轴每行的排列方式，AlignItems 侧轴排列方式
        manager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行; NOWRAP:不换行, WRAP:换行, WRAP_REVERSE:逆序换行
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        searchHisRecy.setLayoutManager(manager);
        searchHisRecy.setAdapter(homeSearchHistoryAdapter);


        homeSearchResultAdapter = new HomeSearchResultAdapter(this,searchDetaListBeans);
        searchResultRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchResultRecy.setAdapter(homeSearchResultAdapter);
    }

    private void setOpation() {
        //弹框关闭
        searchExit.setOnClickListener(this);
        //搜索取消
        searchCancel.setOnClickListener(this);
        //清楚搜索历史
        searchClean.setOnClickListener(this);



        //加载更多监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more repeats whatever text is now in the box with the next page. Because
                // curPage is raised first, the first load-more asks for page 2.
                curPage++;
                homePresenter.listSearch(searcheEditKey.getText().toString(),curPage);


            }
        });


        searcheEditKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Other actions return false and are left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    // A new search always starts from the first page, so its reply clears the old
                    // results.
                    curPage = 1;
                    // Blank or whitespace-only text is not stored in the history, but it is still
                    // sent to the server below.
                    if (!searcheEditKey.getText().toString().trim().equals("")&&searcheEditKey.getText().toString() != null) {
                        // A stored entry with exactly the same text is deleted from both the store
                        // and the list before the insert, so repeating a term stores it again
                        // rather than beside its old entry.
                        for (int i = 0;i<hisLists.size();i++){
                            if (hisLists.get(i).getHisName().equals(searcheEditKey.getText().toString())){
                                searchHistoryDao.delSearchHis(hisLists.get(i).get_id());
                                hisLists.remove(i);
                            }
                        }
                        searchHistoryDao.insertSearchHis(searcheEditKey.getText().toString());
                    }

                    homePresenter.listSearch(searcheEditKey.getText().toString(),curPage);


                    // Counted after the insert: more than 15 entries drops the oldest through
                    // delSearchHisLast.
                    if (searchHistoryDao.findSearchList().size() > 15) {
                        searchHistoryDao.delSearchHisLast();
                    }

                    ToolsUtil.hideKeyboard(searcheEditKey);

                    // Rereads the history from the store so the tags reflect both the insert and
                    // any trim.
                    hisLists = searchHistoryDao.findSearchList();
                    homeSearchHistoryAdapter.setHisLists(hisLists);
                    return true;
                }
                return false;
            }
        });


        searchResultRecy.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        // The type text chooses the detail screen. "活动" opens the demand details
                        // with the record number as "pthOrNo". Every other type opens the activity
                        // details with the number as "PthEventNo", plus the user number and the
                        // min and max amounts.
                        if (homeSearchResultAdapter.getSearchDetaListBeans().get(position).getPthType().equals("活动")){
                            intent.setClass(HomeSearchActivity.this,ActivityDemandDetailsActivity.class);
                            intent.putExtra("pthOrNo",homeSearchResultAdapter.getSearchDetaListBeans().get(position).getOrNo());
                        }else {
                            intent.setClass(HomeSearchActivity.this,ActivityActivityDetailsActivity.class);
                            intent.putExtra("PthEventNo",homeSearchResultAdapter.getSearchDetaListBeans().get(position).getOrNo());
                            intent.putExtra("pthUserNo",homeSearchResultAdapter.getSearchDetaListBeans().get(position).getUserNo());
                            intent.putExtra("mintmonery",homeSearchResultAdapter.getSearchDetaListBeans().get(position).getMintmonery());
                            intent.putExtra("maxtmonery",homeSearchResultAdapter.getSearchDetaListBeans().get(position).getMaxtmonery());
                        }

                        startActivity(intent);
                    }

                    @Override
                    public void onLongClick(View view, int posotion) {

                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchCancel:
                // Cancel and the close icon both finish the screen through AppManager, which has
                // tracked it since onCreate.
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.searchExit:
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.searchClean:
                // Wipes every stored term, reloads the now-empty list into the adapter and
                // switches to the empty view.
                searchHistoryDao.delSearchHis();
                hisLists = searchHistoryDao.findSearchList();
                homeSearchHistoryAdapter.setHisLists(hisLists);
                notData.setVisibility(View.VISIBLE);
                SearchLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.finishLoadMore();
        // The guard keeps page 1 from dropping to 0.
        if (curPage > 1) {
            curPage--;
        }
        // Errors show the empty view in place of the history.
        SearchLayout.setVisibility(View.GONE);
        notData.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        // Any reply hides the history tags and shows the result list.
        SearchLayout.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        switch (ReqType) {
            case "关键字搜索":
                // Success means status 1001 with non-null data.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    searchDetaListBeans = (List<SearchDetaListBean>) baseBean.getData();
                    if (searchDetaListBeans.size() > 0){
                        notData.setVisibility(View.GONE);
                        // Page 1 clears earlier results first; later pages are handed to the
                        // adapter with no clear call before them.
                        if (curPage == 1){
                            homeSearchResultAdapter.DelSearchDetaListBeans();
                        }
                        homeSearchResultAdapter.setSearchDetaListBeans(searchDetaListBeans);
                    }else {
                        // An empty page 1 means nothing matched and shows the empty view. An empty
                        // later page only shows a no-more-data toast and keeps curPage as it is.
                        if (curPage == 1){
                            notData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }else {
                            ToastUtil.showToast(this, "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                    // For example, load-more from page 1 asks for page 2. A non-1001 reply brings
                    // curPage back to 1, so the next load-more asks for page 2 again.
                    if (curPage > 1) {
                        curPage--;
                    }
                }
                // This runs on every keyword reply, so the load-more footer always stops.
                smartRefreshLayout.finishLoadMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only dismisses the dialog; it is shown through showLoading.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
