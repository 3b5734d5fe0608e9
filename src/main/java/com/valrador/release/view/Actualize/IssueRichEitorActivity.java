/*
 * Hosts a rich-text editing screen whose toolbar toggles bold, italic, underline, strikethrough
 * and six heading sizes, and whose colour panel slides open to recolour text. Clicks on the
 * toolbar go through one shared onClick switch, which updates both the button icon and the
 * RichEditor. The image button first asks for storage permission; permissionSuccess then opens the
 * gallery, and onActivityResult inserts the picked image into the editor. Saving returns the
 * editor's HTML to the caller under the "Details" extra with RESULT_OK. onCreate must inflate the
 * layout before initView finds views, and setOpation runs last because it attaches listeners to
 * the fields that initView fills.
 */
package com.valrador.release.view.Actualize;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.tools.RealPathFromUriUtils;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.PermissonTag;
import com.valrador.tools.richeditorUtil.ColorPickerView;
import com.valrador.tools.richeditorUtil.RichEditor;

/**
 * The activity is its own click listener for the formatting buttons; the title bar's back and save
 * buttons get separate anonymous listeners in setOpation.
 */
public class IssueRichEitorActivity extends BasePermissionActivity implements View.OnClickListener {

    private ImageView actionstrikethrough;
    /**
     * Like the other toggle flags below, this changes only when its button is clicked. It picks
     * which icon to show and is not read back from the editor's selection.
     */
    boolean isClickBold = false;
    private ImageView buttonitalic;
    private ImageView buttonh6;
    private ImageView buttonh5;
    private ImageView buttonh4;
    private ImageView buttonh3;
    private ImageView buttonh2;
    private ImageView buttonh1;
    private ImageView buttonunderline;
    private ImageView buttonbold;
    private TextView buttontextcolor;
    private TextView tvmainpreview;
    private LinearLayout llmaincolor;
    private ColorPickerView cpvmaincolor;
    private RichEditor remaineditor;
    private TextView buttonimage;
    private TextView titleright;
    private TextView titlename;
    private ImageView titleback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView, which has to come before any findViewById call in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_richeitor_layout);
        ToolsUtil.highApiEffects(this);
        // Registers the activity with AppManager, which the back and save handlers later use to
        // finish it.
        AppManager.getAppManager().addActivity(this);
        initView();
        setOpation();
    }


    private void initView() {
        tvmainpreview = (TextView) findViewById(R.id.tv_main_preview);
        actionstrikethrough = (ImageView) findViewById(R.id.action_strikethrough);
        buttonitalic = (ImageView) findViewById(R.id.button_italic);
        buttonh6 = (ImageView) findViewById(R.id.button_h6);
        buttonh5 = (ImageView) findViewById(R.id.button_h5);
        buttonh4 = (ImageView) findViewById(R.id.button_h4);
        buttonh3 = (ImageView) findViewById(R.id.button_h3);
        buttonh2 = (ImageView) findViewById(R.id.button_h2);
        buttonh1 = (ImageView) findViewById(R.id.button_h1);
        buttonunderline = (ImageView) findViewById(R.id.button_underline);
        buttontextcolor = (TextView) findViewById(R.id.button_text_color);
        buttonbold = (ImageView) findViewById(R.id.button_bold);
        buttonimage = (TextView) findViewById(R.id.button_image);
        llmaincolor = (LinearLayout) findViewById(R.id.ll_main_color);
        cpvmaincolor = (ColorPickerView) findViewById(R.id.cpv_main_color);
        remaineditor = (RichEditor) findViewById(R.id.re_main_editor);
        titleright = (TextView) findViewById(R.id.title_right);
        titlename = (TextView) findViewById(R.id.title_name);
        titleback = (ImageView) findViewById(R.id.title_back);
        titlename.setText("编辑详情");
        titleright.setText("保存");
        // Order matters: the editor and colour panel are configured only after every view field
        // has been assigned above.
        initEditor();
        getViewMeasureHeight();
        initColorPicker();
    }

    private void initEditor() {
        remaineditor.setEditorFontSize(18);
        remaineditor.setEditorFontColor(Color.BLACK);
        remaineditor.setEditorBackgroundColor(Color.WHITE);
        remaineditor.setPadding(10, 10, 10, 10);
        // The initial content is an empty body whose head makes inserted images fit the screen
        // width.
        remaineditor.setHtml(getHtmlData());

        remaineditor.setPlaceholder("请输入编辑内容");
        remaineditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {
                // Each text change passes the editor's full current HTML to this listener, which
                // only logs it.
                Log.d("remaineditor", "html文本：" + text);
            }
        });
    }

    private void initColorPicker() {

        // A drag on the picker recolours the swatch button and the editor's text at the same
        // moment. The touch start and stop callbacks do nothing.
        cpvmaincolor.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                buttontextcolor.setBackgroundColor(color);
                remaineditor.setTextColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });
    }


    /**
     * Measures the colour panel with unspecified width and height so it reports its natural height
     * even while GONE. That value becomes the target height of animateOpen.
     */
    private void getViewMeasureHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llmaincolor.measure(w, h);
        // The measured height is already in pixels.
        mFoldedViewMeasureHeight = llmaincolor.getMeasuredHeight();
    }

    private void setOpation() {


        buttonbold.setOnClickListener(this);
        buttontextcolor.setOnClickListener(this);
        tvmainpreview.setOnClickListener(this);
        buttonimage.setOnClickListener(this);
        buttonunderline.setOnClickListener(this);
        buttonitalic.setOnClickListener(this);
        actionstrikethrough.setOnClickListener(this);
        buttonh1.setOnClickListener(this);
        buttonh2.setOnClickListener(this);
        buttonh3.setOnClickListener(this);
        buttonh4.setOnClickListener(this);
        buttonh5.setOnClickListener(this);
        buttonh6.setOnClickListener(this);

        titleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity(IssueRichEitorActivity.this);
            }
        });
        titleright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller receives the HTML as it stands when save is pressed. The back button
                // finishes without setResult, so in that case the caller gets Android's default
                // cancelled result and no extra.
                Intent intent=new Intent();
                intent.putExtra("Details", remaineditor.getHtml());
                setResult(Activity.RESULT_OK,intent);
                AppManager.getAppManager().finishActivity(IssueRichEitorActivity.this);
            }
        });

    }
    /**
     * Set when a panel animation starts and cleared in the animator's end callback, so
     * colour-button clicks are ignored while the panel is still moving.
     */
    boolean isAnimating = false;
    boolean isTextLean = false;
    boolean isItalic = false;
    boolean isStrikethrough = false;
    boolean isfont = false;
    /**
     * Last heading button clicked, 1 to 6, or -1 before any heading has been chosen.
     */
    private int lastpos = -1;
    /**
     * Natural pixel height of the colour panel, measured once in getViewMeasureHeight.
     */
    private int mFoldedViewMeasureHeight;


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.action_strikethrough:
                // The icon is picked from the flag's value before the toggle. The editor's
                // setStrikeThrough call takes no argument and toggles the style itself.
                if (isStrikethrough) {
                    actionstrikethrough.setImageResource(R.mipmap.strikethrough);
                } else {
                    actionstrikethrough.setImageResource(R.mipmap.strikethrough_);
                }
                isStrikethrough = !isStrikethrough;
                remaineditor.setStrikeThrough();
                break;

                case R.id.button_bold:
                    if (isClickBold) {
                        buttonbold.setImageResource(R.mipmap.bold);
                    } else {
                        buttonbold.setImageResource(R.mipmap.bold_);
                    }
                    isClickBold = !isClickBold;
                    remaineditor.setBold();
                    break;
              case R.id.button_h1:
                // Headings map to inverse editor font sizes: h1→6, h2→5, h3→4, h4→3, h5→2, h6→1. A
                // second click on the same heading sets size 4 and restores its plain icon.
                // lastpos stays at that heading, so any later click on it also takes this reset
                // branch. Any other heading lights only its own icon and resets the other five.
                if (lastpos == 1) {
                    isfont = false;
                    remaineditor.setFontSize(4);
                    buttonh1.setImageResource(R.mipmap.h1);
                } else {
                    buttonh1.setImageResource(R.mipmap.h1_blue);
                    buttonh2.setImageResource(R.mipmap.h2);
                    buttonh3.setImageResource(R.mipmap.h3);
                    buttonh4.setImageResource(R.mipmap.h4);
                    buttonh5.setImageResource(R.mipmap.h5);
                    buttonh6.setImageResource(R.mipmap.h6);
                    remaineditor.setFontSize(6);
                }
                lastpos = 1;
                break;
            case R.id.button_h2:
                if (lastpos == 2) {
                    isfont = false;
                    remaineditor.setFontSize(4);
                    buttonh2.setImageResource(R.mipmap.h2);
                } else {
                    buttonh1.setImageResource(R.mipmap.h1);
                    buttonh2.setImageResource(R.mipmap.h2_blue);
                    buttonh3.setImageResource(R.mipmap.h3);
                    buttonh4.setImageResource(R.mipmap.h4);
                    buttonh5.setImageResource(R.mipmap.h5);
                    buttonh6.setImageResource(R.mipmap.h6);
                    remaineditor.setFontSize(5);
                }
                lastpos = 2;
                break;

            case R.id.button_h3:
                if (lastpos == 3) {
                    isfont = false;
                    remaineditor.setFontSize(4);
                    buttonh3.setImageResource(R.mipmap.h3);
                } else {
                    buttonh1.setImageResource(R.mipmap.h1);
                    buttonh2.setImageResource(R.mipmap.h2);
                    buttonh3.setImageResource(R.mipmap.h3_blue);
                    buttonh4.setImageResource(R.mipmap.h4);
                    buttonh5.setImageResource(R.mipmap.h5);
                    buttonh6.setImageResource(R.mipmap.h6);
                    // Selecting h3 uses size 4, the same size the reset branch applies, so for h3
                    // the two branches differ only in which icon is shown.
                    remaineditor.setFontSize(4);
                }
                lastpos = 3;
                break;

            case R.id.button_h4:
                if (lastpos == 4) {
                    isfont = false;
                    remaineditor.setFontSize(4);
                    buttonh4.setImageResource(R.mipmap.h4);
                } else {
                    buttonh1.setImageResource(R.mipmap.h1);
                    buttonh2.setImageResource(R.mipmap.h2);
                    buttonh3.setImageResource(R.mipmap.h3);
                    buttonh4.setImageResource(R.mipmap.h4_blue);
                    buttonh5.setImageResource(R.mipmap.h5);
                    buttonh6.setImageResource(R.mipmap.h6);
                    remaineditor.setFontSize(3);
                }
                lastpos = 4;
                break;

            case R.id.button_h5:
                if (lastpos == 5) {
                    isfont = false;
                    remaineditor.setFontSize(4);
                    buttonh5.setImageResource(R.mipmap.h5);
                } else {
                    buttonh1.setImageResource(R.mipmap.h1);
                    buttonh2.setImageResource(R.mipmap.h2);
                    buttonh3.setImageResource(R.mipmap.h3);
                    buttonh4.setImageResource(R.mipmap.h4);
                    buttonh5.setImageResource(R.mipmap.h5_blue);
                    buttonh6.setImageResource(R.mipmap.h6);
                    remaineditor.setFontSize(2);
                }
                lastpos = 5;
                break;
            case R.id.button_h6:
                if (lastpos == 6) {
                    isfont = false;
                    remaineditor.setFontSize(4);
                    buttonh6.setImageResource(R.mipmap.h6);
                } else {
                    buttonh1.setImageResource(R.mipmap.h1);
                    buttonh2.setImageResource(R.mipmap.h2);
                    buttonh3.setImageResource(R.mipmap.h3);
                    buttonh4.setImageResource(R.mipmap.h4);
                    buttonh5.setImageResource(R.mipmap.h5);
                    buttonh6.setImageResource(R.mipmap.h6_blue);
                    remaineditor.setFontSize(1);
                }
                lastpos = 6;
                break;

                // The gallery does not open here. It opens in permissionSuccess once the base
                // class reports that access was granted.
                case R.id.button_image:
                    // The tag must match the case in permissionSuccess. The gallery opens only after
                    // READ_EXTERNAL_STORAGE is granted.
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},PermissonTag.READ_EXTERNAL_STORAGE_TAG);
                    break;

                case      R.id.button_italic:
                if (isItalic) {
                    buttonitalic.setImageResource(R.mipmap.lean);
                } else {
                    buttonitalic.setImageResource(R.mipmap.lean_);

                }
                isItalic = !isItalic;
                    remaineditor.setItalic();
                break;

            case R.id.button_text_color:
                // The panel's current visibility picks the direction: GONE opens it from height 0,
                // and anything else closes it from its current height.
                if(!isAnimating) {
                    isAnimating = true;

                    if(llmaincolor.getVisibility() == View.GONE) {
                        animateOpen(llmaincolor);
                    } else {
                        animateClose(llmaincolor);
                    }
                }
                break;
            case R.id.button_underline:
                // isTextLean follows the underline button. As with the other toggles, the icon
                // changes first, and then setUnderline toggles the style inside the editor.
                if (isTextLean) {

                    buttonunderline.setImageResource(R.mipmap.underline);

                } else {
                    buttonunderline.setImageResource(R.mipmap.underline_);
                }
                isTextLean = !isTextLean;
                remaineditor.setUnderline();
                break;
        }

    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only the storage tag is handled. The request code 289 must match the case in
        // onActivityResult so the picked image is routed back to the editor.
        switch (requestCode) {
            case PermissonTag.READ_EXTERNAL_STORAGE_TAG:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent,289);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK and is skipped entirely.
        if (resultCode ==  Activity.RESULT_OK) {
            switch (requestCode) {
                case 289://这里是返回的图库
                    if (data != null) {
                        // The content Uri from the picker is turned into a file path before
                        // insertImage is called. The second argument is the alt text for the
                        // inserted image.
                        String fileUrl = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                        remaineditor.insertImage(fileUrl, "图片");
                    }
                    break;
            }
        }
    }

    private String getHtmlData() {
        // The viewport meta stops page zooming, and the img rule caps images at 100% of the width
        // while keeping their aspect ratio.
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + "</body></html>";
    }




    private void animateOpen(final LinearLayout view) {
        // The panel must be made visible before the animation starts, because its height begins at
        // 0 and grows to mFoldedViewMeasureHeight.
        view.setVisibility(View.VISIBLE);
        // When the animation ends, the layout height stays fixed at the measured pixel value and
        // does not go back to wrap_content.
        ValueAnimator animator = createDropAnimator(view, 0, mFoldedViewMeasureHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating=false;
            }
        });
        animator.start();
    }

    private void animateClose(final LinearLayout view) {
        // Starts from the panel's current laid-out height, which is not the measured value, so a
        // panel drawn taller or shorter still shrinks smoothly to 0.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is hidden only after it has shrunk to 0. This makes the next
                // colour-button click see GONE and open the panel again.
                view.setVisibility(View.GONE);
                isAnimating=false;

            }
        });
        animator.start();
    }

    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // No duration is set, so ValueAnimator's default applies. Each frame writes the
        // interpolated integer into the view's layout height; for example, opening a 200-pixel
        // panel steps through values from 0 up to 200.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                // setLayoutParams is called again after changing the height so the view requests a
                // new layout and the height change shows up on screen.
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
