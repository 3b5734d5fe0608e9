/*
 * Builds a title-less loading dialog with a transparent window background, so only the inflated
 * layout shows. A touch outside the dialog does not close it. It is created through the nested
 * Builder rather than the bare constructor, because the constructor applies none of this setup.
 */
package com.valrador.tools.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.valrador.R;

/**
 * 加载对话框: a spinner with "加载中..." that the screens show while a request runs. Touches outside
 * don't close it; the back key does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            // The title feature has to be requested before setContentView, because Android rejects
            // window features once content is set.
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null);
            loadingDialog.setContentView(view);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                // A transparent background removes the default dialog frame, so the layout's own
                // shape is all that is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            return loadingDialog;
        }
    }
}
