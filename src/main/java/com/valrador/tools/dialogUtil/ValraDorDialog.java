/*
 * Shows a confirmation dialog built from the dialog_renzheng layout, with a message, two labelled
 * buttons and a close view, each passing its click to an optional callback. Set the message,
 * labels and callbacks before the dialog is first shown, because onCreate copies the stored
 * strings into the views only once. initView must run before initData and initEvent, which use the
 * views it finds. None of the click handlers dismiss the dialog, so each callback decides whether
 * to close it.
 */
package com.valrador.tools.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrador.R;

public class ValraDorDialog extends Dialog {

    private TextView dialogRight;
    private TextView dialogLeft;
    private TextView dialogContext;
    private View dialog_Colse;

    /**
     * Each callback may stay null, since every click handler checks for null before calling it.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private onDissClickListener onDissClickListener;
    /**
     * These texts are held until onCreate, and a null one leaves the layout's own text in place.
     */
    private String contextStr;
    private String yesStr;
    private String noStr;
    private boolean isDiss = false;

    public ValraDorDialog(Context context) {
        super(context, R.style.ValraDorDialog);
    }

    /**
     * A null label keeps any earlier label instead of clearing it, but the callback is always
     * replaced, even with null. After creation only the callback change takes effect, because the
     * handlers read the field on each click.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setonDissClickListener(onDissClickListener onDissClickListener) {
        this.onDissClickListener = onDissClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renzheng);
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        // Stretch the dialog to the full display width
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // This is the default display's width in pixels, so on a 1080-pixel-wide screen the dialog
        // window is 1080 pixels wide.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    /**
     * The left view fires the yes callback and the right view fires the no callback.
     */
    private void initEvent() {
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        dialog_Colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDissClickListener != null) {
                    onDissClickListener.ondialog_Colse();
                }
            }
        });
    }

    private void initData() {
        if (contextStr != null) {
            dialogContext.setText(contextStr);
        }
        if (yesStr != null) {
            dialogLeft.setText(yesStr);
        }
        if (noStr != null) {
            dialogRight.setText(noStr);
        }
    }

    private void initView() {
        dialogRight = findViewById(R.id.dialog_Right);
        dialogLeft = findViewById(R.id.dialog_Left);
        dialogContext = findViewById(R.id.dialog_Context);
        dialog_Colse = findViewById(R.id.dialog_Colse);
    }

    public void setcontextStr(String contextStr) {
        this.contextStr = contextStr;
    }


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onDissClickListener {
        void ondialog_Colse();
    }

}
