/*
 * Lists skill names with a check image per row. Selection lives in a map from layout position to
 * Boolean, which callers can read or replace.
 */
package com.evtazo.evtazo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.evtazo.bean.PersonalityBean;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalityAdapter extends BaseQuickAdapter<PersonalityBean, BaseViewHolder> {

    Map<Integer, Boolean> map = new HashMap<>();

    public PersonalityAdapter(int layoutResId, List<PersonalityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalityBean item) {
        helper.setText(R.id.item_personality_tx, item.getSkills_name());
        if (ToolUtil.mapIsNull(map)) {
            helper.setGone(R.id.item_personality_image, false);
        } else {
            // A row is checked only when its position maps to true.
            if (map.containsKey(helper.getLayoutPosition()) && map.get(helper.getLayoutPosition())) {
                helper.setGone(R.id.item_personality_image, true);
            } else {
                helper.setGone(R.id.item_personality_image, false);
            }
        }
    }

    /**
     * Toggles one position: tapping 2 on an empty map gives {2=true}, and tapping 2 again removes
     * the key. A key mapped to false becomes true. Every row is then refreshed.
     */
    public void selectedNotify(int position) {
        if (!ToolUtil.mapIsNull(map)) {
            if (map.containsKey(position)) {
                if (map.get(position)) {
                    map.remove(position);
                } else {
                    map.put(position, true);
                }
            } else {
                map.put(position, true);
            }
        } else {
            map.put(position, true);
        }
        notifyDataSetChanged();
    }

    public void setMap(Map map) {
        // Null is ignored, so the map stays non-null for convert and selectedNotify.
        if (map != null) {
            this.map = map;
        }
    }

    public Map getSelectedMap() {
        // Returns the live map, so a caller's changes affect the checks shown.
        return this.map;
    }


}
