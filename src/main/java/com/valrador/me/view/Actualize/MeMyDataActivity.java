/*
 * Lets the logged-in user edit their name, introduction and avatar image, submit them through the
 * presenter, and store the accepted values in memory and in the local user table. The fields start
 * from BaseAppction.loginUserBean; tapping the avatar requests camera and storage permissions, and
 * the image chooser opens only once permissionSuccess reports the camera tag. The chooser starts
 * either the gallery picker (request 528) or the camera (request 529), and onActivityResult puts
 * the chosen file path in UserTop and previews it. Submitting runs isReq over all three values,
 * sends them with editPersonal, and OnSucceedList copies them into the login bean and UserDao
 * before closing the screen.
 */
package com.valrador.me.view.Actualize;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.tools.RealPathFromUriUtils;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.request.PermissonTag;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.CircleImageView;
import com.valrador.tools.view.TitleRightView;
import com.valrador.user.presenter.Actualize.CompanyPerfectinfoPresenter;
import com.valrador.user.presenter.Interface.ICompanyPerfectinfoPresenter;
import com.valrador.user.view.Interface.ICompanyPerfectinfoView;

import java.io.File;
import java.util.List;

/**
 * 我的资料
 */
public class MeMyDataActivity extends BasePermissionActivity implements ICompanyPerfectinfoView,View.OnClickListener {

