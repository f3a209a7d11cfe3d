/*
 * Lists report reasons as strings, with a check image on each selected one; the selection is a
 * list of the strings themselves.
 */
package com.evtazo.evtazo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> selecteds;
    private List<String> allData;

    public ReportAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        selecteds = new ArrayList<>();
        // This is the same list given to the base adapter, so positions index the shown rows.
        allData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_report_tx, item);
        if (!ToolUtil.listIsNull(selecteds) && selecteds.contains(item)) {
            helper.setGone(R.id.item_report_image, true);
        } else {
            helper.setGone(R.id.item_report_image, false);
        }
    }

    public void selectedNotify(int position) {
        // Toggles by value, so equal strings at two positions share one selection state.
        if (!ToolUtil.listIsNull(selecteds) && selecteds.contains(allData.get(position))) {
            selecteds.remove(allData.get(position));
        } else {
            selecteds.add(allData.get(position));
        }
        notifyDataSetChanged();
    }

    public List<String> getSelecteds() {
        // Returned live, in the order the reasons were selected.
        return this.selecteds;
    }
}
