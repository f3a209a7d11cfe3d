/*
 * A bottom sheet for naming a room and picking labels, in one of two modes chosen by the "type"
 * argument. In "company" mode it shows tone and feature grids; in "live" mode it shows a tag grid;
 * any other type sets up no grid. init reads the label lists and an optional existing room bean
 * from the arguments, fills in the name and preselects ids from that bean. When open is tapped,
 * onClick checks the name and the active mode's selections, then sends a map to the listener and
 * closes.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.evtazo.adapter.LiveTagAdapter;
import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间
 */
public class LiveDialog extends BaseDialog {

    @BindView(R.id.dialog_live)
    LinearLayout dialog_live;
    @BindView(R.id.dialog_live_close)
    ImageView dialog_live_close;
    @BindView(R.id.dialog_live_ed)
    EditText dialog_live_ed;//输入框
    @BindView(R.id.dialog_live_company)
    LinearLayout dialog_live_company;
    @BindView(R.id.dailog_live_tone)
    RecyclerView dailog_live_tone;
    @BindView(R.id.dailog_live_features)
    RecyclerView dailog_live_features;
    @BindView(R.id.dailog_live_tag)
    RecyclerView dailog_live_tag;
    @BindView(R.id.dialog_live_open)
    Button dialog_live_open;

    /**
     * Only "company" and "live" are acted on, and the same string decides both the layout and the
     * checks in onClick.
     */
    private String type;
    private List<HomeBean.FirstLabelModelListBean> toneLabelModelList;//可选音色列表
    private List<HomeBean.FirstLabelModelListBean> tagBeans;//可选标签列表
    private List<HomeBean.FirstLabelModelListBean> featureLabelModelList;//可选特色列表
    /**
     * Falls back to an empty bean when none is passed, so the getters in init always have an
     * object to read.
     */
    private HomeBean.LivingLiveHousModelListBean modelBean;//房间列表修改
    /**
     * Only the adapters for the active mode are created and the others stay null, which is why
     * each use in onClick sits behind a type check.
     */
    private LiveTagAdapter toneAdapter, featuresAdapter, tagAdapter;

    @Override
    public void init() {
        // Arguments are read without a null check, so the dialog must be given an arguments Bundle
        // before it is shown.
        type = getArguments().getString("type");
        //可选音色列表
        toneLabelModelList = ToolUtil.listIsNull((List<HomeBean.FirstLabelModelListBean>) getArguments().getSerializable("tone")) ? new ArrayList() :
                (List<HomeBean.FirstLabelModelListBean>) getArguments().getSerializable("tone");
        // Each label list falls back to a new empty ArrayList when ToolUtil.listIsNull reports it
        // as null, so the adapters never get a null list.
        featureLabelModelList = ToolUtil.listIsNull((List<HomeBean.FirstLabelModelListBean>) getArguments().getSerializable("feature")) ? new ArrayList() :
                (List<HomeBean.FirstLabelModelListBean>) getArguments().getSerializable("feature");
        tagBeans = ToolUtil.listIsNull((List<HomeBean.FirstLabelModelListBean>) getArguments().getSerializable("tag")) ? new ArrayList() :
                (List<HomeBean.FirstLabelModelListBean>) getArguments().getSerializable("tag");

        modelBean = ToolUtil.ObjectIsNull((HomeBean.LivingLiveHousModelListBean) getArguments().getSerializable("modelBean")) ?
                new HomeBean.LivingLiveHousModelListBean() : (HomeBean.LivingLiveHousModelListBean) getArguments().getSerializable("modelBean");
        // An existing name is copied in and the cursor moved to its end; for example, a
        // six-character name puts the cursor at 6.
        if (!ToolUtil.StringIsNull(modelBean.getHouse_name())) {
            dialog_live_ed.setText(modelBean.getHouse_name());
            dialog_live_ed.setSelection(dialog_live_ed.length());
        }
        // Company mode shows the company section, hides the live one and builds two grids of three
        // columns each.
        if ("company".equals(type)) {
            ToolUtil.visibleView(dialog_live_company);
            ToolUtil.goneView(dialog_live);

            toneAdapter = new LiveTagAdapter(R.layout.item_live_tag, toneLabelModelList);
            // Highlights the tone id already stored on the room bean.
            toneAdapter.setSelectedId(modelBean.getTone_id());
            dailog_live_tone.setLayoutManager(new GridLayoutManager(getContext(), 3));
            dailog_live_tone.setAdapter(toneAdapter);

            toneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selection is stored by label id, looked up in the same list that backs the
                    // adapter, so the tapped position maps to the right item.
                    toneAdapter.setSelectedId(toneLabelModelList.get(position).getId());
                }
            });

            featuresAdapter = new LiveTagAdapter(R.layout.item_live_tag, featureLabelModelList);
            featuresAdapter.setSelectedId(modelBean.getFeature_id());
            dailog_live_features.setLayoutManager(new GridLayoutManager(getContext(), 3));
            dailog_live_features.setAdapter(featuresAdapter);

            featuresAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    featuresAdapter.setSelectedId(featureLabelModelList.get(position).getId());
                }
            });
        } else if ("live".equals(type)) {
            // Live mode follows the same pattern with a single tag grid, preselected from the
            // bean's content type.
            ToolUtil.visibleView(dialog_live);
            ToolUtil.goneView(dialog_live_company);

            tagAdapter = new LiveTagAdapter(R.layout.item_live_tag, tagBeans);
            tagAdapter.setSelectedId(modelBean.getHouse_contenttype());
            dailog_live_tag.setLayoutManager(new GridLayoutManager(getContext(), 3));
            dailog_live_tag.setAdapter(tagAdapter);

            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tagAdapter.setSelectedId(tagBeans.get(position).getId());
                }
            });
        }
    }

    @OnClick({R.id.dialog_live_close, R.id.dialog_live_open})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_live_close:
                dismissDialog();
                break;
            case R.id.dialog_live_open:
                // Checks run in the order name, tone, feature, tag, and the first failure shows a
                // toast and stops. For example, a company room with a name and a tone but no
                // feature gets the choose-feature prompt.
                if (ToolUtil.StringIsNull(dialog_live_ed.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入房间名称");
                    return;
                }
                // A getPosition() of -1 is taken to mean nothing is selected.
                if ("company".equals(type) && toneAdapter.getPosition() == -1) {
                    ToastUtil.showToast(getContext(), "请选择音色");
                    return;
                }
                if ("company".equals(type) && featuresAdapter.getPosition() == -1) {
                    ToastUtil.showToast(getContext(), "请选择特色");
                    return;
                }
                if ("live".equals(type) && tagAdapter.getPosition() == -1) {
                    ToastUtil.showToast(getContext(), "请选择标签");
                    return;
                }
                // With no listener set, the dialog neither reports nor closes.
                if (listener != null) {
                    Map map = new HashMap();
                    map.put("name", dialog_live_ed.getText().toString());
                    if ("company".equals(type)) {
                        // The map carries what getPosition returns, while selection was set by id
                        // through setSelectedId.
                        map.put("tone", toneAdapter.getPosition());
                        map.put("features", featuresAdapter.getPosition());
                    } else if ("live".equals(type)) {
                        map.put("tag", tagAdapter.getPosition());
                    }
                    // The map holds "name" plus either "tone" and "features" or "tag", depending
                    // on type.
                    listener.OnDialogBackListener(new CallBackVo(getTag(), map));
                    dismissDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        width(0, 1, 0, Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int setStyle() {
        return 0;
    }

}
