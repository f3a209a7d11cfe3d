/*
 * Shows a paged three-column grid of rooms and lets the user enter a room or create one. initView
 * asks the presenter for page 1. dataSuccess appends each page to listBeans, and complete then
 * resets the refresh and load-more state. Tapping a room first tries to enter with an empty
 * password. If the room needs one, a password dialog's result comes back through
 * OnDialogBackListener and the attempt is retried on the stored room. Creating a room goes popup
 * choice, then getLiveTag, then liveTagSuccess, which stores the label lists and opens LiveDialog;
 * its chosen positions are mapped back to label ids and sent to createLive.
 */
package com.evtazo.evtazo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.evtazo.adapter.CompanyLiveAdapter;
import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.contract.CompanyLiveContract;
import com.evtazo.evtazo.listener.DialogBackListener;
import com.evtazo.evtazo.listener.PopupBackListener;
import com.evtazo.evtazo.presenter.CompanyLivePresenter;
import com.evtazo.evtazo.ui.dialog.InputPsdDialog;
import com.evtazo.evtazo.ui.dialog.LiveDialog;
import com.evtazo.evtazo.ui.popupwindow.LiveTypeWindow;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyLiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, CompanyLiveContract.View, DialogBackListener, PopupBackListener {

    @BindView(R.id.include_back)
    ImageView     include_back;
    @BindView(R.id.include_relative)
    RelativeLayout include_relative;
    @BindView(R.id.include_title)
    TextView       include_title;
    @BindView(R.id.company_refresh)
    SwipeRefreshLayout company_refresh;
    @BindView(R.id.company_recycler)
    RecyclerView company_recycler;

    /**
     * isRefresh and isLoadMore each mark a request in flight for one gesture, so a second swipe or
     * scroll-end is ignored. Only complete clears them.
     */
    private boolean                 isRefresh;
    private boolean                 isLoadMore;
    /**
     * Set when a page after the first comes back empty, so that complete shows the end of the
     * list. A refresh clears it.
     */
    private boolean                 loadMoreEnd;
    /**
     * One-based page index for the presenter. A refresh resets it to 1, and each load-more raises
     * it before requesting.
     */
    private int                     pageNum = 1;
    private CompanyLivePresenter presenter;
    private List<HomeBean.LivingLiveHousModelListBean> listBeans;
    private CompanyLiveAdapter adapter;
    /**
     * Held between needPassword and the password dialog's callback, so the retry targets the same
     * room.
     */
    private HomeBean.LivingLiveHousModelListBean room;//要进入的房间
    private InputPsdDialog psdDialog;
    /**
     * Filled by liveTagSuccess and read by labelId. The create dialog's positions index into these
     * lists, so they must be the lists that dialog was shown.
     */
    private Map<String, List<HomeBean.FirstLabelModelListBean>> tags;//创建房间的可选标签

    @Override
    public void initView() {
        setStatusBar(include_relative);
        listBeans = new ArrayList<>();
        include_title.setText("陪伴房");
        presenter = new CompanyLivePresenter();
        presenter.attachView(this);
        company_refresh.setOnRefreshListener(this);

        // The adapter is handed listBeans itself, which dataSuccess later appends to.
        adapter = new CompanyLiveAdapter(R.layout.item_company_live, listBeans, this);
        company_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        company_recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, company_recycler);
        adapter.setOnItemClickListener(this);
        // Keeps load-more from firing when the first page does not fill the grid.
        adapter.disableLoadMoreIfNotFullPage(company_recycler);
        presenter.getData(pageNum);
        // The popup reports the chosen room type back through OnPopupBackListener.
        findViewById(R.id.company_create).setOnClickListener(v -> new LiveTypeWindow(this, this).showPopupWindow(v));
    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.include_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every tap starts with an empty password. A protected room answers through needPassword
        // instead of enterSuccess.
        presenter.enter(listBeans.get(position), "");
    }

    @Override
    public void enterSuccess(HomeBean.LivingLiveHousModelListBean bean) {
        // Closes the password dialog left open by a password retry that succeeded.
        if (psdDialog != null) psdDialog.dismissDialog();
        startActivity(new Intent(this, LiveActivity.class).putExtra("houseBean", bean));
    }

    @Override
    public void needPassword(HomeBean.LivingLiveHousModelListBean bean) {
        room = bean;
        // If a dialog is already showing, only room is updated, so repeated calls don't stack
        // dialogs and the next submission enters the latest room.
        if (psdDialog != null && psdDialog.isShow()) return;
        psdDialog = new InputPsdDialog();
        psdDialog.showDialog(getSupportFragmentManager(), "password");
    }

    /** "company" (tone and feature) or "live" (tag) from LiveTypeWindow. */
    @Override
    public void OnPopupBackListener(CallBackVo vo) {
        presenter.getLiveTag(vo.getTag());
    }

    @Override
    public void liveTagSuccess(String type, Map<String, List<HomeBean.FirstLabelModelListBean>> tags) {
        // Kept so that OnDialogBackListener can turn the dialog's chosen positions into ids. A key
        // missing from the map puts null into the bundle.
        this.tags = tags;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("tone", (Serializable) tags.get("toneLabelModelList"));
        bundle.putSerializable("feature", (Serializable) tags.get("featureLabelModelList"));
        bundle.putSerializable("tag", (Serializable) tags.get("firstLabelModelList"));
        LiveDialog liveDialog = new LiveDialog();
        liveDialog.setArguments(bundle);
        liveDialog.showDialog(getSupportFragmentManager(), "create");
    }

    @Override
    public void OnDialogBackListener(CallBackVo data) {
        // The tags checked here are the same strings the two dialogs were shown under.
        if ("password".equals(data.getTag())) {
            // Retries with the room saved by needPassword and the typed password.
            presenter.enter(room, (String) data.getData());
        } else if ("create".equals(data.getTag())) {
            // LiveDialog reports positions in the lists it was given.
            Map result = (Map) data.getData();
            Map<String, String> map = new HashMap<>();
            map.put("house_name", (String) result.get("name"));
            // A result with "tag" sends a content type; otherwise tone and features are sent.
            // Example: {name "A", tag 2} gives house_name "A" and house_contenttype set to the id
            // of the third entry of firstLabelModelList.
            if (result.containsKey("tag")) {
                map.put("house_contenttype", labelId("firstLabelModelList", result.get("tag")));
            } else {
                map.put("tone_id", labelId("toneLabelModelList", result.get("tone")));
                map.put("feature_id", labelId("featureLabelModelList", result.get("features")));
            }
            presenter.createLive(map);
        }
    }

    private String labelId(String list, Object position) {
        // The position is cast to int, so it must be an Integer. An index outside the list throws
        // IndexOutOfBoundsException.
        return String.valueOf(tags.get(list).get((int) position).getId());
    }

    @Override
    public void onRefresh() {
        if (isRefresh) {
            return;
        }
        // Load-more is off during a refresh, so a scroll cannot fetch the next page while the list
        // is being reset.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        // After one second, the list and end flag are cleared and page 1 is requested. isRefresh
        // stays true until complete.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreEnd = false;
                listBeans.clear();
                pageNum = 1;
                presenter.getData(pageNum);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            return;
        }
        // Waits one second. If a refresh began in the meantime, the page request is dropped.
        company_recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    return;
                }
                isLoadMore = true;
                // Example: with pages 1 and 2 shown, pageNum goes from 2 to 3 and page 3 is
                // requested.
                pageNum++;
                presenter.getData(pageNum);
            }
        }, 1000);
    }

    @Override
    public void dataSuccess(List<HomeBean.LivingLiveHousModelListBean> list) {
        if (!ToolUtil.listIsNull(list)) {
            listBeans.addAll(list);
            adapter.setNewData(listBeans);
        }else {
            // An empty first page leaves loadMoreEnd unchanged. Only an empty later page marks the
            // end.
            if (pageNum != 1) {
                loadMoreEnd = true;
            }
        }
    }

    @Override
    public void complete() {
        super.complete();
        // Stops the spinner and turns load-more back on that onRefresh turned off.
        if (isRefresh) {
            company_refresh.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            isRefresh = false;
        }
        if (isLoadMore) {
            // Shows the end-of-list footer when no more pages exist; otherwise lets further loads
            // happen.
            if (loadMoreEnd) {
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
            }
            isLoadMore = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_live;
    }
}
