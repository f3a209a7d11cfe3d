package com.evtazo.evtazo.bean;

/**
 * Selectable dictionary entry (jobs, bottle tags, sound styles, intro texts) from user/gettextBytype;
 * isSelect is kept on the client only.
 */
public class JobBean {
    private int id;
    private String textTitle;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
