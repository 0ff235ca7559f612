/*
 * Holds one offline package entry as parsed from server and stored JSON: URL prefix, version, zip
 * address, MD5, download trigger, required appversion, and whether it has been unpacked. isSameTo
 * compares the six string fields but not isReady.
 */
package com.solrotor.containers.webview.offline;

import java.io.Serializable;

public class ResourceInfo implements Serializable{

    private String version;
    private String prefix;
    private String zip;
    private String MD5;
    private String downloadTrigger;
    private String appversion;

    /**
     * Set only after a download passes its MD5 check and unzips; saved with the entry, so later
     * reads of the stored list see it.
     */
    private boolean isReady;

    public String getAppversion() {
        return appversion;
    }

    public String getDownloadTrigger() {
        return downloadTrigger;
    }

    public String getMD5() {
        return MD5;
    }

    public String getPrefix() {
        return prefix;
    }


    public String getVersion() {
        return version;
    }

    public String getZip() {
        return zip;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setDownloadTrigger(String downloadTrigger) {
        this.downloadTrigger = downloadTrigger;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Each comparison calls equals on this object's value, so all six fields must be non-null
     * here, while a null field on info simply gives false.
     */
    public boolean isSameTo(ResourceInfo info){
        if(!version.equals(info.getVersion()))
            return false;
        else if(!prefix.equals(info.getPrefix()))
            return false;
        else if(!zip.equals(info.getZip()))
            return false;
        else if(!MD5.equals(info.getMD5()))
            return false;
        else if(!downloadTrigger.equals(info.getDownloadTrigger()))
            return false;
        else if(!appversion.equals(info.getAppversion()))
            return false;
        else
            return true;

    }
}
