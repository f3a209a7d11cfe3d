package com.evtazo.evtazo.bean;

/**
 * Personality tag of PersonalityAdapter.
 */
public class PersonalityBean {
    private String skills_name;

    public String getSkills_name() {
        return skills_name;
    }
}
