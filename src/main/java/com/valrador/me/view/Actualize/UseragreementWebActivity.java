/*
 * Shows a web page whose address arrives as the "Urlhtml" intent extra, in a WebView under a title
 * bar. onCreate finds the views, then configures and loads the WebView, then wires the back
 * button. The nested WebViewClient copies the page's own title into the title bar once loading
 * ends.
 */
package com.valrador.me.view.Actualize;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

public class UseragreementWebActivity extends BasePermissionActivity {


    private WebView webWebView;
    private Intent getIntent;
    private String Urlhtml = "";
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreementweb_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        setData();
        setOpation();

    }


    private void initView() {
        webWebView = findViewById(R.id.web_WebView);
        titleView = findViewById(R.id.titleView);
    }

    private void setData() {
        // When the extra is missing, getStringExtra returns null, and that null replaces the empty
        // default before loadUrl runs.
        getIntent = getIntent();
        if (getIntent != null) {
            Urlhtml = getIntent.getStringExtra("Urlhtml");
        }
        // The cache is off, so each opening fetches the page again; JavaScript is on for the
        // page's own scripts.
        webWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webWebView.getSettings().setJavaScriptEnabled(true);
        webWebView.setWebChromeClient(new WebChromeClient());
        // Because a WebViewClient is set, links the page follows load inside this WebView, and
        // onPageFinished below can update the title.
        webWebView.setWebViewClient(new JieWewViewClient());
        // setMixedContentMode exists only from API 21. Here it lets a secure page load plain-HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        webWebView.loadUrl(Urlhtml);
    }

    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is closed through AppManager, the same manager it registered with
                // in onCreate.
                AppManager.getAppManager().finishActivity(UseragreementWebActivity.this);
            }
        });
    }


    class JieWewViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // A page with no title leaves whatever title the bar already shows.
            if (!TextUtils.isEmpty(title)) {
                titleView.setTitle(title);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
