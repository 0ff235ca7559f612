/*
 * Pairs a numeric expiration value with a daily-task flag.
 */
package com.solrotor.models.response;

public class GameTaskStatusModel {
    private long expirationDate;
    /**
     * Boxed, so it may be null; its accessors are getFinishTask and setFinishTask, not named after
     * the field.
     */
    private Boolean finishDailyTask;

    public long getExpirationDate() {
        return this.expirationDate;
    }

    public Boolean getFinishTask() {
        return this.finishDailyTask;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFinishTask(Boolean finishDailyTask) {
        this.finishDailyTask = finishDailyTask;
    }
}
