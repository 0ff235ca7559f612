/*
 * Holds a pps string and a list of string-to-string maps for badges. Both are null until set, and
 * the list and its maps are kept by reference without copying.
 */
package com.solrotor.models.response;

import java.util.List;
import java.util.Map;

public class UserTagModel {

    private List<Map<String, String>> badges;
    private String pps;

    public List<Map<String, String>> getBadges() {
        return this.badges;
    }

    public String getPps() {
        return this.pps;
    }

    public void setBadges(List<Map<String, String>> badges) {
        this.badges = badges;
    }

    public void setPps(String pps) {
        this.pps = pps;
    }
}
