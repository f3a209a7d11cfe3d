package com.evtazo.evtazo.bean;

/**
 * Live-room chat line: type 0 is a user message (nikeName: content), other types are system lines.
 */
public class LiveMessageBean {
    private int type;
    private String nikeName;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
