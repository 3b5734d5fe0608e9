package com.valrador.tools.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: the button is disabled and shows the seconds left ("59秒后重新获取"), then gets
 * its own text back and is enabled again. The colours are colour resource ids.
 */
public class CountDownUtil {
    private TextView textView;
    private long countDownMillis = 60 * 1000L;
    private int countDownColor;
    private int finishColor;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
    }

    /**
     * 倒计时总时长
     */
    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /**
     * 倒计时中和结束后的文字颜色 (colour resource ids)
     */
    public CountDownUtil setCountDownColor(int countDownColorRes, int finishColorRes) {
        this.countDownColor = countDownColorRes;
        this.finishColor = finishColorRes;
        return this;
    }

    public void start() {
        final CharSequence originalText = textView.getText();
        textView.setEnabled(false);
        if (countDownColor != 0) {
            textView.setTextColor(textView.getResources().getColor(countDownColor));
        }
        new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(originalText);
                if (finishColor != 0) {
                    textView.setTextColor(textView.getResources().getColor(finishColor));
                }
            }
        }.start();
    }
}
