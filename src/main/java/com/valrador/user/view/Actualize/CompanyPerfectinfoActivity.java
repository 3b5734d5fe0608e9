/*
 * Collects a company logo, name and introduction after registration and sends them through the
 * presenter. A popup offers the camera or the album, but only once the camera and storage
 * permissions are granted. Either way, the image's local path lands in CommdfileUrl and is
 * previewed with Glide. The upload button validates the form and calls editPersonal. A 1001 reply
 * updates the stored user with the returned logo address, opens HomeActivity and calls
 * finishAllActivity. The title's right-hand action skips home the same way, while back finishes
 * only this screen.
 */
package com.valrador.user.view.Actualize;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.RealPathFromUriUtils;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.request.PermissonTag;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;
import com.valrador.tools.view.XCRoundRectImageView;
import com.valrador.user.presenter.Actualize.CompanyPerfectinfoPresenter;
import com.valrador.user.presenter.Interface.ICompanyPerfectinfoPresenter;
import com.valrador.user.view.Interface.ICompanyPerfectinfoView;

import java.io.File;
import java.util.List;

public class CompanyPerfectinfoActivity extends BasePermissionActivity implements View.OnClickListener, ICompanyPerfectinfoView {
    private RelativeLayout companylogoload,companylogoimage;
    private TitleRightView titleView;
    private EditText companyname, companyinformation;
    private XCRoundRectImageView companylogo;
    private TextView upload;
    private LoginUserBean loginUserBean;
    private Intent getIntent;
    private PopupWindow selectWindow;
    private BaseBean baseBean;
    private LinearLayout updatemode_cancel;
    private View selectView, updatemodeview;
    private TextView updatemodePhoto,updatemodeAlbum;
    /**
     * Target file for a camera capture, set when the camera is launched and read back when result
     * 529 arrives.
     */
    private File Commdfile;
    /**
     * Local path of the chosen logo. The empty string means no logo has been picked yet, which
     * isCompany rejects.
     */
    private String CommdfileUrl = "";
    private ICompanyPerfectinfoPresenter companyPerfectinfoPresenter;
    private UserDao userDao;

