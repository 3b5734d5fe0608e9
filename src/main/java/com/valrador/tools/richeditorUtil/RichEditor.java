package com.valrador.tools.richeditorUtil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 富文本编辑器: the served jp.wasabeef RichEditor (richeditor-android 2.0.0), a WebView editor
 * on its own editor.html and rich_editor.js assets, under the name the app's layouts use.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
