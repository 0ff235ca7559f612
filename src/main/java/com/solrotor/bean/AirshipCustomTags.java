/*
 * Maps each supported language to the fixed tag string that getTagName returns.
 */
package com.solrotor.bean;

public enum AirshipCustomTags {

    Language_EN("language_en"),
    Language_ZH("language_zh");

    private String tagName;

    AirshipCustomTags(String tagName){
        this.tagName = tagName;
    }

    public String getTagName(){
        return  tagName;
    }
}
