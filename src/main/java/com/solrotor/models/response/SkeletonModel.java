/*
 * Wraps a list of SkeletonInfo items; the setter stores the caller's list reference without
 * copying, and the getter returns that same list.
 */
package com.solrotor.models.response;

import com.solrotor.containers.webview.offline.SkeletonInfo;

import java.util.List;

public class SkeletonModel {
    List<SkeletonInfo> items;

    public List<SkeletonInfo> getItems() {
        return items;
    }

    public void setItems(List<SkeletonInfo> items) {
        this.items = items;
    }
}
