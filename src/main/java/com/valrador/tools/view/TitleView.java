/*
 * Custom header bar that inflates a layout holding a back image and a title text, then lets
 * callers attach a click handler to that image and set the title string.
 */
package com.valrador.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrador.R;

public class TitleView extends RelativeLayout {
    private ImageView TitleView_left;
    private TextView TitleView_Name;
    public TitleView(Context context) {
        super(context);
    }
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout and finds the two child views, so the two
        // setters below rely on the view being built through it, which is the constructor the
        // layout inflater uses for XML tags.
        LayoutInflater.from(context).inflate(R.layout.title_view_layout,this);
        TitleView_left = (ImageView)findViewById(R.id.TitleView_left);
        TitleView_Name = (TextView)findViewById(R.id.TitleView_Name);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setBackOnClickLister(View.OnClickListener onClickLister) {
        TitleView_left.setOnClickListener(onClickLister);
    }
    public void setTitle(String title) {
        TitleView_Name.setText(title);
    }
}
