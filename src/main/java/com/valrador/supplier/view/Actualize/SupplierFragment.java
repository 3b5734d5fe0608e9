/*
 * Shows the supplier tab: a grid of supplier types, a horizontal row of recommended suppliers with
 * follow buttons, and a vertical supplier list paged by load-more. onCreateView creates the
 * presenter and loading dialog, then runs initView, setData and setOpation in that order. setData
 * needs the views initView finds, and setOpation attaches callbacks to adapters that setData
 * creates. Results return through OnSucceedList, picked out by the tag string SupplierModel
 * attaches. EventHomeBean events either carry a city name to show (isTrue false) or ask for the
 * recommended list to be reloaded (isTrue true).
 */
package com.valrador.supplier.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.valrador.R;
import com.valrador.adapter.supplier.SupplierCompanyAdapter;
import com.valrador.adapter.supplier.SupplierQualitysupplierAdapter;
import com.valrador.adapter.supplier.SupplierTypeAdapter;
import com.valrador.base.BaseAppction;
import com.valrador.base.BaseFragment;
import com.valrador.bean.BaseBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.supplier.SupplierBean;
import com.valrador.bean.supplier.SupplierTuijianBean;
import com.valrador.home.view.Actualize.HomeLocationActivity;
import com.valrador.home.view.Actualize.HomeSearchActivity;
import com.valrador.supplier.presenter.Actualize.SupplierPresenter;
import com.valrador.supplier.presenter.Interface.ISupplierPresenter;
import com.valrador.supplier.view.Interface.ISupplierView;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierFragment extends BaseFragment implements ISupplierView,View.OnClickListener{
    private View view;
    private ISupplierPresenter supplierPresenter;
    private RelativeLayout searchLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private RecyclerView suppliercompanyRecy,supplierQualityRecy,supplierTypeRecy;
    private SupplierCompanyAdapter supplierCompanyAdapter;
    private SupplierQualitysupplierAdapter supplierQualitysupplierAdapter;
    private SupplierTypeAdapter supplierTypeAdapter;
    /**
     * Handed to the recommended adapter at construction and replaced by each successful
     * recommended result; GoHomePage reads rows from it by position.
     */
    private List<SupplierTuijianBean> suplierTuijianBeans = new ArrayList<>();
    /**
     * Handed to the list adapter at construction and replaced by each successful list page.
     */
    private List<SupplierBean> supplierBeans = new ArrayList<>();
    /**
     * The page starts at 1. It pages the supplier list.
     */
    private int curPage = 1;
    private RadioButton homecity;
    /**
     * Last result bean; only read inside OnSucceedList.
     */
    private BaseBean baseBean;
    private EventHomeBean eventHomeBean;
    /**
     * Inflates the layout and wires everything up; the presenter must exist before setData because
     * setData sends requests through it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_supplier,container,false);
        supplierPresenter = new SupplierPresenter(this);
        builder = new LoadingDialog.Builder(getActivity());
        loadingDialog = builder.create();
        initView();
        setData();
        setOpation();
        return view;

    }

    private void initView() {
        searchLayout = (RelativeLayout)view.findViewById(R.id.searchLayout);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smartRefreshLayout);
        suppliercompanyRecy = (RecyclerView)view.findViewById(R.id.supplier_companyRecy);
        supplierQualityRecy = (RecyclerView)view.findViewById(R.id.supplier_QualityRecy);
        supplierTypeRecy = (RecyclerView)view.findViewById(R.id.supplier_TypeRecy);
        homecity = (RadioButton)view.findViewById(R.id.home_city);
    }

    private void setData() {
        // Registered after initView because EventBus delivers any stored sticky EventHomeBean
        // during register, and resultCity then writes to homecity at once.
        EventBus.getDefault().register(this);
        // Pull-to-refresh is off; only load-more at the bottom is used.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // These results cannot arrive before the adapters below are set: observeOn(mainThread)
        // posts them to run after onCreateView returns.
        supplierPresenter.list_user_ku("",curPage);
        // Uses the logged-in user's number, so BaseAppction.loginUserBean must be set before this
        // view is created.
        supplierPresenter.list_user_tuijian(BaseAppction.loginUserBean.getPthUserNo(),curPage);
        supplierTypeRecy.setLayoutManager(new GridLayoutManager(getActivity(),5));
        supplierTypeRecy.setNestedScrollingEnabled(false);
        supplierTypeAdapter = new SupplierTypeAdapter(getActivity());
        supplierTypeRecy.setAdapter(supplierTypeAdapter);
        //品质供应商
        supplierQualityRecy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        supplierQualityRecy.setNestedScrollingEnabled(false);
        supplierQualitysupplierAdapter = new SupplierQualitysupplierAdapter(getActivity(),suplierTuijianBeans);
        supplierQualityRecy.setAdapter(supplierQualitysupplierAdapter);
        //供应商列表
        suppliercompanyRecy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        suppliercompanyRecy.setNestedScrollingEnabled(false);
        supplierCompanyAdapter = new SupplierCompanyAdapter(getActivity(),supplierBeans);
        suppliercompanyRecy.setAdapter(supplierCompanyAdapter);
        // Takes the city now shown on homecity, possibly just set by a sticky event, and re-posts
        // it as sticky with isTrue false; this fragment receives it too and saves the city with
        // SharedpreferencesUtil.
        eventHomeBean = new EventHomeBean(homecity.getText().toString(),false);
        EventBus.getDefault().postSticky(eventHomeBean);
    }
    /**
     * Row of the recommended list whose follow button was last pressed; the follow and unfollow
     * results update this row, so it is set before the request goes out.
     */
    private int supliertuijianPos = -1;
    private void setOpation() {
        homecity.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // Each load-more asks for the next page; with curPage starting at 1, the first one
        // requests page 2.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                curPage++;
                supplierPresenter.list_user_ku("",curPage);
            }
        });
        supplierQualitysupplierAdapter.setOnCallBack(new SupplierQualitysupplierAdapter.onCallBack() {
            @Override
            public void GoHomePage(int pos) {
                Intent intent  = new Intent();
                intent.setClass(getActivity(),SupplierpersonalhomepageActivity.class);
                intent.putExtra("pthUserNo",suplierTuijianBeans.get(pos).getPthUserNo());
                startActivity(intent);
            }

            // Runs only when ToolsUtil.startLoginActivity returns true; the row position is saved
            // before the self-check so the result handler can find the row.
            @Override
            public void Guanzu(int pos) {
                if (ToolsUtil.startLoginActivity(getActivity())){
                    supliertuijianPos = pos;
                    // Comparing the two user numbers blocks following oneself; this branch shows a
                    // toast and sends no request.
                    if (BaseAppction.loginUserBean.getPthUserNo().equals(supplierQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).getPthUserNo())){
                        ToastUtil.showToast(getActivity(),"您不能关注您自己");
                    }else {
                        if (supplierQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).isGuanZhu()) {
                            // The supplier's number goes first and the login user's second,
                            // matching the model's pthUserNo, pthGuerNo order. A followed row
                            // unfollows; otherwise it follows.
                            supplierPresenter.edit_GuanZhu(supplierQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                        } else {
                            supplierPresenter.add_GuanZhu(supplierQualitysupplierAdapter.getSuplierTuijianBeans().get(pos).getPthUserNo(), BaseAppction.loginUserBean.getPthUserNo());
                        }
                    }
                }
            }
        });

        // Tapping a list row opens that supplier's home page, reading the row from the adapter's
        // own list; long press does nothing.
        suppliercompanyRecy.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent  = new Intent();
                intent.setClass(getActivity(),SupplierpersonalhomepageActivity.class);
                intent.putExtra("pthUserNo",supplierCompanyAdapter.getSupplierBeans().get(pos).getPthUserNo());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    /**
     * Runs on the main thread for each EventHomeBean, including the sticky one delivered at
     * register. isTrue false saves and shows the city name; isTrue true reloads page 1 of the
     * recommended list, which replaces the follow flags shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void resultCity(EventHomeBean event){
        if (!event.isTrue()) {
            SharedpreferencesUtil.setLastCity(getActivity(), event.getCityName());
            homecity.setText(event.getCityName());
        }else {
            supplierPresenter.list_user_tuijian(BaseAppction.loginUserBean.getPthUserNo(),1);
        }
    }

    /**
     * Nothing here: the first data is requested in setData when the view is created.
     */
    @Override
    protected void lazyLoadData() {

    }

    /**
     * Stops the load-more footer; the presenter dismisses the loading dialog after this returns,
     * and no message is shown.
     */
    @Override
    public void OnError(Throwable e) {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Not used: SupplierModel delivers every result through the Object overload.
     */
    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    /**
     * Casts the result to BaseBean and routes on the tag; each case label must match
     * SupplierModel's tag exactly, and tags with no case are ignored. Status 1001 is the success
     * branch in every case.
     */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean)bean;
        switch (ReqType){
            case "推荐供应商列表":
                // A recommended page is taken only with status 1001 and non-null data; otherwise
                // the server's message is toasted.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    suplierTuijianBeans = (List<SupplierTuijianBean>) baseBean.getData();
                    supplierQualitysupplierAdapter.setSuplierTuijianBeans(suplierTuijianBeans);
                } else {
                    ToastUtil.showToast(getActivity(), baseBean.getMessage());
                }
                break;
            case "供应商列表":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null){
                    // Each load-more page is appended to the adapter's list.
                    supplierBeans = (List<SupplierBean>)baseBean.getData();
                    supplierCompanyAdapter.setSupplierBeans(supplierBeans);
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                // Called in both branches so the footer stops either way.
                smartRefreshLayout.finishLoadMore();
                break;
            case "关注":
                // On success the saved row's flag is set and only that item is redrawn.
                if (baseBean.getStatus() == 1001){
                    supplierQualitysupplierAdapter.getSuplierTuijianBeans().get(supliertuijianPos).setGuanZhu(true);
                    supplierQualitysupplierAdapter.notifyItemChanged(supliertuijianPos);
                    ToastUtil.showToast(getActivity(),"关注成功");
                    //更新首页的关注更新状态
                    EventBus.getDefault().post(new EventHomeBean("",true));
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                break;
            case "取消关注":
                // Mirror of the follow case, with the flag cleared.
                if (baseBean.getStatus() == 1001){
                    supplierQualitysupplierAdapter.getSuplierTuijianBeans().get(supliertuijianPos).setGuanZhu(false);
                    supplierQualitysupplierAdapter.notifyItemChanged(supliertuijianPos);
                    ToastUtil.showToast(getActivity(),"取消成功");
                    // This post reaches this fragment's own resultCity too, which reloads the
                    // recommended list.
                    EventBus.getDefault().post(new EventHomeBean("",true));
                }else {
                    ToastUtil.showToast(getActivity(),baseBean.getMessage());
                }
                break;
        }
    }

    /**
     * Only false has an effect, dismissing the dialog; true does nothing because showLoading has
     * already shown it.
     */
    @Override
    public void showProgress(boolean enable) {
        if (!enable) loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Opens the city picker or the search screen; clicks from other views do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.home_city:
                intent.setClass(getActivity(), HomeLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.searchLayout:
                intent.setClass(getActivity(), HomeSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in setData, which runs on every onCreateView; EventBus throws if
        // an already registered subscriber registers again.
        EventBus.getDefault().unregister(this);
    }
}
