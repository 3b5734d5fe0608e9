/*
 * Shows the report layout, applies ToolsUtil.highApiEffects and registers with AppManager, the
 * same stack the other screens close themselves through; it has no other behavior.
 */
package com.valrador.me.view.Actualize;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.tools.ToolsUtil;

public class MeReportActivity extends BasePermissionActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
    }
}
