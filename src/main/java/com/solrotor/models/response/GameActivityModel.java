/*
 * Wraps a list of activity entries, each holding a countdown, start and end dates, an image URL,
 * an image redirect URL and terms text, all as strings. Unlike models that start their lists
 * empty, activityList starts null, so a caller must check it before looping.
 */
package com.solrotor.models.response;

import java.util.List;

public class GameActivityModel {
    private List<GameActivityDataModel> activityList;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<GameActivityDataModel> getActivityList() {
        return this.activityList;
    }

    public void setActivityList(List<GameActivityDataModel> activityList) {
        this.activityList = activityList;
    }

    public static class GameActivityDataModel {
        /**
         * Stored as a string; nothing here parses it as a number or checks it against startDate
         * and endDate.
         */
        private String countDownDay;
        private String endDate;
        private String imageRedirectUrl;
        private String imageUrl;
        /**
         * Dates stay as text, in whatever format was supplied.
         */
        private String startDate;
        private String tnc;

        public String getCountDownDay() {
            return this.countDownDay;
        }

        public String getEndDate() {
            return this.endDate;
        }

        public String getImageRedirectUrl() {
            return this.imageRedirectUrl;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getStartDate() {
            return this.startDate;
        }

        public String getTnc() {
            return this.tnc;
        }

        public void setCountDownDay(String countDownDay) {
            this.countDownDay = countDownDay;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setImageRedirectUrl(String imageRedirectUrl) {
            this.imageRedirectUrl = imageRedirectUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTnc(String tnc) {
            this.tnc = tnc;
        }
    }
}
