/*
 * Shows a slide-up panel of gifts split into pages of eight, with a dot indicator and the user's
 * coin balance. setList must be called with a non-empty list before gifts appear: it stores the
 * list, auto-selects the first gift, builds the dots, builds one inner ViewPager of grid pages and
 * installs it in the outer pager. Grid clicks come back through onItemClick, which maps the
 * page-local position to a list index using the current inner page and, from the second click on,
 * hands the gift to the OnGiftActionListener. show and hide slide the panel by animating its
 * bottom margin.
 */
package com.evtazo.evtazo.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eryuyin.lovers.R;
import com.evtazo.evtazo.user.UserInfoHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 礼物面板
 */
public class GiftPanelView extends RelativeLayout implements View.OnClickListener, GiftGridViewAdapter.OnItemClickListener {

    /**
     * The four-column grid makes this two rows per page. The adapter, the dots and the index
     * arithmetic all depend on this value.
     */
    public static final int ONE_PAGER_MAX_COUNT = 8;    //一页放多少个gift
    private Context context;
    private boolean isShowing;
    private GiftGridViewAdapter adapter;
    /**
     * Replaced by setList. onItemClick and the outer pager's listener read from it, so it must be
     * the list the grid adapters were built from.
     */
    List<Gift> giftList = new ArrayList<>();
    private LinkedHashMap<GiftTab, List<Gift>> giftMap;
    private List<GiftTab> tabList = new ArrayList<>();
    private List<ViewGroup> childViewPagers = new ArrayList<>();
    private RadioGroup dotGroup;
    private Gift currentGift;
    private int clickCount = 0;     //点击的次数
    /**
     * The last clicked cell, kept so its selection marker can be hidden when a different cell is
     * clicked.
     */
    private View lastClickItemView;
    private TextView tv_coin;

    private int currentFatherPager = 0;
    /**
     * Selected page of the inner pager. onItemClick uses it to turn a page-local position into a
     * list index, and the dot listener uses it to find the dot to shrink.
     */
    private int currentChildPager = 0;

    private long originalCatCurrency = 0;  //原始猫咪银币

    private int catCurrencyView;  //厌咪照面价格银币

    private AnimationSet[] animationSet;


    /**
     * True until the first onItemClick. That first call only selects, which absorbs the
     * programmatic click made when the auto-selected first gift is bound.
     */
    private boolean isFirst = true;


    public GiftPanelView(Context context) {
        this(context, null);
    }


    public GiftPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GiftPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so the lookups in initView run here
        // rather than in a constructor.
        initView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a fresh touch, asks ancestors not to intercept this gesture, so swipes between gift
        // pages stay with this panel's pagers. The panel's own interception is left unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            getParent().requestDisallowInterceptTouchEvent(true);

