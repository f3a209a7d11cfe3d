package com.evtazo.evtazo.bean;

/**
 * EventBus event: a type string and any object, which subscribers cast by type.
 */
public class EventBean {
    private final String type;
    private final Object object;

    public EventBean(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
