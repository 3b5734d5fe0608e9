// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.ClassicsComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** The footer: a spinner and a line of text that follows the pull up and the loading. */
public class ClassicsFooter extends ClassicsComponent implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"上拉加载更多", "释放立即加载", "正在加载...", "加载完成"});
    }
}
