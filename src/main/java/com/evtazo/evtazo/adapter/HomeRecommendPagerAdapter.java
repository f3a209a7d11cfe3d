/*
 * Builds one ViewPager page per recommended profile, showing status, tag, nickname, age, charm
 * value and price, plus an action button. Each page gets its own endlessly rotating animator on
 * the music icon. The animator is stored as the page view's tag, so destroyItem can cancel it
 * before removing the view. Button taps are forwarded to the PagerAdapterListener with the page
 * position.
 */
package com.evtazo.evtazo.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evtazo.evtazo.bean.HomeRecommendBean;
import com.evtazo.evtazo.listener.PagerAdapterListener;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.List;

public class HomeRecommendPagerAdapter extends PagerAdapter {

    private Context context;
    private List<HomeRecommendBean> homeRecommendBeans;
    private ObjectAnimator animation;
    private int currentPosition = 0;
    private PagerAdapterListener listener;

    public HomeRecommendPagerAdapter(Context context, List<HomeRecommendBean> homeRecommendBeans, PagerAdapterListener listener) {
        this.context = context;
        this.homeRecommendBeans = homeRecommendBeans;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return homeRecommendBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The tag is the animator set in instantiateItem; the instanceof check also skips views
        // with no tag.
        Object tag = ((View) object).getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
        }
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.pager_home_recommend, null);
        ImageView userPhoto = view.findViewById(R.id.pager_home_re_user_photo);
        TextView state = view.findViewById(R.id.pager_home_re_state);
        ImageView music = view.findViewById(R.id.pager_home_re_music);
        TextView tone = view.findViewById(R.id.pager_home_re_tone);
        TextView nickname = view.findViewById(R.id.pager_home_re_nikename);
        TextView age = view.findViewById(R.id.pager_home_re_age);
        TextView value = view.findViewById(R.id.pager_home_re_value);
        Button button = view.findViewById(R.id.pager_home_re_button);
        TextView price = view.findViewById(R.id.pager_home_re_price);

        // One full turn every 5000 ms, restarting from 0 forever with a linear rate, so the spin
        // speed never varies within a turn.
        animation = ObjectAnimator.ofFloat(music, "rotation", 0f, 360f);
        animation.setDuration(5000L);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setRepeatMode(ObjectAnimator.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        // Cancelling relies on this tag; without it destroyItem could not stop the infinite
        // animation of a discarded page.
        view.setTag(animation);

        // State 0 shows the free style; any other value shows the busy style with a profile
        // button.
        if (homeRecommendBeans.get(position).getState() == 0) {
            state.setText("我有空哦~");
            state.setBackgroundResource(R.drawable.bg_shape_home_re_free);
            // When the living-house model is absent, the free button offers private chat; when
            // present, it shows the free-minute chat text and a different background.
            if (ToolUtil.ObjectIsNull(homeRecommendBeans.get(position).getLivingHouseModel())) {
                button.setText("一对一私聊");
                button.setBackgroundResource(R.drawable.bg_shape_home_re_btn_two);
            } else {
                button.setText("一分钟免费陪聊");
                button.setBackgroundResource(R.drawable.bg_shape_home_re_btn_one);
            }

        } else {
            state.setText("我正在忙~");
            state.setBackgroundResource(R.drawable.bg_shape_home_re_busy);
            button.setText("查看资料");
            button.setBackgroundResource(R.drawable.bg_shape_home_re_btn_three);
        }
        tone.setText(homeRecommendBeans.get(position).getTag_name());
        nickname.setText(homeRecommendBeans.get(position).getNickname());
        age.setText(String.valueOf(homeRecommendBeans.get(position).getAge()));
        value.setText(String.valueOf(homeRecommendBeans.get(position).getCharm_value()));
        // The call_duration value is shown as the price, with a coins-per-minute suffix appended.
        price.setText(homeRecommendBeans.get(position).getCall_duration() + "金币/分钟");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the position the page was created for, so the listener can index the
                    // same bean list.
                    listener.onItemChildListener(position, v);
                }
            }
        });

        // The page is attached here because the pager expects the returned view to already be in
        // the container.
        container.addView(view);


        return view;
    }
}
