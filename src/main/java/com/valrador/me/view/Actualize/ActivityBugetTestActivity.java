/*
 * Lets the user pick a city, an event type and a head count, then requests a budget estimate and
 * shows the price and a list of cases. The city list is requested in onCreate and arrives through
 * OnSucceedList as "热门城市". The estimate goes through MePresenter.eventBudget, which checks the
 * three label texts, and returns as "活动预算测试". showLoading opens the loading dialog, and the
 * presenter closes it with showProgress(false) on every reply. Scrolling fades the title bar from
 * transparent to white over the bar's measured height.
 */
package com.valrador.me.view.Actualize;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valrador.R;
import com.valrador.adapter.me.ActivityBugetTestCaseAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.home.HotCityBean;
import com.valrador.bean.me.ActivityBugetTestBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityBugetTestActivity extends BasePermissionActivity implements IMeView,View.OnClickListener,ObservableScrollView.ScrollViewListener{



    private TextView TitleViewName,testtype,testnumber,testbtn,testaddress,testPrice;
    private ImageView TitleViewleft , testBJ;
    private LinearLayout testLayout;

    private BaseBean baseBean;
    private RecyclerView testCaseRecy;
    private ActivityBugetTestCaseAdapter activityBugetTestCaseAdapter;
    /**
     * Filled from the city reply. hotCityStr holds the city names in the same order and is only
     * appended to, never cleared, so it depends on listCity being requested just once, in
     * onCreate.
     */
    private List<HotCityBean> hotCityBeans = new ArrayList<>();
    private List<String> hotCityStr = new ArrayList<>();

    /**
     * Picker choices for event type and head count; eventBudget sends the chosen string itself,
     * not its index.
     */
    private String[] typeLists = {"不限","公司年会","研讨会/论坛","发布会/庆典","工作台","营销路演","展会/展览","巡展","培训会/讲座","沙龙/晚宴","同学会/好友聚会","婚宴","赛事","答谢会","商旅团建/拓展","招商会/推介会"};
    private String[] numberLists = {"不限","100人以下","100-300人","300-500人","800-1000人"};
    private List<String> numberStrs = new ArrayList<>();
    private List<String> typeStrs = new ArrayList<>();

    private ActivityBugetTestBean activityBugetTestBean;

    /**
     * Replaced by the server's case list on success; its size decides whether the case list is
     * shown.
     */
    private List<ActivityBugetTestBean.ListAnliBean> listAnliBeans=new ArrayList<>();
    private ObservableScrollView observerableSrcoll;
    private LoadingDialog loadingDialog;
    private LoadingDialog.Builder builder;
    //标题高度
    private int height = 0;

    private IMePresenter mePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_layout);
        ToolsUtil.highApiEffects(this);
        //添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        // The dialog is built before listCity is requested, because that request calls showLoading
        // straight away.
        builder=new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        mePresenter = new MePresenter(this , this);
        mePresenter.listCity();
        initView();
        setData();
        setOpation();
    }

    private void initView() {

        testLayout = findViewById(R.id.test_Layout);
        testBJ = findViewById(R.id.test_BJ);
        observerableSrcoll = findViewById(R.id.observerableSrcoll);


        TitleViewName = (TextView) findViewById(R.id.TitleView_Name);
        TitleViewleft = (ImageView) findViewById(R.id.TitleView_left);
        testCaseRecy= (RecyclerView) findViewById(R.id.test_CaseRecy);
        testPrice = (TextView) findViewById(R.id.test_Price);

        testbtn = (TextView) findViewById(R.id.test_btn);
        testtype = (TextView) findViewById(R.id.test_type);
        testnumber = (TextView) findViewById(R.id.test_number);
        testaddress = (TextView) findViewById(R.id.test_address);
    }

    private void setData() {
        TitleViewName.setText("活动预算");
        activityBugetTestCaseAdapter = new ActivityBugetTestCaseAdapter(this,listAnliBeans);
        testCaseRecy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL , false));
        testCaseRecy.setAdapter(activityBugetTestCaseAdapter);

    }


    private void setOpation() {
        ViewTreeObserver vto = testBJ.getViewTreeObserver();
        // Runs at the first layout pass: it records the title bar height, removes itself, and only
        // then attaches the scroll listener. This way onScrollChanged never works with the initial
        // zero height.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                testLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = testLayout.getHeight();
                int width = testLayout.getWidth();
                observerableSrcoll.setScrollViewListener(ActivityBugetTestActivity.this);
            }
        });
        TitleViewleft.setOnClickListener(this);
        testaddress.setOnClickListener(this);
        testnumber.setOnClickListener(this);
        testtype.setOnClickListener(this);
        testbtn.setOnClickListener(this);
    }

    @Override
    public void OnError(Throwable e) {




    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every reply here is cast to BaseBean. For both requests, status 1001 with non-null data
        // counts as success.
        baseBean= (BaseBean) bean;
        switch (ReqType) {
            case  "活动预算测试":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    activityBugetTestBean = (ActivityBugetTestBean) baseBean.getData();
                    // The field is replaced before the adapter receives it, so the visibility
                    // check below sees the new size.
                    listAnliBeans = activityBugetTestBean.getListAnli();
                    setActivityBugetTestBean(activityBugetTestBean);
                    activityBugetTestCaseAdapter.setListAnliBeans(listAnliBeans);
                } else {
                    // On failure the adapter is cleared, the price is reset to "0万" and the server
                    // message is shown.
                    activityBugetTestCaseAdapter.removeDeta();
                    testPrice.setText("0万");
                    ToastUtil.showToast(this,baseBean.getMessage());
                }
                if (listAnliBeans.size()>0){
                    testCaseRecy.setVisibility(View.VISIBLE);
                }else {
                    testCaseRecy.setVisibility(View.GONE);
                }
                break;
            case "热门城市":
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // City names are appended in reply order, so picker index i maps to
                    // hotCityBeans entry i.
                    hotCityBeans = (List<HotCityBean>) baseBean.getData();
                    for (int i = 0; i < hotCityBeans.size(); i++) {
                        hotCityStr.add(hotCityBeans.get(i).getPthCname());
                    }
                } else {
                    ToastUtil.showToast(this,baseBean.getMessage());
                }
                break;
        }


    }

    private void setActivityBugetTestBean(ActivityBugetTestBean activityBugetTestBean) {
        // Appends 万 to the raw value, so 12 becomes "12万".
        testPrice.setText(activityBugetTestBean.getPthCountMonery()+ "万");
    }

    @Override
    public void showProgress(boolean enable) {
        // Only false has an effect; showLoading opens the dialog, so showProgress(true) is
        // ignored.
        if(enable==false){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.TitleView_left://返回
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.test_address:
                setCity();
                break;
            case R.id.test_btn:
                // Sends the current label texts; MePresenter refuses any blank one and shows a
                // toast instead.
                mePresenter.eventBudget(testaddress.getText().toString() , testtype.getText().toString() ,  testnumber.getText().toString());
                break;
            case R.id.test_number:
                setNumber();
                break;
            case R.id.test_type:
                setType();
                break;
        }

    }
    public void setCity() {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ActivityBugetTestActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // The city list stays empty until the city request has succeeded.
                if (!hotCityStr.isEmpty())
                    testaddress.setText(hotCityStr.get(options1));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.gray_999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))//取消按钮文字颜色
                .build();
        // The picker is rebuilt on each tap, so it shows whatever cities have arrived by then.
        pvOptions.setPicker(hotCityStr);
        pvOptions.show();

    }

    public void setType() {

        // Arrays.asList gives a fixed-size list view over typeLists, and the picker index maps
        // straight to it; index 2 gives "研讨会/论坛".
        typeStrs = Arrays.asList(typeLists);

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ActivityBugetTestActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                testtype.setText(typeStrs.get(options1));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.gray_999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(typeStrs);
        pvOptions.show();

    }
    private void setNumber() {

        // Same mapping as setType: the selected index picks the string from numberLists.
        numberStrs = Arrays.asList(numberLists);

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ActivityBugetTestActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                testnumber.setText(numberStrs.get(options1));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.gray_999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(numberStrs);
        pvOptions.show();

    }
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // At or above the top, the bar is fully transparent and the back icon and title turn white
        // to show over the header image.
        if (y <= 0) {
            testLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            TitleViewleft.setImageResource(R.mipmap.back_while);
            TitleViewName.setTextColor(getResources().getColor(R.color.while_color));
        } else if (y > 0 && y <= height) {
            // Alpha grows linearly with scroll. With height 200 and y 50, scale is 0.25 and alpha
            // is 63.75, which is cast to 63.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            testLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            TitleViewName.setTextColor(getResources().getColor(R.color.text_color));
            TitleViewleft.setImageResource(R.mipmap.icon_arrowleft);
        } else {
            // Past the bar height, the background stays opaque white.
            testLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            TitleViewName.setTextColor(getResources().getColor(R.color.text_color));
            TitleViewleft.setImageResource(R.mipmap.icon_arrowleft);

        }
    }
}
