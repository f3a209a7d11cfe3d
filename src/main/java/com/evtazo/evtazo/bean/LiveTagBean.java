/*
 * Groups one house model with three label lists as a Serializable bean, all typed with nested
 * classes of HomeBean. The three lists share one element type because, in the sample above, every
 * entry in each list carries the same two keys, label_inite_id and first_label_name. Getters
 * return the stored objects themselves, so a caller that edits a returned list edits this bean.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;
import java.util.List;

public class LiveTagBean implements Serializable {

    /**
     * firstLabelModelList : [{"label_inite_id":"3","first_label_name":"音乐电台"},{"label_inite_id":"4","first_label_name":"高歌一曲"},{"label_inite_id":"6","first_label_name":"吃喝玩乐"},{"label_inite_id":"7","first_label_name":"探讨两性"},{"label_inite_id":"8","first_label_name":"唠点八卦"},{"label_inite_id":"9","first_label_name":"嘟点美丽"},{"label_inite_id":"10","first_label_name":"谈谈热点"},{"label_inite_id":"11","first_label_name":"解忧答惑"}]
     * livingHouseModel : {"charm_ranking":0,"deleted":0,"label_id":"1","living_type":0,"major_ranking":0,"special_effect_type":1,"special_number":0,"time_stamp_deleted":0,"time_stamp_virtual_number":0,"time_stamp_virtual_set_mute":0,"time_stamp_warning":0,"warning_number":0}
     * toneLabelModelList : [{"label_inite_id":"1","first_label_name":"多元化"},{"label_inite_id":"2","first_label_name":"单元化"}]
     * featureLabelModelList : [{"label_inite_id":"13","first_label_name":"小主持"},{"label_inite_id":"14","first_label_name":"大主持"},{"label_inite_id":"15","first_label_name":"小情感"},{"label_inite_id":"16","first_label_name":"大情感"},{"label_inite_id":"17","first_label_name":"小才艺"},{"label_inite_id":"18","first_label_name":"大才艺"}]
     */

    private HomeBean.LivingLiveHousModelListBean livingHouseModel;
    /**
     * Null, not empty, until its setter runs, so check it before iterating. The sample holds eight
     * entries with ids quoted as strings, such as "3".
     */
    private List<HomeBean.FirstLabelModelListBean> firstLabelModelList;
    /**
     * The sample holds two entries, with ids "1" and "2".
     */
    private List<HomeBean.FirstLabelModelListBean> toneLabelModelList;
    /**
     * The sample holds six entries, with ids "13" through "18".
     */
    private List<HomeBean.FirstLabelModelListBean> featureLabelModelList;

    public List<HomeBean.FirstLabelModelListBean> getFirstLabelModelList() {
        return firstLabelModelList;
    }

    public void setFirstLabelModelList(List<HomeBean.FirstLabelModelListBean> firstLabelModelList) {
        this.firstLabelModelList = firstLabelModelList;
    }

    /**
     * In the sample every house model value is a number except label_id, which is the quoted
     * string "1".
     */
    public HomeBean.LivingLiveHousModelListBean getLivingHouseModel() {
        return livingHouseModel;
    }

    public void setLivingHouseModel(HomeBean.LivingLiveHousModelListBean livingHouseModel) {
        this.livingHouseModel = livingHouseModel;
    }

    public List<HomeBean.FirstLabelModelListBean> getToneLabelModelList() {
        return toneLabelModelList;
    }

    public void setToneLabelModelList(List<HomeBean.FirstLabelModelListBean> toneLabelModelList) {
        this.toneLabelModelList = toneLabelModelList;
    }

    public List<HomeBean.FirstLabelModelListBean> getFeatureLabelModelList() {
        return featureLabelModelList;
    }

    public void setFeatureLabelModelList(List<HomeBean.FirstLabelModelListBean> featureLabelModelList) {
        this.featureLabelModelList = featureLabelModelList;
    }

}
