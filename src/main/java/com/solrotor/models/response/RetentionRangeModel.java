/*
 * Pairs an icon link string with an int range; the link is null and the range 0 until set, and no
 * bounds are checked.
 */
package com.solrotor.models.response;

public class RetentionRangeModel {

    private String iconLink;
    private int range;

    public String getIconLink() {
        return this.iconLink;
    }

    public int getRange() {
        return this.range;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setRange(int range) {
        this.range = range;
    }
}
