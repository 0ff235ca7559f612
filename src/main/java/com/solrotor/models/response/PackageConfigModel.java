package com.solrotor.models.response;

import com.solrotor.containers.webview.offline.ResourceInfo;

import java.util.List;

/**
 * The offline package config: one ResourceInfo per downloadable package.
 */
public class PackageConfigModel {
    List<ResourceInfo> items;

    public List<ResourceInfo> getItems() {
        return items;
    }
}
