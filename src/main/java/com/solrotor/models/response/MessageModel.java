/*
 * Mutable holder for one message record: eleven private fields, each read through a getter and
 * written through a setter, with no validation or conversion between them. The nine String fields
 * start as null and the two boolean flags start as false until a setter runs, so readers must
 * handle a null text field.
 */
package com.solrotor.models.response;

public class MessageModel {

    private boolean canDelete;
    /**
     * The date is kept as raw text; nothing here parses it or checks its format, so sorting or
     * comparing records by date is left to callers.
     */
    private String createDate;
    private String flow;
    private String msgId;
    private String msgSummary;
    private String msgTemplateId;
    private String msgTitle;
    private String msgType;
    private boolean onTop;
    private String status;
    private String typeId;

    public String getCreateDate() {
        return this.createDate;
    }

    public String getFlow() {
        return this.flow;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getMsgSummary() {
        return this.msgSummary;
    }

    public String getMsgTemplateId() {
        return this.msgTemplateId;
    }

    public String getMsgTitle() {
        return this.msgTitle;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTypeId() {
        return this.typeId;
    }

    /**
     * The boolean getter uses the is prefix, so the bean property is canDelete while the method
     * reads isCanDelete.
     */
    public boolean isCanDelete() {
        return this.canDelete;
    }

    public boolean isOnTop() {
        return this.onTop;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSummary(String msgSummary) {
        this.msgSummary = msgSummary;
    }

    public void setMsgTemplateId(String msgTemplateId) {
        this.msgTemplateId = msgTemplateId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
