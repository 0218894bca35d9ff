package com.velvelor.aihealthapp.modle.bean;

import java.util.List;

/**
 * The health activities on offer (home/activities).
 */
public class ActiveDataBean {
    private List<HealthActivitiesBean> healthActivities;

    public List<HealthActivitiesBean> getHealthActivities() {
        return healthActivities;
    }

    public static class HealthActivitiesBean {
        private long id;
        private String name;
        private String type;
        private String image;
        private String url;
        private String content;
        private long beginTime;
        private long endTime;
        private int timeStatus;// 1: not started, 2: running, 3: ended
        private int participationCount;
        private String participationMode;
        private String process;
        private String gift;
        private String address;
        private String attention;
        private String price;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getTimeStatus() {
            return timeStatus;
        }

        public int getParticipationCount() {
            return participationCount;
        }

        public String getParticipationMode() {
            return participationMode;
        }

        public String getProcess() {
            return process;
        }

        public String getGift() {
            return gift;
        }

        public String getAddress() {
            return address;
        }

        public String getAttention() {
            return attention;
        }

        public String getPrice() {
            return price;
        }
    }
}
