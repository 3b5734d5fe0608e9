/*
 * Shows a static about screen. onCreate sets the layout, applies ToolsUtil.highApiEffects and
 * registers the activity with AppManager. It then sets the title from the app name and wires the
 * back button.
 */
package com.valrador.me.view.Actualize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

public class AboutPuttActivity extends BasePermissionActivity {

    private TitleView titleView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_about_us_layout);
        ToolsUtil.highApiEffects(this);
        //添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {



        titleView = findViewById(R.id.titleView);

    }

    private void setData() {

        // The title is a fixed prefix plus the app_name string resource, so it follows that
        // resource without code changes.
        titleView.setTitle("关于" + getResources().getString(R.string.app_name));
    }

    private void setOpation() {

        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes through the same AppManager the activity was added to in onCreate.
                AppManager.getAppManager().finishActivity(AboutPuttActivity.this);
            }
        });
    }
}
