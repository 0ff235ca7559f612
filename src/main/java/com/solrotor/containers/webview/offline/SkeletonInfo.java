package com.solrotor.containers.webview.offline;

import java.io.Serializable;

/**
 * One hybrid page entry of the skeleton config: the page name, the url it loads, the skeleton
 * pieces (css, div, js) shown while it loads, and its sub pages, which inherit any piece they
 * leave empty (HybridUtils.getPageSkeletonInfo).
 */
public class SkeletonInfo implements Serializable {

    private String page;
    private String appversion;
    private String js;
    private String css;
    private String div;
    private String url;
    private SkeletonInfo[] subPagesItems;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public String getDiv() {
        return div;
    }

    public void setDiv(String div) {
        this.div = div;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * An entry without sub pages gives an empty array.
     */
    public SkeletonInfo[] getSubPagesItems() {
        return subPagesItems != null ? subPagesItems : new SkeletonInfo[0];
    }
}
