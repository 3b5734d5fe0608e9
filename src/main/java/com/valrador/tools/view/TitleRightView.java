/*
 * Inflates a title bar layout into this RelativeLayout and gives setters for its three parts: a
 * back image, the centred title and a clickable text on the right. The setters only change text,
 * colour or click handlers on the views found in the constructor.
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

/**
 * Title bar like TitleView, with a text button on the right ("" leaves it blank).
 */
public class TitleRightView extends RelativeLayout {
    private ImageView TitleRightView_left;
    private TextView TitleRightView_Name;
    private TextView TitleRightView_right;

    public TitleRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout directly. The three ids below must exist in
        // it, or the later setters fail on null views.
        LayoutInflater.from(context).inflate(R.layout.title_right_view_layout, this);
        TitleRightView_left = (ImageView) findViewById(R.id.TitleRightView_left);
        TitleRightView_Name = (TextView) findViewById(R.id.TitleRightView_Name);
        TitleRightView_right = (TextView) findViewById(R.id.TitleRightView_right);
    }

    public void setBackOnClickLister(View.OnClickListener onClickLister) {
        TitleRightView_left.setOnClickListener(onClickLister);
    }

    public void setRightOnClickLister(View.OnClickListener onClickLister) {
        TitleRightView_right.setOnClickListener(onClickLister);
    }

    public void setTitle(String title) {
        TitleRightView_Name.setText(title);
    }

    public void setTitle_rightTitle(String title) {
        TitleRightView_right.setText(title);
    }

    /**
     * @param colorRes a colour resource id (R.color....)
     */
    public void setTitle_rightColor(int colorRes) {
        // The value must be a colour resource id; a raw colour int would make getColor throw
        // Resources.NotFoundException.
        TitleRightView_right.setTextColor(getResources().getColor(colorRes));
    }
}
