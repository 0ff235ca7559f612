// Stand-in for Urban Airship's NamedUser (com.urbanairship.channel), which no registry here serves
// (a plain stand-in): the named user id of the channel, kept here (null: none).
package com.urbanairship.channel;

public class NamedUser {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
