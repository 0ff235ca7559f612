package com.solrotor.models.response;

public class GameTaskGainStampModel {
    private String stampAmt;
    private String taskName;

    public String getStampAmt() {
        return this.stampAmt;
    }

    public String getTaskName() {
        return this.taskName;
    }
}
