/*
 * Shows a web page in a WebView, with the title and page chosen by the "type" intent extra. For
 * "home_banner" it loads the URL from the "ip" extra right away. For the other known types it asks
 * the presenter with a pair of string codes, and the answer arrives in returnUrl, which loads it.
 * Links followed inside the page stay in the same WebView.
 */
package com.evtazo.evtazo.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.contract.GeneralHtmlContract;
import com.evtazo.evtazo.presenter.GeneralHtmlPresenter;
import com.solsazo.R;

public class GeneralHtml extends BaseActivity implements GeneralHtmlContract.View{
    @BindView(R.id.include_back)
    ImageView     include_back;
    @BindView(R.id.include_relative)
    RelativeLayout include_relative;
    @BindView(R.id.include_title)
    TextView       include_title;
    @BindView(R.id.general_webview)
    WebView       general_webview;

    /**
     * type picks the title and the URL source; url holds the page last loaded.
     */
    private String type;
    private String url;

    private GeneralHtmlPresenter presenter;

    @Override
    public void initView() {
        setStatusBar(include_relative);
        presenter = new GeneralHtmlPresenter();
        presenter.attachView(this);
        // Loading every followed URL here and returning true keeps navigation inside this activity
        // instead of handing it to another app.
        general_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        //执行JavaScript脚本
        general_webview.getSettings().setJavaScriptEnabled(true);

        // A missing or unknown type matches no branch, so no title is set and nothing is loaded.
        type = getIntent().getStringExtra("type");
        if ("home_banner".equals(type)) {
            // This title comes from the com.sdk module's resources, not the app's own R.
            include_title.setText(getResources().getString(com.sdk.R.string.app_name));
            url = getIntent().getStringExtra("ip");
            general_webview.loadUrl(url);
        }else if ("make_money".equals(type)) {
            include_title.setText(getString(R.string.make_money));
            // The codes are passed to queryIp as they are. "make_money" and "reles" send the same
            // pair, and so do "playMethod" and "certification".
            presenter.queryIp("0", "3");
        }else if ("playMethod".equals(type)) {
            include_title.setText("玩法介绍");
            presenter.queryIp("3", "6");
        }else if ("task".equals(type)) {
            include_title.setText("任务中心");
            presenter.queryIp("5", "9");
        }else if ("certification".equals(type)) {
            include_title.setText("玩转遇音");
            presenter.queryIp("3", "6");
        }else if ("about".equals(type)) {
            include_title.setText("关于遇音");
            presenter.queryIp("1", "4");
        }else if ("reles".equals(type)) {
            include_title.setText("封禁规则");
            presenter.queryIp("0", "3");
        }else if ("agreement".equals(type)) {
            include_title.setText("用户协议");
            presenter.queryIp("2", "5");
        }
    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general;
    }

    @OnClick(R.id.include_back)
    public void onClick() {
        // Closes the screen at once, without going back through the WebView's history.
        finish();
    }

    @Override
    public void returnUrl(String url) {
        // Called with the presenter's answer to queryIp. It replaces url and loads the new page.
        this.url = url;
        general_webview.loadUrl(this.url);
    }
}
