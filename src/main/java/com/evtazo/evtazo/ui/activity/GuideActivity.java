/*
 * Shows the guide images as swipeable pages, with one indicator dot per page and a button that
 * appears only on the last page. initView builds each page and its dot together. onPageSelected
 * highlights the current dot and shows or hides the button. The button writes "isFirst" as true to
 * shared preferences, opens MainActivity and closes the guide.
 */
package com.evtazo.evtazo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.adapter.BasePagerAdapter;
import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.MainActivity;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Page images in order. Its length sets the page count and which page counts as last.
     */
    private int[] BG = {R.drawable.image_guide_one, R.drawable.image_guide_two, R.drawable.image_guide_three};
    private List<View> views;
    private List<View> dotViews;

    @BindView(R.id.guide_viewpager)
    ViewPager      guide_viewpager;
    @BindView(R.id.guide_linear)
    LinearLayout   guide_linear;
    @BindView(R.id.guide_btn)
    Button         guide_btn;
    private BasePagerAdapter adapter;

    @Override
    public void initView() {

        views = new ArrayList<>();
        dotViews = new ArrayList<>();
        ImageView view;
        // Each pass adds a page and its dot at the same index, so views and dotViews stay aligned.
        for (int i = 0; i < BG.length; i++) {
            view = new ImageView(this);
            view.setImageResource(BG[i]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(view);
            ImageView dot = new ImageView(this);
            // Only the first dot starts highlighted, because the pager opens on page 0.
            dot.setImageResource(i == 0 ? R.mipmap.image_guide_pressed : R.mipmap.image_guide_unpressed);
            dotViews.add(dot);
            guide_linear.addView(dot);
        }
        adapter = new BasePagerAdapter(views);
        guide_viewpager.setAdapter(adapter);
        guide_viewpager.addOnPageChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public RPresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @OnClick(R.id.guide_btn)
    public void onClick() {
        // The flag is written before MainActivity starts, and finish takes the guide off the back
        // stack.
        SharedPreferencesUtil.getInstance().putBooleanValue("isFirst", true);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The loop runs over dotViews, which holds one dot per page.
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == position) {
                ((ImageView) dotViews.get(position)).setImageResource(R.mipmap.image_guide_pressed);
            }else {
                ((ImageView) dotViews.get(i)).setImageResource(R.mipmap.image_guide_unpressed);
            }
        }
        // Example: with three images, position 2 shows the button, while positions 0 and 1 hide
        // it.
        if (position == BG.length-1) {
            ToolUtil.visibleView(guide_btn);
        }else {
            ToolUtil.goneView(guide_btn);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