        return super.onInterceptTouchEvent(ev);
    }

    private void initView() {
        tv_coin = findViewById(R.id.tv_coin);

        // 初始化厌咪猫咪银币
        originalCatCurrency = 0;
        tv_coin.setText(String.valueOf(originalCatCurrency));

        findViewById(com.solsazo.R.id.tv_recharge).setOnClickListener(this);

        dotGroup = findViewById(com.solsazo.R.id.radioGroup_main);
    }


    /**
     * Order matters. The auto-select flag is set before the grid adapters are built, so the first
     * bind sees it. The outer pager comes last because it needs the inner pager already in
     * childViewPagers. An empty giftList makes the read of element 0 throw.
     */
    private void initGiftDisplay() {
        //默认选中礼物
        giftList.get(0).setAutoSelect(true);
        //初始化显示的小点
        initDots(giftList, 0);
        //初始化子viewpager
        initChildViewPager(giftList);
        //初始化父ViewPager
        initFatherViewPager();
    }


    private void initChildViewPager(final List<Gift> giftList) {
        if (giftList == null) {
            return;
        }
        ViewPager viewPager = new ViewPager(context);
        List<ViewGroup> childViews = new ArrayList<>();
        // Rounds up: 19 gifts give 19 / 8 = 2 full pages, plus 1 for the remaining 3, so 3 pages.
        int count = giftList.size() / ONE_PAGER_MAX_COUNT;
        if (giftList.size() % ONE_PAGER_MAX_COUNT != 0) {
            count += 1;
        }
        for (int i = 0; i < count; i++) {
            childViews.add(initRecyclerView(i, giftList));
        }
        GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(childViews, null);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Widens the newly selected dot to 10dp before currentChildPager is updated, so
                // the old value still names the dot to shrink back to 5dp below.
                RadioButton nextButton = (RadioButton) dotGroup.getChildAt(position);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
                layoutParams.width = DeviceUtil.dp2px(getContext(), 10);
                layoutParams.leftMargin = 10;
                nextButton.setLayoutParams(layoutParams);


                RadioButton currentButton = (RadioButton) dotGroup.getChildAt(currentChildPager);
                LinearLayout.LayoutParams currentLayoutParams = (LinearLayout.LayoutParams) currentButton.getLayoutParams();
                currentLayoutParams.width = DeviceUtil.dp2px(getContext(), 5);
                currentLayoutParams.leftMargin = 10;
                currentButton.setLayoutParams(currentLayoutParams);

                nextButton.setChecked(true);
                currentChildPager = position;
            }
        });
        childViewPagers.add(viewPager);
    }


    private RecyclerView initRecyclerView(int page, List<Gift> allList) {
        // Each page gets its own RecyclerView and adapter over the same full list. The page number
        // tells the adapter which slice of eight to show.
        RecyclerView rv = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rv.setLayoutManager(manager);
        rv.setVerticalScrollBarEnabled(false);
        adapter = new GiftGridViewAdapter(context, allList, page);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        return rv;
    }


    private void initFatherViewPager() {
        ViewPager fatherPager = findViewById(com.solsazo.R.id.gift_viewpager);
        GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(childViewPagers, tabList);
        fatherPager.setAdapter(adapter);
        fatherPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching outer page reads the inner pager's own current page and rebuilds the
                // dots for it, always counted from giftList.
                ViewPager viewPager = (ViewPager) childViewPagers.get(position);
                currentChildPager = viewPager.getCurrentItem();
                //重新初始化小点
                initDots(giftList, currentChildPager);

                currentFatherPager = position;
            }
        });
    }


    /**
     * 弹出礼物面板
     */
    public void show() {
        //动画
        ValueAnimator animator = ValueAnimator.ofInt(-DeviceUtil.dp2px(context, 290), 0);
        // Over 200 ms the bottom margin moves from -290dp to 0. Visibility and isShowing switch at
        // the start, so the panel is visible while it slides.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBottomMargin((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
                setVisibility(VISIBLE);
            }
        });
        animator.start();
        upDateCoin();
    }


    /**
     * 关闭礼物面板
     */
    public void hide() {
        // Cleared at once, while GONE is applied only when the slide-out finishes.
        isShowing = false;
        //动画
        ValueAnimator animator = ValueAnimator.ofInt(0, -DeviceUtil.dp2px(context, 290));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBottomMargin((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    /**
     * 设置底部间距
     */
    private void setBottomMargin(int margin) {
        // Needs the layout params to be MarginLayoutParams, which depends on the parent layout, or
        // the cast fails.
        MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        layoutParams.bottomMargin = margin;
        setLayoutParams(layoutParams);
    }

    /**
     * 初始化显示的小点
     */
    private void initDots(List<Gift> list, int selectedIndex) {
        // A null or empty list leaves the existing dots untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        int pageCount = list.size() / ONE_PAGER_MAX_COUNT;
        if (list.size() % ONE_PAGER_MAX_COUNT != 0) {
            pageCount += 1;
        }
        int rbCount = dotGroup.getChildCount();
        //布局中的按钮个数>当前所需要的个数  则删除多余的按钮
        if (rbCount > pageCount) {
            for (int i = pageCount; i < rbCount; i++) {
                // Always removes at index pageCount, because each removal shifts later dots down.
                // With 5 dots and 3 pages, index 3 is removed twice.
                dotGroup.removeViewAt(pageCount);

            }
        } else if (rbCount < pageCount) {
            for (int i = rbCount; i < pageCount; i++) {
                RadioButton button = new AppCompatRadioButton(context);
                button.setPadding(0, 0, 10, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                button.setLayoutParams(layoutParams);
                button.setButtonDrawable(com.solsazo.R.drawable.selector_gift_radiobutton);
                dotGroup.addView(button, i);
            }
        }
        RadioButton button = (RadioButton) dotGroup.getChildAt(selectedIndex);
        button.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.solsazo.R.id.tv_recharge) {
            // Expects setOnGiftListener to have been called before the recharge button can be
            // tapped.
            giftListener.charge();
            return;
        }
    }

    public void setList(List<Gift> giftList, List<GiftTab> listTable) {
        this.giftList = giftList;
        this.tabList = listTable;
        invalidate();
        initGiftDisplay();
    }

    public void upDateCoin() {
        int goldCoin = UserInfoHelper.getInstance().getNewUser().getGoldCoin();
        tv_coin.setText(String.valueOf(goldCoin));
    }

    /**
     * 礼物相关操作接口
     */
    public interface OnGiftActionListener {

        void sendGift(Gift gift);

        void charge();
    }

    private OnGiftActionListener giftListener;

    public void setOnGiftListener(OnGiftActionListener giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (lastClickItemView != null && lastClickItemView != view) {    //和上次点击的view不为同一个
            lastClickItemView.findViewById(com.solsazo.R.id.iv_select).setVisibility(View.INVISIBLE);
            clickCount = 0;
        }
        ((ImageView) view.findViewById(com.solsazo.R.id.iv_select)).startAnimation(AnimationUtils.loadAnimation(context, com.solsazo.R.anim.scale_big));

        // Converts the page-local position using the current inner page, so page 1, position 2
        // gives gift 10.
        Gift gift = giftList.get(currentChildPager * ONE_PAGER_MAX_COUNT + position);
        if (currentGift != gift) {
            currentGift = gift;
        }
        lastClickItemView = view;
        // Skipped on the first call, so the automatic selection during binding sends nothing. Each
        // later click sends once, including repeated taps on the same cell.
        if (!isFirst) {
            if (currentGift != null) {
                giftListener.sendGift(currentGift);
            }
        }
        isFirst = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Returns the same fixed comma-separated list of seven numbers on every call.
     */
    public String extract() {
        return "1,9,99,199,520,999,9999";
    }

}
