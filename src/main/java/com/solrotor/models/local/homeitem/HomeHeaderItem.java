/*
 * Header row of the home list, typed ITEM_TYPE_HEADER, holding header entry points, a login flag,
 * two message counters and a WhatsApp link. It is a plain holder: setters store values as given
 * with no checks, so the counters accept any int, including negative ones.
 */
package com.solrotor.models.local.homeitem;

import com.solrotor.helper.BNEntryPoint;

import java.util.List;

public class HomeHeaderItem extends HomeItem {

    private List<BNEntryPoint> headerEntries;
    private boolean showLogin;
    /**
     * Both counts default to 0, and nothing here sums or limits them.
     */
    private int messageCount;
    private int liveChatMsgCount;
    private String whatsAppLink;

    public HomeHeaderItem() {
        super();
        setItemType(HomeItemType.ITEM_TYPE_HEADER);
    }

    public List<BNEntryPoint> getHeaderEntries() {
        return headerEntries;
    }

    public int getLiveChatMsgCount() {
        return liveChatMsgCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getWhatsAppLink() {
        return whatsAppLink;
    }

    public boolean isShowLogin() {
        return showLogin;
    }

    public void setHeaderEntries(List<BNEntryPoint> headerEntries) {
        this.headerEntries = headerEntries;
    }

    public void setLiveChatMsgCount(int liveChatMsgCount) {
        this.liveChatMsgCount = liveChatMsgCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setShowLogin(boolean showLogin) {
        this.showLogin = showLogin;
    }

    public void setWhatsAppLink(String whatsAppLink) {
        this.whatsAppLink = whatsAppLink;
    }
}
