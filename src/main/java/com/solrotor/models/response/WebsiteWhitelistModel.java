/*
 * Holds a domain list that starts as an empty ArrayList, so it is not null at creation; there is
 * no setter, and the getter returns the live list.
 */
package com.solrotor.models.response;

import java.util.ArrayList;
import java.util.List;

public class WebsiteWhitelistModel {
    private List<String> domains = new ArrayList<>();

    public List<String> getDomains() {
        return this.domains;
    }
}
