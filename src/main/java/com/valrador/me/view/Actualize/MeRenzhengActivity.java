/*
 * Collects a certification form with company and operator fields plus three picked images, and
 * submits them as one multipart request. Each image view asks for storage permissions under its
 * own code (545 for image_1, 546 for image_2, 547 for image_3); permissionSuccess opens the
 * gallery with the same code, and onActivityResult stores the picked file path and shows a
 * preview. The "type" extra decides whether the category grid is shown and which role fields are
 * sent. Submitting runs both validators, builds paramsbodyMap and passes it to add_cer; the "申请认证"
 * reply closes the screen on status 1001 and otherwise only shows the message.
 */
package com.valrador.me.view.Actualize;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.adapter.me.MeRecyTypeAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.RealPathFromUriUtils;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MeRenzhengActivity extends BasePermissionActivity implements IMeView, View.OnClickListener {
    private TitleRightView titleView;
    private RecyclerView OperateTypeRecy;
    private ImageView OperateCardFanMian, OperateCardZhengMian, renzhengBusinessTup;
    private TextView OperateCardType;
    private EditText OperateCardCode, OperateName, OperatePhone, renzhenglegalPerson, renzhengRegisterCode,
            renzhengComName;

    /**
     * Picker choices; the chosen text is written into OperateCardType and sent as
     * pthCeOpecardType.
     */
    private String[] cardTypes = {"身份证", "其他"};

    private IMePresenter mePresenter;
    /**
     * initView replaces this with the "type" extra, which is null when the extra is absent; the
     * "甲方".equals(type) checks still return false then.
     */
    private String type = "";
    /**
     * Labels for the two-column category grid; the selection is read back through the adapter's
     * getPthCeOpetye.
     */
    private String[] renzhengTypes = {"公关活动类", "品牌设计类", "展会搭建类", "媒体代理类", "演绎经纪类"};
    private MeRecyTypeAdapter meRecyTypeAdapter;
    private BaseBean baseBean;
    private Intent intent;
    private LinearLayout RenzhengTypeLayout;
    /**
     * The map is reused. Each submit clears it first, as the image keys carry the file names.
     */
    private Map<String, RequestBody> paramsbodyMap = new HashMap<>();
    /**
     * Each path stays empty until its pick returns; isReqNull blocks submit while any of the three
     * is blank.
     */
    private String image_1Url = "";
    private String image_2Url = "";
    private String image_3Url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_renzhen_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        mePresenter = new MePresenter(this, this);
        // The intent is captured before initView, which reads the "type" extra from it.
        intent = getIntent();
        // Order matters: initView sets type and finds the views, setData needs both to build the
        // title and grid, and setOpation attaches listeners to those views.
        initView();
        setData();
        setOpation();
    }

    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeRenzhengActivity.this);
            }
        });

        titleView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when both checks pass; each check stops at the first
                // problem with a toast.
                if (isReqNull() && isReq())
                    mePresenter.add_cer(setparmasReq());
            }
        });

        OperateCardType.setOnClickListener(this);
        renzhengBusinessTup.setOnClickListener(this);
        OperateCardZhengMian.setOnClickListener(this);
        OperateCardFanMian.setOnClickListener(this);
    }

    private Map<String, RequestBody> setparmasReq() {
        // Files are built from the paths stored by onActivityResult, one per upload slot.
        File image_1File = new File(image_1Url);
        File image_2File = new File(image_2Url);
        File image_3File = new File(image_3Url);

        // The file name is carried in the multipart part key
        paramsbodyMap.clear();
        paramsbodyMap.put("pthUserNo", ToolsUtil.toRequestBudy(BaseAppction.loginUserBean.getPthUserNo()));
        paramsbodyMap.put("pthCeComname", ToolsUtil.toRequestBudy(renzhengComName.getText().toString()));
        paramsbodyMap.put("pthCePrisePeople", ToolsUtil.toRequestBudy(renzhenglegalPerson.getText().toString()));
        // The key embeds the quote and filename, so a picked /x/a.jpg gives the key image_1";
        // filename="a.jpg, which inside a form-data name="…" header reads as name "image_1" with
        // filename "a.jpg".
        paramsbodyMap.put("image_1\"; filename=\"" + image_1File.getName(), RequestBody.create(MediaType.parse("image/jpg")
                , image_1File));
        paramsbodyMap.put("pthCeOpename", ToolsUtil.toRequestBudy(OperateName.getText().toString()));
        // The card type is sent as the displayed picker text, not as an index.
        paramsbodyMap.put("pthCeOpecardType", ToolsUtil.toRequestBudy(OperateCardType.getText().toString()));
        paramsbodyMap.put("pthCeOpecardNumber", ToolsUtil.toRequestBudy(OperateCardCode.getText().toString()));
        paramsbodyMap.put("image_2\"; filename=\"" + image_2File.getName(), RequestBody.create(MediaType.parse("image/jpg")
                , image_2File));
        paramsbodyMap.put("image_3\"; filename=\"" + image_3File.getName(), RequestBody.create(MediaType.parse("image/jpg")
                , image_3File));
        paramsbodyMap.put("pthCePriseNumber", ToolsUtil.toRequestBudy(renzhengRegisterCode.getText().toString()));

        // "甲方" sends role "2" and no category; every other type sends the grid selection as
        // pthCeOpetye and role "1".
        if ("甲方".equals(type))
            paramsbodyMap.put("pthRoleNumber", ToolsUtil.toRequestBudy("2"));
        else {
            paramsbodyMap.put("pthCeOpetye", ToolsUtil.toRequestBudy(meRecyTypeAdapter.getPthCeOpetye()));
            paramsbodyMap.put("pthRoleNumber", ToolsUtil.toRequestBudy("1"));
        }
        return paramsbodyMap;
    }

    /**
     * Checks run in a fixed order: company name, register code, legal person, the three images,
     * operator name, phone, card code, then the category for any type other than "甲方". Text is
     * trimmed, so whitespace-only input counts as blank; the first failure shows its toast and
     * returns false.
     */
    private boolean isReqNull() {
        if (renzhengComName.getText().toString().trim().equals("")) {
            ToastUtil.showToast(this, "请填写企业全称");
            return false;
        }
        if (renzhengRegisterCode.getText().toString().trim().equals("")) {
            ToastUtil.showToast(this, "请填写工商执照注册号");
            return false;
        }
        if (renzhenglegalPerson.getText().toString().trim().equals("")) {
            ToastUtil.showToast(this, "请填写法定代表人/企业负责人");
            return false;
        }
        if (image_1Url.trim().equals("")) {
            ToastUtil.showToast(this, "请上传营业执照");
            return false;
        }
        if (image_2Url.trim().equals("")) {
            ToastUtil.showToast(this, "请上传身份证正面");
            return false;
        }
        if (image_3Url.trim().equals("")) {
            ToastUtil.showToast(this, "请上传身份证反面");
            return false;
        }
        if (OperateName.getText().toString().trim().equals("")) {
            ToastUtil.showToast(this, "请填写运营者姓名");
            return false;
        }
        if (OperatePhone.getText().toString().trim().equals("")) {
            ToastUtil.showToast(this, "请填写运营者联系方式");
            return false;
        }
        if (OperateCardCode.getText().toString().trim().equals("")) {
            ToastUtil.showToast(this, "请填写证件号");
            return false;
        }

        if (!"甲方".equals(type)) {
            String pthCeOpetye = meRecyTypeAdapter.getPthCeOpetye();
            if (pthCeOpetye.trim().equals("")) {
                ToastUtil.showToast(this, "请选择你所属分类");
                return false;
            }
        }
        return true;
    }

    /**
     * Repeats the category check alone for any type other than "甲方"; an empty selection toasts and
     * returns false.
     */
    private boolean isReq() {
        if (!"甲方".equals(type)) {
            String pthCeOpetye = meRecyTypeAdapter.getPthCeOpetye();
            if (pthCeOpetye.trim().equals("")) {
                ToastUtil.showToast(this, "请选择你所属分类");
                return false;
            }
        }
        return true;
    }

    private void setData() {
        // The title is "认证" followed by the type extra.
        titleView.setTitle("认证" + type);
        titleView.setTitle_rightTitle("提交");
        // The category grid is hidden for "甲方" because setparmasReq sends no category for that
        // type.
        if ("甲方".equals(type)) {
            RenzhengTypeLayout.setVisibility(View.GONE);
        } else {
            RenzhengTypeLayout.setVisibility(View.VISIBLE);
        }
        meRecyTypeAdapter = new MeRecyTypeAdapter(this, renzhengTypes);
        OperateTypeRecy.setLayoutManager(new GridLayoutManager(this, 2));
        OperateTypeRecy.setAdapter(meRecyTypeAdapter);
    }

    private void initView() {
        // getStringExtra gives null when the extra is missing, and that null becomes the type.
        if (intent != null)
            type = intent.getStringExtra("type");
        OperateTypeRecy = (RecyclerView) findViewById(R.id.OperateTypeRecy);
        OperateCardFanMian = (ImageView) findViewById(R.id.OperateCard_FanMian);
        OperateCardZhengMian = (ImageView) findViewById(R.id.OperateCard_ZhengMian);
        OperateCardCode = (EditText) findViewById(R.id.OperateCardCode);
        OperateCardType = (TextView) findViewById(R.id.OperateCardType);
        OperateName = (EditText) findViewById(R.id.OperateName);
        OperatePhone = (EditText) findViewById(R.id.OperatePhone);
        renzhengBusinessTup = (ImageView) findViewById(R.id.renzheng_BusinessTup);
        renzhenglegalPerson = (EditText) findViewById(R.id.renzheng_legalPerson);
        renzhengRegisterCode = (EditText) findViewById(R.id.renzheng_RegisterCode);
        renzhengComName = (EditText) findViewById(R.id.renzheng_ComName);
        titleView = (TitleRightView) findViewById(R.id.titleView);
        RenzhengTypeLayout = (LinearLayout) findViewById(R.id.RenzhengTypeLayout);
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
            case "申请认证":
                // Status 1001 shows the message and closes the screen; any other status keeps the
                // form open with the message so it can be corrected.
                if (baseBean.getStatus() == 1001) {
                    ToastUtil.showToast(this, baseBean.getMessage());
                    AppManager.getAppManager().finishActivity(this);
                } else
                    ToastUtil.showToast(this, baseBean.getMessage());
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }

    public void setCardType() {
        // Arrays.asList gives a fixed-size view over cardTypes for the single-column picker.
        final List<String> cardTypesarry = Arrays.asList(cardTypes);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index in cardTypesarry; the other two indexes are unused because
                // only one column is set.
                OperateCardType.setText(cardTypesarry.get(options1));
            }
        }).setSubmitColor(getResources().getColor(R.color.gray_999))
                .setCancelColor(getResources().getColor(R.color.gray_999))
                .build();
        pvOptions.setPicker(cardTypesarry);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OperateCardType:
                setCardType();
                break;
            case R.id.OperateCard_FanMian:
                // Each image view uses its own request code so the gallery result lands in the
                // right slot: 547 here for the image_3 view.
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE}, 547);
                break;
            case R.id.OperateCard_ZhengMian:
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE}, 546);
                break;
            case R.id.renzheng_BusinessTup:
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE}, 545);
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // One gallery pick intent serves all three slots; forwarding the same request code tells
        // onActivityResult which path and preview to update.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        switch (requestCode) {
            case 545:
                startActivityForResult(intent, 545);
                break;
            case 546:
                startActivityForResult(intent, 546);
                break;
            case 547:
                startActivityForResult(intent, 547);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 545:
                    // The content URI is turned into a file path because setparmasReq builds a
                    // File from it; Glide then shows the pick as the preview.
                    image_1Url = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    Glide.with(this).load(image_1Url).into(renzhengBusinessTup);
                    break;
                case 546:
                    image_2Url = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    Glide.with(this).load(image_2Url).into(OperateCardZhengMian);
                    break;
                case 547:
                    image_3Url = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    Glide.with(this).load(image_3Url).into(OperateCardFanMian);
                    break;
            }
        }
    }
}