    private EditText updatedataJianjie,updatedataComName;
    private CircleImageView updatedataImageView;
    private TitleRightView titleRightView;
    private ICompanyPerfectinfoPresenter iCompanyPerfectinfoPresenter;
    private BaseBean baseBean;
    //选择图片上传view，选择器
    private View selectView,updatemodeview;
    private PopupWindow selectWindow;
    private TextView updatemodeAlbum,updatemodePhoto;
    private LinearLayout updatemode_cancel;
    private UserDao userDao;
    /**
     * Image value to submit: it starts as the current avatar URL, becomes a local file path after
     * a gallery pick or camera shot, and is replaced by the response data after a successful save.
     */
    private String UserTop = "";
    /**
     * Target file of the latest camera launch; the camera result reads its path from here, not
     * from the returned Intent.
     */
    private File UserTopFile = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_update_data_layout);
        ToolsUtil.highApiEffects(MeMyDataActivity.this);
        // Registered with AppManager because the back button and a successful save both close this
        // screen through AppManager.finishActivity.
        AppManager.getAppManager().addActivity(this);
        userDao = new UserDao(this);
        iCompanyPerfectinfoPresenter = new CompanyPerfectinfoPresenter(this);
        initView();
        setData();
        setOpation();
    }

    private void initView(){
        updatedataJianjie = (EditText) findViewById(R.id.update_dataJianjie);
        updatedataComName = (EditText) findViewById(R.id.update_dataComName);

        updatedataImageView = (CircleImageView) findViewById(R.id.update_dataImageView);

        titleRightView = (TitleRightView) findViewById(R.id.titleRightView);
    }
    private void setData(){
        titleRightView.setTitle("用户资料");
        titleRightView.setTitle_rightTitle("提交");
        setLoginBean();
    }
    private void setLoginBean(){
        Glide.with(MeMyDataActivity.this)
                .load(BaseAppction.loginUserBean.getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(updatedataImageView);
        // Seeding UserTop with the existing avatar URL lets a user who already has one submit
        // without choosing a new image.
        UserTop = BaseAppction.loginUserBean.getPthUserImg()
                ;
        // Null name or introduction leaves the field blank, which isReq then rejects until the
        // user fills it in.
        if(BaseAppction.loginUserBean.getPthUserName() != null){
            updatedataComName.setText(BaseAppction.loginUserBean.getPthUserName());
        }
        if(BaseAppction.loginUserBean.getPthUserJianJie() != null){
            updatedataJianjie.setText(BaseAppction.loginUserBean.getPthUserJianJie());
        }
    }
    private void setOpation(){
        updatedataImageView.setOnClickListener(this);
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeMyDataActivity.this);
            }
        });
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editPersonal receives the user number, UserTop (either the old URL or a new
                // local path) and the current text of both fields.
                if(isReq()){
                    iCompanyPerfectinfoPresenter.editPersonal(BaseAppction.loginUserBean.getPthUserNo(),UserTop,updatedataComName.getText().toString()
                            ,updatedataJianjie.getText().toString());
                }
            }
        });
    }
    /**
     * Checks run in the order name, introduction, image; the first failure shows its own toast and
     * returns false, and trim makes whitespace-only text count as empty.
     */
    private boolean isReq(){
        boolean isreq=false;
        if(updatedataComName.getText().toString().trim().equals("")){
            ToastUtil.showToast(MeMyDataActivity.this,"请填写你要修改的公司名称");
        }else if(updatedataJianjie.getText().toString().trim().equals("")){
            ToastUtil.showToast(MeMyDataActivity.this,"请填写你要修改的公司简介");
        }else if(UserTop== null || UserTop.trim().equals("")){
            ToastUtil.showToast(MeMyDataActivity.this,"请填写你要修改的公司logo");
        }else {
            isreq = true;
        }
        return isreq;
    }
    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType){
            case "完善公司资料":
                // Status 1001 is the success branch: the response data is cast to String and
                // becomes the new image value, and the form text, which still holds what was
                // submitted, becomes the new name and introduction.
                if(baseBean.getStatus() == 1001){
                    ToastUtil.showToast(MeMyDataActivity.this,"修改成功");
                    UserTop = (String) baseBean.getData();
                    BaseAppction.loginUserBean.setPthUserName(updatedataComName.getText().toString());
                    BaseAppction.loginUserBean.setPthUserJianJie(updatedataJianjie.getText().toString());
                    BaseAppction.loginUserBean.setPthUserImg(UserTop);
                    BaseAppction.loginUserBean.setIstrue(true);
                    // The local user table is updated with the same name, introduction and image
                    // as the in-memory bean, keyed by the user number.
                    userDao.UpdateUser(BaseAppction.loginUserBean.getPthUserJianJie()
                            ,BaseAppction.loginUserBean.getPthUserName(), BaseAppction.loginUserBean.getPthUserImg()
                            ,"0",BaseAppction.loginUserBean.getPthUserNo());
                    AppManager.getAppManager().finishActivity(MeMyDataActivity.this);
                }else{
                    ToastUtil.showToast(MeMyDataActivity.this,baseBean.getMessage());
                }
                break;
            default: break;
        }
    }

    @Override
    public void OnError(Throwable e) {
        // String.valueOf turns a null exception message into the text "null" for the log.
        Log.e("xxx",String.valueOf(e.getMessage()));
        ToastUtil.showToast(MeMyDataActivity.this,"网络连接失败");
    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update_dataImageView:
                // PERMISSION_CAMERA_TAG ties this request to the matching case in permissionSuccess,
                // which is where the chooser opens.
                requestPermission(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},PermissonTag.PERMISSION_CAMERA_TAG);
                break;
            default: break;
        }
    }
    @Override
    public void permissionSuccess(int requestCode) {
        // The superclass handler runs first; only the camera tag opens the chooser here.
        super.permissionSuccess(requestCode);
        switch (requestCode){
            case PermissonTag.PERMISSION_CAMERA_TAG:
                // Both keyboards are hidden so the full-screen chooser is not covered by an open
                // input.
                ToolsUtil.hideKeyboard(updatedataComName);
                ToolsUtil.hideKeyboard(updatedataJianjie);
                selectLogo();
                break;
            default: break;
        }
    }
    private void selectLogo(){
        // The popup and its child views are built on the first call only and reused afterwards;
        // later calls just show it again.
        if(selectWindow == null){
            selectView = getLayoutInflater().inflate(R.layout.select_uploadmode_layout,null);

            updatemodeview = selectView.findViewById(R.id.updatemode_view);

            updatemodeAlbum = (TextView) selectView.findViewById(R.id.updatemodeAlbum);
            updatemodePhoto = (TextView) selectView.findViewById(R.id.updatemodePhoto);
            updatemode_cancel = (LinearLayout) selectView.findViewById(R.id.updatemode_cancel);

            // Full-screen and focusable; the updatemodeview area around the options serves as the
            // tap-to-dismiss region.
            selectWindow = new PopupWindow(selectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        selectWindow.setFocusable(true);
        selectWindow.setOutsideTouchable(true);
        // On older Android versions a PopupWindow reacts to outside touches and the back key only
        // when a background drawable is set.
        selectWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        selectView.getLocationOnScreen(location);
        selectWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        selectWindow.showAsDropDown(selectView, 0, 0);

        // Listeners are reassigned on every call, each replacing the one set on the previous show.
        updatemodeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != selectWindow && selectWindow.isShowing()){
                    selectWindow.dismiss();
                }
            }
        });
        updatemode_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != selectWindow && selectWindow.isShowing()){
                    selectWindow.dismiss();
                }
            }
        });
        updatemodeAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open while the gallery is shown; onActivityResult closes it once
                // an image comes back.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent,528);
            }
        });
        updatemodePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 指定调用相机拍照后照片的储存路径
                UserTopFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/valrador/"+System.currentTimeMillis()+".jpg");
                UserTopFile.getParentFile().mkdirs();
                // FileProvider builds a content URI for the file; the authority string has to
                // match the FileProvider authority the app declares, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(MeMyDataActivity.this,"com.valrador.fileprovider",UserTopFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                startActivityForResult(intent,529);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves UserTop and the chooser as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 528:    // 相册
                    if (data != null) {
                        // The gallery content URI is converted to a file path, and that path is
                        // what a later submit sends as the image.
                        UserTop = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                        Glide.with(this)
                                .load(UserTop)
                                .apply(ToolsUtil.setRequestOptions())
                                .into(updatedataImageView);
                        // For a gallery result the popup closes only when data came back; a result
                        // with no data leaves it open.
                        if (null != selectWindow && selectWindow.isShowing()) {
                            selectWindow.dismiss();
                        }
                    }
                    break;
                case 529:    // 相机
                    // UserTopFile is set when the camera is launched, so a null here means no
                    // capture was started from this chooser; the popup is closed in either case.
                    if (UserTopFile != null) {
                        UserTop = UserTopFile.getAbsolutePath();
                        Glide.with(this)
                                .load(UserTop)
                                .apply(ToolsUtil.setRequestOptions())
                                .into(updatedataImageView);

                    }
                    if (null != selectWindow && selectWindow.isShowing()) {
                        selectWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