    private LoadingDialog.Builder builder;
    /**
     * Created once in onCreate, then shown by showLoading and dismissed by showProgress(false).
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_perfectinformation);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        userDao = new UserDao(this);

        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();

        getIntent = getIntent();
        if (getIntent != null){
            // This is the user parceled by the previous screen under "LoginUserBean". Both the
            // upload click and the success handler read its user number.
            loginUserBean = (LoginUserBean) getIntent.getParcelableExtra("LoginUserBean");
        }

        companyPerfectinfoPresenter = new CompanyPerfectinfoPresenter(this);
        // initView runs before setOpation, which attaches listeners to the views it finds.
        initView();
        setOpation();
    }

    private void setOpation(){
        titleView.setTitle("完善公司信息");
        titleView.setTitle_rightTitle("跳过");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(CompanyPerfectinfoActivity.this);
            }
        });
        titleView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyPerfectinfoActivity.this, HomeActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishAllActivity();
            }
        });
        companylogoload.setOnClickListener(this);
        upload.setOnClickListener(this);
    }

    private void initView(){
        upload = findViewById(R.id.upload);
        companyinformation = findViewById(R.id.company_information);
        companyname = findViewById(R.id.company_name);
        companylogoload = findViewById(R.id.company_logoload);
        companylogoimage = findViewById(R.id.company_logoimage);
        companylogo = findViewById(R.id.company_logo);
        titleView = findViewById(R.id.title_View);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_logoload:
                // permissionSuccess opens the camera/album popup for this request code.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PermissonTag.PERMISSION_CAMERA_TAG);
                break;
            case R.id.upload:
                // isCompany shows its own toast on failure, so a failed check does nothing further
                // here.
                if (isCompany()){
                    companyPerfectinfoPresenter.editPersonal(loginUserBean.getPthUserNo(), CommdfileUrl,
                            companyname.getText().toString(), companyinformation.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验公司logo、名称、简介是否填写正确
     */
    private boolean isCompany(){
        // Checks run in order and stop at the first failure, with one toast each: logo, then empty
        // name, then a name over 30 chars, then empty introduction. Under String.length a 31-char
        // name fails and a 30-char name passes. The introduction has no length limit.
        if ("".equals(CommdfileUrl)){
            ToastUtil.showToast(this,"公司logo不可为空");
            return false;
        }else {
            String CompnyName = companyname.getText().toString();
            if ("".equals(CompnyName)){
                ToastUtil.showToast(this,"公司名称不能为空");
                return false;
            }else if (CompnyName.length()>30){
                ToastUtil.showToast(this, "公司名称不能超过30字");
                return false;
            }else {
                String Companyinformation = companyinformation.getText().toString();
                if ("".equals(Companyinformation)){
                    ToastUtil.showToast(this,"公司简介不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 选择照相机、相册弹窗
     */
    private void selectLogo() {
        // The popup and its views are inflated once and reused. The listeners below are set again
        // on every call, replacing the previous ones.
        if (selectWindow == null) {
            selectView = getLayoutInflater().inflate(R.layout.select_uploadmode_layout, null);
            updatemodeview = selectView.findViewById(R.id.updatemode_view);
            updatemodeAlbum = selectView.findViewById(R.id.updatemodeAlbum);
            updatemodePhoto = selectView.findViewById(R.id.updatemodePhoto);
            updatemode_cancel = selectView.findViewById(R.id.updatemode_cancel);
            // MATCH_PARENT in both directions plus focusable=true makes the popup cover the whole
            // window and take input while shown.
            selectWindow = new PopupWindow(selectView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }
        selectWindow.setFocusable(true);
        selectWindow.setOutsideTouchable(true);
        selectWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        selectView.getLocationOnScreen(location);
        selectWindow.showAtLocation(selectView, Gravity.CENTER, 0, 0);
        selectWindow.showAsDropDown(selectView, 0, 0);
        // Tapping the backdrop view and tapping cancel both just dismiss the popup.
        updatemodeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectWindow != null && selectWindow.isShowing()) {
                    selectWindow.dismiss();
                }
            }
        });
        updatemode_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectWindow != null && selectWindow.isShowing()) {
                    selectWindow.dismiss();
                }
            }
        });

        updatemodeAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album pick uses request code 528, which onActivityResult matches.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 528);
            }
        });

        updatemodePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A millisecond timestamp gives each capture its own file under valrador on
                // external storage.
                Commdfile = new File(Environment
                        .getExternalStorageDirectory().getAbsolutePath() + "/valrador/" + System.currentTimeMillis() + ".jpg");
                //创建图片所在目录
                Commdfile.getParentFile().mkdirs();
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(CompanyPerfectinfoActivity.this, "com.valrador.fileprovider", Commdfile);
                // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The camera uses request code 529. The photo is written to Commdfile through
                // EXTRA_OUTPUT rather than returned in the result intent.
                startActivityForResult(intent, 529);
            }
        });
    }


    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode){
            case PermissonTag.PERMISSION_CAMERA_TAG:
                selectLogo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture fails this check, leaving the previous logo, CommdfileUrl
        // and the open popup as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 528:
                    if (data != null) {
                        // The album returns a content URI, and RealPathFromUriUtils turns it into
                        // a file path. That way both branches store a plain path in CommdfileUrl.
                        CommdfileUrl = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                        companylogo.setVisibility(View.VISIBLE);
                        companylogoimage.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(CommdfileUrl)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(companylogo);

                        if (selectWindow != null && selectWindow.isShowing()) {
                            selectWindow.dismiss();
                        }
                    }
                    break;
                case 529:
                    // Commdfile is the file named at launch, which the camera has now filled, so
                    // its absolute path becomes the logo.
                    if (Commdfile != null) {
                        CommdfileUrl = Commdfile.getAbsolutePath();
                        companylogo.setVisibility(View.VISIBLE);
                        companylogoimage.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(CommdfileUrl)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(companylogo);
                    }
                    // Unlike the album branch, this one dismisses the popup even when Commdfile is
                    // null.
                    if (selectWindow != null && selectWindow.isShowing()) {
                        selectWindow.dismiss();
                    }
                    break;
            }
        }
    }



    @Override
    public void OnError(Throwable e) {
        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.e("valrador", String.valueOf(e.getMessage()));
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType){
            case "完善公司资料":
                // On 1001, the local record is rewritten with the name and introduction as the
                // fields read now, plus the returned logo address and the user number. The app
                // then goes home.
                if (baseBean.getStatus() == 1001){
                    ToastUtil.showToast(this, "保存成功");
                    // The server answers with the uploaded logo's address.
                    userDao.UpdateUser(companyinformation.getText().toString(), companyname.getText().toString(), (String) baseBean.getData(),
                            "0", loginUserBean.getPthUserNo());
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                }else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void showProgress(boolean enable) {
        // Only false has an effect here; showLoading is what opens the dialog.
        if (!enable) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
