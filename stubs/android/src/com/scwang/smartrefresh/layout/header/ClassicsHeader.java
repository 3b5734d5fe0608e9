// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.ClassicsComponent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** The header: a spinner and a line of text that follows the pull down. */
public class ClassicsHeader extends ClassicsComponent implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"});
    }
}
