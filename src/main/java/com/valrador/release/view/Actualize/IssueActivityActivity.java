/*
 * Screen for composing and publishing an activity. On creation it asks the presenter for activity
 * categories. An object reply tagged "活动类别" fills the lists the type picker reads. Row clicks open
 * pickers, the ticket screen, the rich-text editor or, after a storage permission grant, the
 * gallery. Their results come back through onActivityResult into fields and row labels. The
 * publish button runs isReq and, only if it passes, getEventParams builds the multipart map sent
 * through add_Event. A "发布活动" reply with status 1001 closes the screen.
 */
package com.valrador.release.view.Actualize;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.RegionBean;
import com.valrador.bean.home.HomeDemandTypeBean;
import com.valrador.bean.release.IssueActivityBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.release.presenter.Actualize.SsuePresenter;
import com.valrador.release.presenter.Interface.IssuePresenter;
import com.valrador.release.view.Interface.IssueView;
import com.valrador.tools.BitmapUtil;
import com.valrador.tools.RealPathFromUriUtils;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.PermissonTag;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Desrciption:发布活动
 */

public class IssueActivityActivity extends BasePermissionActivity implements View.OnClickListener, IssueView {
    //用户
    private RadioButton issueActivityUserRadio;
    //联系方式
    private EditText issueActivityLianxiPhone;
    /**
     * Contact name; isReq only checks that it is not blank.
     */
    private EditText issueActivityLianxiName;
    //活动类型
    private LinearLayout issueActivityType;
    /**
     * Row labels double as state: isReq compares these texts with their placeholders to tell
     * whether a value was chosen.
     */
    private RadioButton issueActivityTypeText;
    //活动详情
    private LinearLayout issueActivityDetails;
    private RadioButton issueActivityDetailsText;
    //活动地址
    private EditText issueActivityAddressDetails;
    private LinearLayout issueActivityAddress;
    private RadioButton issueActivityAddressText;
    //活动报价
    private LinearLayout issueActivityPrice;
    private RadioButton issueActivityPriceText;
    //活动时间
    private LinearLayout issueActivityEndTime;
    private RadioButton issueActivityEndTimeText;
    private LinearLayout issueActivityStartTime;
    private RadioButton issueActivityStartTimeText;
    //活动主题
    private EditText issueActivityZhuti;
    //活动海报
    private ImageView issueActivityHaiBao;
    //headview
    private TitleRightView titleRightView;
    /**
     * Local file path of the chosen poster; it stays empty until a gallery result arrives, and
     * isReq blocks publishing while it is blank.
     */
    private String HaiBaoUrl = "";
    /**
     * Day-only format used both to show picked dates and to compare them, so the time of day never
     * affects the date checks.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private IssuePresenter issuePresenter;
    /**
     * Multipart parts keyed by form-field name; kept as a field and handed to the presenter by
     * getEventParams.
     */
    private Map<String, RequestBody> parmas = new HashMap<>();
    /**
     * Ticket entries; they come back from the price screen and are passed to it again so earlier
     * entries reappear when editing.
     */
    private List<PthTicketsBean> pthTicketsBeans = new ArrayList<>();
    /**
     * Holds the single bean being sent, so the eventjson part is a JSON array with one object.
     */
    private List<IssueActivityBean> issueActivityBeans = new ArrayList<>();
    private Gson gson = new Gson();
    private String eventjson = "";
    /**
     * The three region lists below are index-aligned: cityString.get(i) holds the cities of
     * provinceString.get(i), and areaString.get(i).get(j) holds the areas of city j in that
     * province.
     */
    private List<RegionBean> regionBeans = new ArrayList<>();
    private List<String> provinceString = new ArrayList<>();//省的集合
    private List<List<String>> cityString = new ArrayList<>();//市的集合
    private List<List<List<String>>> areaString = new ArrayList<>();//区域的集合
    /**
     * Parallel lists: activityTypes.get(n) is the name of homeDemandTypeBeans.get(n), so a picker
     * index also selects the matching category id.
     */
    private List<HomeDemandTypeBean> homeDemandTypeBeans = new ArrayList<>();
    private List<String> activityTypes = new ArrayList<>();
    /**
     * Stays -1 until a type is picked. getEventParams indexes with it, so getEventParams may only run
     * after isReq has passed.
     */
    private int pthClasspos = -1;
    //成功的标识
    private BaseBean baseBean;
    /**
     * Rich-text details returned by the editor screen under "Details"; isReq checks the row label,
     * not this string.
     */
    private String ActivityDetails = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_activity);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(IssueActivityActivity.this);
        // Must run before initView, which already calls list_Class on the presenter.
        issuePresenter = new SsuePresenter(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        issueActivityUserRadio = findViewById(R.id.issue_ActivityUserRadio);
        issueActivityLianxiPhone = findViewById(R.id.issue_ActivityLianxiPhone);
        issueActivityLianxiName = findViewById(R.id.issue_ActivityLianxiName);
        issueActivityType = findViewById(R.id.issue_ActivityType);
        issueActivityTypeText = findViewById(R.id.issue_ActivityTypeText);
        issueActivityDetails = findViewById(R.id.issue_ActivityDetails);
        issueActivityDetailsText = findViewById(R.id.issue_ActivityDetailsText);
        issueActivityAddressDetails = findViewById(R.id.issue_ActivityAddressDetails);
        issueActivityAddress = findViewById(R.id.issue_ActivityAddress);
        issueActivityAddressText = findViewById(R.id.issue_ActivityAddressText);
        issueActivityPrice = findViewById(R.id.issue_ActivityPrice);
        issueActivityPriceText = findViewById(R.id.issue_ActivityPriceText);
        issueActivityEndTime = findViewById(R.id.issue_ActivityEndTime);
        issueActivityEndTimeText = findViewById(R.id.issue_ActivityEndTimeText);
        issueActivityStartTime = findViewById(R.id.issue_ActivityStartTime);
        issueActivityStartTimeText = findViewById(R.id.issue_ActivityStartTimeText);
        issueActivityZhuti = findViewById(R.id.issue_ActivityZhuti);
        issueActivityHaiBao = findViewById(R.id.issue_ActivityHaiBao);
        titleRightView = findViewById(R.id.titleRightView);
        // Requests categories with "1"; until OnSucceedList handles the "活动类别" reply,
        // activityTypes is empty and so is the type picker.
        issuePresenter.list_Class("1");
    }

    private void setData() {
        titleRightView.setTitle("发布活动");
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes through AppManager, matching the addActivity registration in onCreate.
                AppManager.getAppManager().finishActivity(IssueActivityActivity.this);
            }
        });
        titleRightView.setTitle_rightTitle("发布");
    }

    /**
     * 设置点击事件
     */
    private void setOpation() {
        issueActivityPrice.setOnClickListener(this);
        issueActivityStartTime.setOnClickListener(this);
        issueActivityEndTime.setOnClickListener(this);
        issueActivityHaiBao.setOnClickListener(this);
        issueActivityAddress.setOnClickListener(this);
        issueActivityType.setOnClickListener(this);
        issueActivityDetails.setOnClickListener(this);
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isReq shows a toast for the first failed rule and returns false, so nothing is
                // sent in that case.
                if (isReq()) {
                    issuePresenter.add_Event(getEventParams());
                }
            }
        });
    }

    private Map<String, RequestBody> getEventParams() {
        // The poster is compressed by BitmapUtil first, and the file at the path it returns is
        // what gets uploaded.
        File pthPostersFile = new File(BitmapUtil.compressImage(HaiBaoUrl));
        IssueActivityBean issueActivityBean = new IssueActivityBean();
        // Reads the static loginUserBean, so a logged-in user must be set before publishing.
        issueActivityBean.setPthUserNo(BaseAppction.loginUserBean.getPthUserNo());
        issueActivityBean.setPthTheme(issueActivityZhuti.getText().toString());
        // Dates are sent as shown on the rows, in yyyy-MM-dd form.
        issueActivityBean.setPthStartTime(issueActivityStartTimeText.getText().toString());
        issueActivityBean.setPthEndTime(issueActivityEndTimeText.getText().toString());
        issueActivityBean.setPthTickets(pthTicketsBeans);
        issueActivityBean.setPthAddressDq(issueActivityAddressText.getText().toString());
        issueActivityBean.setPthAddressXq(issueActivityAddressDetails.getText().toString());
        issueActivityBean.setPthXq(ActivityDetails);
        issueActivityBean.setPthContact(issueActivityLianxiName.getText().toString());
        issueActivityBean.setPthPhone(issueActivityLianxiPhone.getText().toString());
        // isReq lets this run only once the type label has changed, and only the type picker's
        // callback changes it, after setting pthClasspos.
        issueActivityBean.setPthClass("" + homeDemandTypeBeans.get(pthClasspos).getPthCid());
        // 重复提交时只发送本次的活动
        issueActivityBeans.clear();
        issueActivityBeans.add(issueActivityBean);
        eventjson = gson.toJson(issueActivityBeans);
        parmas.put("pthPosters\"; filename=\"" + pthPostersFile.getName(), RequestBody.create(MediaType.parse("image/jpg"), pthPostersFile));
        // The event JSON goes as a separate text part next to the poster file.
        parmas.put("eventjson", ToolsUtil.toRequestBudy(eventjson));
        return parmas;
    }

    /**
     * 判断信息是否符合要求
     */
    private boolean isReq() {
        // b starts false and only the final branch can set it, so the method returns true only
        // when every field passes and isMobile11 accepts the trimmed phone.
        boolean b = false;
        if (HaiBaoUrl.trim().length() <= 0) {
            ToastUtil.showToast(this, "请上传您的海报图");
        } else if (issueActivityZhuti.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast(this, "请填写您的活动主题");
        } else if (issueActivityStartTimeText.getText().toString().trim().equals("请设置")) {
            ToastUtil.showToast(this, "请填写您的活动开始时间");
        } else if (issueActivityEndTimeText.getText().toString().trim().equals("请设置")) {
            ToastUtil.showToast(this, "请填写您的活动结束时间");
        } else if (issueActivityPriceText.getText().toString().trim().equals("请设置")) {
            ToastUtil.showToast(this, "请填写您的活动费用");
        } else if (issueActivityAddressText.getText().toString().trim().equals("请设置")) {
            ToastUtil.showToast(this, "请填写您的活动地区");
        } else if (issueActivityAddressDetails.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast(this, "请填写您的活动详细地址");
        } else if (issueActivityDetailsText.getText().toString().trim().equals("请编辑")) {
            ToastUtil.showToast(this, "请填写您的活动详情");
        } else if (issueActivityTypeText.getText().toString().trim().equals("请设置")) {
            ToastUtil.showToast(this, "请填写您的活动类型");
        } else if (issueActivityLianxiName.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast(this, "请填写您的联系人姓名");
        } else if (issueActivityLianxiPhone.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast(this, "请填写您的联系人电话");
        } else {
            b = ToolsUtil.isMobile11(issueActivityLianxiPhone.getText().toString().trim());
            if (!b) {
                ToastUtil.showToast(this, "请填写的联系人电话有误");
            }
        }
        return b;
    }

    @Override
    public void onClick(View view) {
        // A new Intent is made on every click, though only the price and details branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.issue_ActivityPrice://活动报价
                intent.setClass(this, IssueActivitysignPriceActivity.class);
                // The cast holds because pthTicketsBeans starts as an ArrayList and
                // getParcelableArrayListExtra also returns an ArrayList.
                intent.putParcelableArrayListExtra("pthTicketsBeans", (ArrayList<? extends Parcelable>) pthTicketsBeans);
                // Request code 0x234 is matched in onActivityResult, which stores the returned
                // tickets.
                startActivityForResult(intent, 0x234);
                break;
            case R.id.issue_ActivityStartTime://活动开始时间
                startDate();
                break;
            case R.id.issue_ActivityEndTime://活动结束时间
                endDate();
                break;
            case R.id.issue_ActivityHaiBao://活动海报
                // The gallery only opens once permissionSuccess reports this tag.
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PermissonTag.READ_EXTERNAL_STORAGE_TAG);
                break;
            case R.id.issue_ActivityAddress://活动地址
                // Region lists are rebuilt from region.json on each click, before the picker that
                // reads them is shown.
                setRegionBeans();
                setRegion();
                break;
            case R.id.issue_ActivityType://活动类型
                setActivityType();
                break;
            case R.id.issue_ActivityDetails://活动详情
                intent.setClass(this, IssueRichEitorActivity.class);
                // Request code 0x123 brings the editor's "Details" string back in
                // onActivityResult.
                startActivityForResult(intent, 0x123);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled child screen leaves every field and label
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x121://调用系统相册
                    if (data != null) {
                        // Turns the returned content Uri into a file path, since the poster is
                        // later read as a File.
                        HaiBaoUrl = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                        Glide.with(this).load(HaiBaoUrl).into(issueActivityHaiBao);
                    }
                    break;
                // 188 is the code passed to forResult in permissionSuccess.
                case 188://调用第三方相册
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Both the minimum and maximum selection are 1, so the first entry is the one
                    // chosen image.
                    HaiBaoUrl = selectList.get(0).getPath();
                    Glide.with(this).load(HaiBaoUrl).into(issueActivityHaiBao);
                    break;
                case 0x234:
                    // Replaces the list object, so the next price click forwards these returned
                    // entries.
                    pthTicketsBeans = data.getParcelableArrayListExtra("pthTicketsBeans");
                    // Changing the label away from "请设置" is what lets the price check in isReq
                    // pass.
                    issueActivityPriceText.setText("已设置");
                    break;
                case 0x123:
                    ActivityDetails = data.getStringExtra("Details");
                    issueActivityDetailsText.setText("已编辑");
                    break;
            }
        }
    }

    /**
     * Holds the gallery result; only the 188 branch writes and reads it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void permissionSuccess(int permissionCode) {
        super.permissionSuccess(permissionCode);
        // Only the storage tag is handled. It opens the gallery for exactly one image, cropped at
        // 5:2, with the result coming back under request code 188.
        switch (permissionCode) {
            case PermissonTag.READ_EXTERNAL_STORAGE_TAG:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .enableCrop(true)// 是否裁剪
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(false)// 是否显示拍照按钮
                        .isZoomAnim(false)// 图片列表点击 缩放效果
                        .compress(true)// 是否压缩
                        .synOrAsy(false)//同步true或异步false 压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .withAspectRatio(5, 2)//裁剪比例
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(188);
                break;
        }
    }

    /**
     * 设置地区集合
     */
    private void setRegionBeans() {
        // 重新加载前清空，避免重复添加
        provinceString.clear();
        cityString.clear();
        areaString.clear();
        //获取省市区的结构
        String json = ToolsUtil.getJson(IssueActivityActivity.this, "region.json");
        // Each RegionBean is a province with cities, and each city carries a list of area name
        // strings.
        regionBeans = gson.fromJson(json, new TypeToken<List<RegionBean>>() {
        }.getType());
        // Example: a province with two cities having areas [a, b, c] and [d] adds its name, then
        // cityString gets a 2-item list and areaString gets [[a, b, c], [d]].
        for (int i = 0; i < regionBeans.size(); i++) {
            //添加省份
            provinceString.add(regionBeans.get(i).getName());
            //添加市区
            List<String> cityItem = new ArrayList<>();
            List<List<String>> areaItems = new ArrayList<>();
            for (int j = 0; j < regionBeans.get(i).getCity().size(); j++) {
                //市区
                cityItem.add(regionBeans.get(i).getCity().get(j).getName());
                //县区
                List<String> areaItem = new ArrayList<>();
                for (int k = 0; k < regionBeans.get(i).getCity().get(j).getArea().size(); k++) {
                    areaItem.add(regionBeans.get(i).getCity().get(j).getArea().get(k));
                }
                areaItems.add(areaItem);
            }
            //县区的集合
            areaString.add(areaItems);
            //市区的集合
            cityString.add(cityItem);
        }
    }

    /**
     * 设置地区
     */
    public void setRegion() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                issueActivityAddressText.setText(provinceString.get(options1) + "-" + cityString.get(options1).get(option2) + "-" + areaString.get(options1).get(option2).get(options3));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.gray_999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))//取消按钮文字颜色
                .build();
        // Three-level setup; the picker cascades because each level is nested per parent index.
        pvOptions.setPicker(provinceString, cityString, areaString);
        pvOptions.show();
    }

    /**
     * 活动开始时间日历
     */
    public void startDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the allowed range runs from January 1, 2018 to
        // December 31, 2025.
        startDate.set(2018, 0, 1);
        endDate.set(2025, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date newData = new Date(System.currentTimeMillis());
                // Both dates are formatted as yyyy-MM-dd, so only the day is compared with today.
                boolean timeboolean = ToolsUtil.isDateOneBigger(simpleDateFormat.format(date), simpleDateFormat.format(newData));
                if (!timeboolean) {
                    ToastUtil.showToast(IssueActivityActivity.this, "您选择的时间不能小于今天哦");
                } else {
                    issueActivityStartTimeText.setText(simpleDateFormat.format(date));
                }
            }
        })
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.gray_999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))//取消按钮文字颜色
                .build();
        pvTime.show();
    }


    /**
     * //活动结束时间
     */
    public void endDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        endDate.set(2025, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Compared against the start row's current label. If the start date is changed
                // later, an end date already shown is not checked again.
                boolean timeboolean = ToolsUtil.isDateOneBigger(simpleDateFormat.format(date), issueActivityStartTimeText.getText().toString());
                if (!timeboolean) {
                    ToastUtil.showToast(IssueActivityActivity.this, "您选择的结束时间不能小于开始时间哦");
                } else {
                    issueActivityEndTimeText.setText(simpleDateFormat.format(date));
                }
            }
        })
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.gray_999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))//取消按钮文字颜色
                .build();
        pvTime.show();
    }

    /**
     * 活动类型
     */
    public void setActivityType() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                pthClasspos = options1;
                issueActivityTypeText.setText(activityTypes.get(options1));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.gray_999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.gray_999))//取消按钮文字颜色
                .build();
        // Single-level picker over the category names filled by OnSucceedList.
        pvOptions.setPicker(activityTypes);
        pvOptions.show();
    }


    /**
     * Errors are not shown on this screen; the presenter still turns progress off afterwards.
     */
    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // Every object reply is cast to BaseBean, and ReqType picks the branch.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "活动类别":
                // Status 1001 is what both branches accept as success; for categories, data must
                // also be non-null.
                if (baseBean.getStatus() == 1001 && baseBean.getData() != null) {
                    // Unchecked cast; it replaces the bean list, while names are appended to
                    // activityTypes in the same order.
                    homeDemandTypeBeans = (List<HomeDemandTypeBean>) baseBean.getData();
                    for (int i = 0; i < homeDemandTypeBeans.size(); i++) {
                        activityTypes.add(homeDemandTypeBeans.get(i).getPthName());
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
            case "发布活动":
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this,"活动发布成功,请耐心等待审核");
                    // Closes through AppManager, matching the registration in onCreate.
                    AppManager.getAppManager().finishActivity(this);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;

        }
    }


    /**
     * No loading UI on this screen; the presenter still calls this before each request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showProgress(boolean show) {

    }

}
