/*
 * Shows a screen that has only a standard header. initView fits the status bar to the header
 * layout and sets a title string, and the back button finishes the activity; no presenter is used.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.solsazo.R;

//幸运抽奖
public class LuckyDrawActivity extends BaseActivity {
    @BindView(R.id.include_relative)
    RelativeLayout include_relative;
    @BindView(R.id.include_back)
    ImageView include_back;
    @BindView(R.id.include_title)
    TextView include_title;

    @Override
    public void initView() {
        setStatusBar(include_relative);
        include_title.setText(getResources().getString(R.string.my_sign));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_luckydraw;
    }

    @Override
    public RPresenter getPresenter() {
        // No presenter backs this screen.
        return null;
    }

    @OnClick(R.id.include_back)
    public void onClick(View view) {
        if (view.getId() == R.id.include_back) {
            finish();
        }
    }
}
