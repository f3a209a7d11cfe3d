package com.evtazo.evtazo.bean;

/**
 * Share/skill list item parsed from BaseBean.tips (SharePresenter); no field is read.
 */
public class SkillBean {
}
