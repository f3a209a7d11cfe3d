/*
 * A popup list of six fixed gift quantities. Choosing one sends the number to the
 * PopupBackListener as a "liveNum" CallBackVo and closes the popup. The constructor order matters:
 * data() fills numBeans, initView hands that same list to LiveGiftNumAdapter, and inin sets the
 * window flags. A tap's position indexes numBeans directly, so the list and the adapter must stay
 * in the same order.
 */
package com.evtazo.evtazo.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.evtazo.adapter.LiveGiftNumAdapter;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.bean.LiveGiftNumBean;
import com.evtazo.evtazo.listener.PopupBackListener;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftNumWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private PopupBackListener listener;
    /**
     * Shared with the adapter as the same list object. Changes here therefore show up in the list
     * and in click lookups.
     */
    private List<LiveGiftNumBean> numBeans;
    private LiveGiftNumAdapter adapter;

    public LiveGiftNumWindow(Context context, PopupBackListener listener) {
        this.context = context;
        this.listener = listener;

        // data() must run first, because initView builds the adapter from numBeans, which would
        // otherwise still be null.
        data();
        initView();
        inin();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_live_gift_num,null);
        RecyclerView recyclerView = view.findViewById(R.id.popup_live_gift_num_recycler);
        adapter = new LiveGiftNumAdapter(R.layout.item_live_gift_num, numBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The popup itself handles row taps, through onItemClick.
        adapter.setOnItemClickListener(this);

        setContentView(view);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // Example: tapping the row at position 1 sends 520, the second bean added in data().
            // Without a listener, nothing is sent and the popup stays open.
            listener.OnPopupBackListener(new CallBackVo("liveNum",numBeans.get(position).getNum()));
            dismiss();
        }
    }


    /**
     * The beans are added from largest to smallest number. Each pairs the value sent back on click
     * with the label text the adapter shows.
     */
    private void data() {
        numBeans = new ArrayList<>();

        LiveGiftNumBean beanA = new LiveGiftNumBean();
        beanA.setNum(1314);
        beanA.setNumString("一生一世");

        LiveGiftNumBean beanB = new LiveGiftNumBean();
        beanB.setNum(520);
        beanB.setNumString("我爱你");

        LiveGiftNumBean beanC = new LiveGiftNumBean();
        beanC.setNum(188);
        beanC.setNumString("要抱抱");

        LiveGiftNumBean beanD = new LiveGiftNumBean();
        beanD.setNum(30);
        beanD.setNumString("想你");

        LiveGiftNumBean beanE = new LiveGiftNumBean();
        beanE.setNum(10);
        beanE.setNumString("十全十美");

        LiveGiftNumBean beanF = new LiveGiftNumBean();
        beanF.setNum(1);
        beanF.setNumString("一心一意");

        numBeans.add(beanA);
        numBeans.add(beanB);
        numBeans.add(beanC);
        numBeans.add(beanD);
        numBeans.add(beanE);
        numBeans.add(beanF);
    }


    /**
     * Same setup as the other popups: sized to content, focusable and closable by an outside tap,
     * with a transparent background.
     */
    public void inin() {
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            update();
            // The x offset is half the anchor's layout width. The -200 y offset lifts the list 200
            // px from its normal place just below the anchor, so it overlaps the anchor instead of
            // hanging beneath it.
            this.showAsDropDown(view,view.getLayoutParams().width / 2, -200);
        } else {
            this.dismiss();
        }
    }
}
