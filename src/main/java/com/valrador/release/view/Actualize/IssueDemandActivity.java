/*
 * Collects an event-demand form from the logged-in company user and submits it through the
 * presenter. onCreate creates the loading dialog and presenter, binds the views, fills the fixed
 * option lists and wires the listeners. Tapping a row opens a wheel picker or the rich-text
 * editor, and the choice is written back into that row's label and, for some rows, its text field.
 * The publish button copies every field into objectMap, runs the chained required-field checks,
 * and calls add_active only when they all pass. The presenter answers through the IssueView
 * callbacks: status 1001 closes the screen, and any other status only shows the server message.
 */
package com.valrador.release.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrador.R;
import com.valrador.adapter.release.IssueTypeLxListAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.RegionBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.release.presenter.Actualize.SsuePresenter;
import com.valrador.release.presenter.Interface.IssuePresenter;
import com.valrador.release.view.Interface.IssueView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the single click listener for every picker row and as the view that the presenter
 * calls back with loading state and request results.
 */
public class IssueDemandActivity extends BasePermissionActivity implements View.OnClickListener, IssueView {
    /**
     * Tappable rows; onClick tells them apart by view id and opens the matching picker or editor.
     */
    private LinearLayout companyActivityDetailsLayout, companyStartTimeLay, companyAddressLay, companyLongLay, companyActivityTypeLay, companyYusuanLay, companyPersonNumber;
    private TitleRightView titleRightView;
    /**
     * These buttons act as display labels; several of them hold the chosen value itself, so their
     * text is what validation checks and setParams sends.
     */
    private RadioButton companyActivityDetailsRadio, companyStartTimeRedio, companyAddressRedio, companyLongTimeRedio, companyTypeRedio, companyYuansuanRedio, companyPersonNumberRadio;
    /**
     * Parsed contents of region.json, rebuilt each time the address picker is opened.
     */
    private List<RegionBean> regionBeans = new ArrayList<>();
    /**
     * Cascading picker data aligned by index: provinceString[i] has cities cityString[i][j], and
     * city j has areas areaString[i][j][k].
     */
    private List<String> provinceString = new ArrayList<>();
    private List<List<String>> cityString = new ArrayList<>();
    private List<List<List<String>>> areaString = new ArrayList<>();
    private Gson gson = null;
    /**
     * Fixed option lists filled in setData; a picker returns an index into the list it was given,
     * so list order is the display order.
     */
    private List<String> activityYuansuan = new ArrayList<>();
    private List<String> actcivityLong = new ArrayList<>();
    private List<String> activityType = new ArrayList<>();
    private List<String> activityNumber = new ArrayList<>();
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private IssuePresenter issuePresenter;
    private LoginUserBean loginUserBean;
    private BaseBean baseBean;
    private TextView companyName;
    /**
     * One map reused for every publish tap; each setParams call overwrites the same keys with the
     * current field values.
     */
    private Map<String, Object> objectMap = new HashMap<>();
    private EditText companycontactName, companycontactPhone, companyEmail, companyTitle, companyintroduction, companyPersonNumberText, companyYusuanText, companyLongText, companyBeizuLng, companyMeetName, companyActivityDemandBeizu, companyZanzuBeizu, companyYaoqingma, companyindustry;
    private RecyclerView iissueTypeLxRecy;
    private IssueTypeLxListAdapter issueTypeLxListAdapter;
    /**
     * Rich-text detail returned by the editor screen; it stays empty, and is sent empty, until the
     * editor returns RESULT_OK.
     */
    private String DemandDetails = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_demand);
        ToolsUtil.highApiEffects(this);
        // Registers the screen with AppManager, so the back button and the success path can close
        // it through finishActivity.
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        // The presenter is created before any listener exists, so a publish tap always finds it
        // set.
        issuePresenter = new SsuePresenter(this);
        // Read before setData, because setData puts this user's name on screen and setParams sends
        // the user number.
        loginUserBean = BaseAppction.loginUserBean;
        initView();
        setData();
        setOpation();
    }

    /**
     * Binds every view that setData, setOpation and the pickers touch, so it must run before them.
     */
    private void initView() {
        // setRegionBeans parses region.json with this instance.
        gson = new Gson();
        companyYaoqingma = findViewById(R.id.companyYaoqingma);
        companyZanzuBeizu = findViewById(R.id.companyZanzuBeizu);
        companyActivityDemandBeizu = findViewById(R.id.companyActivityDemandBeizu);
        iissueTypeLxRecy = findViewById(R.id.iissueTypeLxRecy);
        companyMeetName = findViewById(R.id.companyMeetName);
        companyActivityTypeLay = findViewById(R.id.companyActivityTypeLay);
        companyTypeRedio = findViewById(R.id.companyTypeRedio);
        companyBeizuLng = findViewById(R.id.companyBeizuLng);
        companyLongText = findViewById(R.id.companyLongText);
        companyLongLay = findViewById(R.id.companyLongLay);
        companyLongTimeRedio = findViewById(R.id.companyLongTimeRedio);
        companyStartTimeLay = findViewById(R.id.companyStartTimeLay);
        companyStartTimeRedio = findViewById(R.id.companyStartTimeRedio);
        companyYusuanText = findViewById(R.id.companyYusuanText);
        companyYusuanLay = findViewById(R.id.companyYusuanLay);
        companyYuansuanRedio = findViewById(R.id.companyYuansuanRedio);
        companyPersonNumberText = findViewById(R.id.companyPersonNumberText);
        companyPersonNumber = findViewById(R.id.companyPersonNumber);
        companyPersonNumberRadio = findViewById(R.id.companyPersonNumberRadio);
        companyAddressLay = findViewById(R.id.companyAddressLay);
        companyAddressRedio = findViewById(R.id.companyAddressRedio);
        companyActivityDetailsRadio = findViewById(R.id.companyActivityDetailsRadio);
        companyintroduction = findViewById(R.id.companyintroduction);
        companyTitle = findViewById(R.id.companyTitle);
        companyEmail = findViewById(R.id.companyEmail);
        companycontactPhone = findViewById(R.id.companycontactPhone);
        companycontactName = findViewById(R.id.companycontactName);
        companyindustry = findViewById(R.id.companyindustry);
        companyName = findViewById(R.id.companyName);
        titleRightView = findViewById(R.id.titleRightView);
        companyActivityDetailsLayout = findViewById(R.id.companyActivityDetailsLayout);
    }

    private void setData() {
        titleRightView.setTitle("发布需求");
        titleRightView.setTitle_rightTitle("发布");
        // The company name is shown as read-only text from the login user and later sent as
        // pthCommdName.
        companyName.setText(loginUserBean.getPthUserName());
        //活动时长
        actcivityLong.add("半天");
        actcivityLong.add("1天");
        actcivityLong.add("2天");
        actcivityLong.add("3-4天");
        actcivityLong.add("5-7天");
        // Activity-type choices; the picked text is copied straight into companyTypeRedio.
        activityType.add("公司年会");
        activityType.add("工作会");
        activityType.add("培训会/讲座");
        activityType.add("商旅团建/拓展");
        activityType.add("发布会/庆典");
        activityType.add("营销/路演");
        activityType.add("招商会/推介会");
        activityType.add("答谢会");
        activityType.add("研讨会/论坛");
        activityType.add("展会/展览");
        activityType.add("巡展");
        activityType.add("赛事");
        activityType.add("沙龙/晚宴");
        activityType.add("同学会/好友聚会");
        activityType.add("晚宴");
        activityYuansuan.add("1万-5万");
        activityYuansuan.add("5万-10万");
        activityYuansuan.add("10万-30万");
        activityYuansuan.add("30万-50万");
        activityYuansuan.add("50万-100万");
        // Attendance ranges; the picked text fills both the label and the editable count field.
        activityNumber.add("100人以下");
        activityNumber.add("100-300人");
        activityNumber.add("300-500人");
        activityNumber.add("800-1000人");

        // The demand-type grid shows three items per row, and its selections are read back through
        // getTypeLx when the form is submitted.
        iissueTypeLxRecy.setLayoutManager(new GridLayoutManager(this, 3));
        issueTypeLxListAdapter = new IssueTypeLxListAdapter(this);
        iissueTypeLxRecy.setAdapter(issueTypeLxListAdapter);
    }

    /**
     * Attaches this activity as the click listener of all seven rows, and separate anonymous
     * listeners to the title bar buttons and three text fields.
     */
    private void setOpation() {
        companyActivityDetailsLayout.setOnClickListener(this);
        companyStartTimeLay.setOnClickListener(this);
        companyAddressLay.setOnClickListener(this);
        companyLongLay.setOnClickListener(this);
        companyActivityTypeLay.setOnClickListener(this);
        companyYusuanLay.setOnClickListener(this);
        companyPersonNumber.setOnClickListener(this);
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(IssueDemandActivity.this);
            }
        });
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is filled before validation, so a rejected tap still refreshes it; only
                // a passing check sends it to add_active.
                setParams();
                if (notReqisNull()) {
                    issuePresenter.add_active(objectMap);
                }

            }
        });
        // When the user starts typing a count, the label goes back to "请设置" ("please set"), so it
        // stops showing a picker choice that the typed value may replace.
        companyPersonNumberText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    companyPersonNumberRadio.setText("请设置");
                }
            }
        });
        // Same reset for the budget field: the typed text in companyYusuanText, not the label, is
        // what gets validated and sent.
        companyYusuanText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    companyYuansuanRedio.setText("请设置");
                }
            }
        });
        // Same reset for the duration field, whose text is sent as pthLongtime.
        companyLongText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    companyLongTimeRedio.setText("请设置");
                }
            }
        });
    }

    /**
     * Checks the required fields one at a time in a fixed order: contact, phone, phone format,
     * email, title, address, attendance, budget, start time, duration, type. The first failure
     * shows its toast and stops the chain. Each test rejects only an empty string, so text made
     * only of spaces passes. Industry, introduction, theme, remarks and the invitation code are
     * never checked.
     */
    private boolean notReqisNull() {
        boolean isValid = false;
        if (companycontactName.getText().toString().length() > 0 && !"".equals(companycontactName.getText().toString())) {
            if (companycontactPhone.getText().toString().length() > 0 && !"".equals(companycontactPhone.getText().toString())) {
                // Example: a contact name with phone "123" reaches this check; if isMobile11
                // rejects it, the format toast appears and false is returned without looking at
                // later fields.
                boolean isPhone = ToolsUtil.isMobile11(companycontactPhone.getText().toString());
                if (!isPhone) {
                    ToastUtil.showToast(this, "您输入的号码格式有误");
                } else {
                    if (companyEmail.getText().toString().length() > 0 && !"".equals(companyEmail.getText().toString())) {
                        if (companyTitle.getText().toString().length() > 0 && !"".equals(companyTitle.getText().toString())) {
                            // Address, start time and type are tested through the label text that
                            // their pickers write, because these rows have no separate text field.
                            if (companyAddressRedio.getText().toString().length() > 0 && !"".equals(companyAddressRedio.getText().toString())) {
                                if (companyPersonNumberText.getText().toString().length() > 0 && !"".equals(companyPersonNumberText.getText().toString())) {
                                    if (companyYusuanText.getText().toString().length() > 0 && !"".equals(companyYusuanText.getText().toString())) {
                                        if (companyStartTimeRedio.getText().toString().length() > 0 && !"".equals(companyStartTimeRedio.getText().toString())) {
                                            if (companyLongText.getText().toString().length() > 0 && !"".equals(companyLongText.getText().toString())) {
                                                if (companyTypeRedio.getText().toString().length() > 0 && !"".equals(companyTypeRedio.getText().toString())) {
                                                    // Reached only when all eleven tests pass, which is
                                                    // the only way this method returns true.
                                                    isValid = true;
                                                } else {
                                                    ToastUtil.showToast(this, "活动类型不能为空");

                                                }
                                            } else {
                                                ToastUtil.showToast(this, "活动时长不能为空");
                                            }
                                        } else {
                                            ToastUtil.showToast(this, "开始时间不能为空");
                                        }
                                    } else {
                                        ToastUtil.showToast(this, "活动预算不能为空");
                                    }
                                } else {
                                    ToastUtil.showToast(this, "活动人数不能为空");
                                }
                            } else {
                                ToastUtil.showToast(this, "活动地点不能为空");
                            }
                        } else {
                            ToastUtil.showToast(this, "活动标题不能为空");
                        }
                    } else {
                        ToastUtil.showToast(this, "邮箱地址不能为空");
                    }
                }
            } else {
                ToastUtil.showToast(this, "联系电话不能为空");
            }
        } else {
            ToastUtil.showToast(this, "联系人不能为空");

        }
        return isValid;
    }

    /**
     * Maps each form value to the request field name the presenter sends; every value is read at
     * call time.
     */
    private void setParams() {
        objectMap.put("pthUserNo", loginUserBean.getPthUserNo());
        objectMap.put("pthCommdName", companyName.getText().toString());//公司名称
        objectMap.put("pthCommdStry", companyindustry.getText().toString());//行业
        objectMap.put("pthLianxiren", companycontactName.getText().toString());//联系人
        objectMap.put("pthUphone", companycontactPhone.getText().toString());//电话
        objectMap.put("pthEamil", companyEmail.getText().toString());//邮箱
        objectMap.put("pthTitle", companyTitle.getText().toString());//标题
        objectMap.put("pthJianJie", companyintroduction.getText().toString());//简介
        // Sends whatever the editor last returned, or the empty initial value.
        objectMap.put("pthText", DemandDetails);
        objectMap.put("pthCitity", companyAddressRedio.getText().toString());//城市
        objectMap.put("pthNumber", companyPersonNumberText.getText().toString());//人数
        objectMap.put("pthYusuan", companyYusuanText.getText().toString());//预算
        objectMap.put("pthStarttime", companyStartTimeRedio.getText().toString());//开始时间
        objectMap.put("pthLongtime", companyLongText.getText().toString());//活动时长
        objectMap.put("pthTimeBeizhu", companyBeizuLng.getText().toString());//活动时间备注
        objectMap.put("pthTypeLx", companyTypeRedio.getText().toString());//活动类型
        objectMap.put("pthTypeZt", companyMeetName.getText().toString());//活动主题
        // The demand detail comes from the grid adapter's current selection, not from a text
        // field.
        objectMap.put("pthDemandXq", issueTypeLxListAdapter.getTypeLx());//需求详情
        objectMap.put("pthDemandBz", companyActivityDemandBeizu.getText().toString());//需求备注
        objectMap.put("pthShipBz", companyZanzuBeizu.getText().toString());//赞助备注
        objectMap.put("pthShipYqm", companyYaoqingma.getText().toString());//邀请码
    }

    /**
     * 加载省市区数据
     */
    private void setRegionBeans() {
        // Clearing first keeps repeated taps on the address row from appending a second copy of
        // every province.
        provinceString.clear();
        cityString.clear();
        areaString.clear();
        // Loads the region.json asset as text through ToolsUtil.getJson, and Gson turns it into a
        // RegionBean list using the TypeToken's generic type.
        String json = ToolsUtil.getJson(this, "region.json");
        regionBeans = gson.fromJson(json, new TypeToken<List<RegionBean>>() {
        }.getType());
        // Example: a province with two cities adds one name to provinceString, a two-name list to
        // cityString and a list of two area lists to areaString, which keeps the three levels
        // aligned.
        for (int i = 0; i < regionBeans.size(); i++) {
            provinceString.add(regionBeans.get(i).getName());
            List<String> list_city_item = new ArrayList<>();
            List<List<String>> list_area = new ArrayList<>();
            for (int j = 0; j < regionBeans.get(i).getCity().size(); j++) {
                list_city_item.add(regionBeans.get(i).getCity().get(j).getName());
                List<String> city_area_item = new ArrayList<>();
                for (int k = 0; k < regionBeans.get(i).getCity().get(j).getArea().size(); k++) {
                    city_area_item.add(regionBeans.get(i).getCity().get(j).getArea().get(k));
                }
                list_area.add(city_area_item);
            }
            areaString.add(list_area);
            cityString.add(list_city_item);
        }

    }

    /**
     * Expects setRegionBeans to have filled the three lists first, and onClick calls it right
     * before this method.
     */
    public void setRegion() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three indices select one entry at each level, joined as
                // "province-city-area"; this string is what is checked and sent as pthCitity.
                companyAddressRedio.setText(provinceString.get(options1) + "-" + cityString.get(options1).get(option2) + "-" + areaString.get(options1).get(option2).get(options3));
            }
        }).setSubmitColor(getResources().getColor(R.color.gray_999))        // 设置确定文本颜色
                .setCancelColor(getResources().getColor(R.color.gray_999)).build();
        pvOptions.setPicker(provinceString, cityString, areaString);
        pvOptions.show();
    }

    /**
     * Limits the selectable range with a fixed start and end bound; Calendar months start at zero,
     * so 0 and 11 mean the first and last month of the year.
     */
    public void startDate() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        endDate.set(2025, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the date part is kept, in yyyy-MM-dd form, which becomes the pthStarttime
                // value.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                companyStartTimeRedio.setText(sdf.format(date));
            }
        })
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.gray_999))        // 设置确定文本颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))
                .build();
        pvTime.show();
    }

    /**
     * 预算选择
     */
    public void setYuansuan() {
        // Writes the chosen budget range to both the label and the editable field, because
        // validation and setParams read the editable field.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                companyYuansuanRedio.setText(activityYuansuan.get(options1));
                companyYusuanText.setText(activityYuansuan.get(options1));
            }
        }).setSubmitColor(getResources().getColor(R.color.gray_999))        // 设置确定文本颜色
                .setCancelColor(getResources().getColor(R.color.gray_999)).build();
        pvOptions.setPicker(activityYuansuan);
        pvOptions.show();
    }

    /**
     * 设置活动时长
     */
    public void setActivityLong() {
        // The duration picker also fills both views, and only companyLongText is validated and
        // sent.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                companyLongTimeRedio.setText(actcivityLong.get(options1));
                companyLongText.setText(actcivityLong.get(options1));
            }
        }).setSubmitColor(getResources().getColor(R.color.gray_999))        // 设置确定文本颜色
                .setCancelColor(getResources().getColor(R.color.gray_999)).build();
        pvOptions.setPicker(actcivityLong);
        pvOptions.show();
    }

    /**
     * 选择活动类型
     */
    public void setActivityType() {
        // The type has no text field, so the label text alone is validated and sent as pthTypeLx.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                companyTypeRedio.setText(activityType.get(options1));
            }
        }).setSubmitColor(getResources().getColor(R.color.gray_999))        // 设置确定文本颜色
                .setCancelColor(getResources().getColor(R.color.gray_999)).build();
        pvOptions.setPicker(activityType);
        pvOptions.show();
    }

    /**
     * The attendance picker fills both the label and companyPersonNumberText; the user can still
     * overwrite the text afterwards.
     */
    private void setActivityNumber() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                companyPersonNumberRadio.setText(activityNumber.get(options1));
                companyPersonNumberText.setText(activityNumber.get(options1));
            }
        }).setSubmitColor(getResources().getColor(R.color.gray_999))        // 设置确定文本颜色
                .setCancelColor(getResources().getColor(R.color.gray_999)).build();
        pvOptions.setPicker(activityNumber);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        // The intent is only given a target in the editor case; the other cases ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.companyActivityDetailsLayout://富文本编辑
                intent.setClass(this, IssueRichEitorActivity.class);
                // Request code 568 must match the case in onActivityResult, or the returned
                // details are dropped.
                startActivityForResult(intent, 568);
                break;
            case R.id.companyStartTimeLay:
                startDate();//时间选择器
                break;
            case R.id.companyAddressLay:
                // Region data is parsed again on every tap, just before the picker is built from
                // it.
                setRegionBeans();
                setRegion();//城市选择
                break;
            case R.id.companyLongLay: //活动时长
                setActivityLong();
                break;
            case R.id.companyActivityTypeLay:     //活动类型
                setActivityType();
                break;
            case R.id.companyYusuanLay:
                setYuansuan();
                break;
            case R.id.companyPersonNumber:
                setActivityNumber();
                break;

        }
    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
    }

    /**
     * Casts the single-object result to BaseBean and handles only the "发布需求" request tag; any
     * other tag leaves the screen as it is.
     */
    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "发布需求":
                // 1001 is the only status treated as success: its message is shown and the screen
                // closes, while any other status keeps the form open for another try.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, baseBean.getMessage());
                    AppManager.getAppManager().finishActivity(this);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }

    /**
     * This only hides the dialog; showing it happens in showLoading, so a true value does nothing
     * here.
     */
    @Override
    public void showProgress(boolean isShow) {
        if (!isShow) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns another result code, which leaves DemandDetails and the label
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 568://获取到活动详情
                    // The editor passes its content in the "Details" extra, and the label switches
                    // to "已编辑" ("edited") to show that details exist.
                    DemandDetails = data.getStringExtra("Details");
                    companyActivityDetailsRadio.setText("已编辑");
                    break;
            }
        }
    }
}
