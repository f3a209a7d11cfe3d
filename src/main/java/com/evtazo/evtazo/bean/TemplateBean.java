/*
 * Pairs an int id with a String declares value in a serializable holder that has plain accessors
 * and no other logic.
 */
package com.evtazo.evtazo.bean;

import java.io.Serializable;

public class TemplateBean implements Serializable{

    private String declares;
    private int id;

    public String getDeclares() {
        return declares;
    }

    public void setDeclares(String declares) {
        this.declares = declares;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
