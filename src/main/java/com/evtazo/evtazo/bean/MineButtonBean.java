package com.evtazo.evtazo.bean;

/**
 * Menu entry built in config.G: label, drawable id of the icon, optional badge title.
 */
public class MineButtonBean {
    private String buttonString;
    private int buttonIcon;
    private String buttonTitle;

    public String getButtonString() {
        return buttonString;
    }

    public void setButtonString(String buttonString) {
        this.buttonString = buttonString;
    }

    public int getButtonIcon() {
        return buttonIcon;
    }

    public void setButtonIcon(int buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }
}
