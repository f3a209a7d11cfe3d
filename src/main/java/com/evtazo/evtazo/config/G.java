/*
 * Static helpers that build the button lists for two screens, the 12 profile menu entries and the
 * two chat attachment entries, each list created fresh on every call so callers may change it
 * freely, plus a mutable UUID string.
 */
package com.evtazo.evtazo.config;

import com.evtazo.evtazo.bean.MineButtonBean;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class G {
    /**
     * Not final and starts empty; any class can read or overwrite it, with no synchronization.
     */
    public static String UUID = "";


    /**
     * Builds each entry with a label and an icon resource, three of them also with a title text,
     * then adds them in a fixed order; position in the returned list, not the variable suffix,
     * decides each entry's index.
     */
    public static List<MineButtonBean> getMineButton() {
        List<MineButtonBean> list = new ArrayList<>();
        MineButtonBean mineButtonBean = new MineButtonBean();
        mineButtonBean.setButtonString("我的红包");
        mineButtonBean.setButtonIcon(R.mipmap.red_envelope);
        MineButtonBean mineButtonBean7 = new MineButtonBean();
        mineButtonBean7.setButtonString("现金抽奖");
        mineButtonBean7.setButtonIcon(R.mipmap.icon_lucky_draw);
        MineButtonBean mineButtonBean4 = new MineButtonBean();
        mineButtonBean4.setButtonString("我的动态");
        mineButtonBean4.setButtonIcon(R.mipmap.icon_dynamic);

        MineButtonBean mineButtonBean5 = new MineButtonBean();
        mineButtonBean5.setButtonString("我的VIP");
        mineButtonBean5.setButtonIcon(R.mipmap.icon_my_vip);
        MineButtonBean mineButtonBean3 = new MineButtonBean();
        mineButtonBean3.setButtonString("我的等级");
        mineButtonBean3.setButtonIcon(R.mipmap.icon_my_level);

        MineButtonBean mineButtonBean6 = new MineButtonBean();
        mineButtonBean6.setButtonString("玩法介绍");
        mineButtonBean6.setButtonIcon(R.mipmap.icon_how_to_play);

        MineButtonBean mineButtonBean8 = new MineButtonBean();
        mineButtonBean8.setButtonString("推广赚钱");
        mineButtonBean8.setButtonIcon(R.mipmap.icon_promote);
        mineButtonBean8.setButtonTitle("赚现金");
        MineButtonBean mineButtonBean2 = new MineButtonBean();
        mineButtonBean2.setButtonString("任务中心");
        mineButtonBean2.setButtonIcon(R.mipmap.icon_task_center);
        mineButtonBean2.setButtonTitle("领金币");
        // The only entry in this list with no icon set, so its icon is whatever MineButtonBean
        // holds by default.
        MineButtonBean mineButtonBean1 = new MineButtonBean();
        mineButtonBean1.setButtonString("接听状态");

        MineButtonBean mineButtonBean10 = new MineButtonBean();
        mineButtonBean10.setButtonString("意见反馈");
        mineButtonBean10.setButtonIcon(R.mipmap.icon_feedback);
        MineButtonBean mineButtonBean9 = new MineButtonBean();
        mineButtonBean9.setButtonString("声优认证");
        mineButtonBean9.setButtonIcon(R.mipmap.icon_making_certification);
        mineButtonBean9.setButtonTitle("增加曝光率");
        MineButtonBean mineButtonBean12 = new MineButtonBean();
        mineButtonBean12.setButtonString("设置");
        mineButtonBean12.setButtonIcon(R.mipmap.icon_install);


        // Add order fixes the indexes 0 to 11; for example mineButtonBean8 lands at index 6 and
        // mineButtonBean1 at index 8, so reordering these lines shifts every later index.
        list.add(mineButtonBean);
        list.add(mineButtonBean7);
        list.add(mineButtonBean4);
        list.add(mineButtonBean5);
        list.add(mineButtonBean3);
        list.add(mineButtonBean6);

        list.add(mineButtonBean8);
        list.add(mineButtonBean2);
        list.add(mineButtonBean1);
        list.add(mineButtonBean10);
        list.add(mineButtonBean9);
        list.add(mineButtonBean12);

        return list;
    }

    /**
     * Returns a fresh two-entry list: the photo entry at index 0, then the take-picture entry at
     * index 1.
     */
    public static List<MineButtonBean> getChatPager() {
        List<MineButtonBean> list = new ArrayList<>();
        MineButtonBean mineButtonBean9 = new MineButtonBean();
        mineButtonBean9.setButtonString("照片");
        mineButtonBean9.setButtonIcon(R.mipmap.icon_photo);
        MineButtonBean mineButtonBean1 = new MineButtonBean();
        mineButtonBean1.setButtonString("拍照");
        mineButtonBean1.setButtonIcon(R.mipmap.icon_take_pictures);
        list.add(mineButtonBean9);
        list.add(mineButtonBean1);
        return list;
    }
}
