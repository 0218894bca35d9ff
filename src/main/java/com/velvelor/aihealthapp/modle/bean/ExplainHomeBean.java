/*
 * Holds the interpretation home page as data: a usage count plus three lists. The expert list has
 * a name, description and image for each entry; the service range and advantage lists hold plain
 * descriptions.
 */
package com.velvelor.aihealthapp.modle.bean;

import java.util.List;

/**
 * The report interpretation home page (report/interpretation/index).
 */
public class ExplainHomeBean {
    /**
     * Stays 0 when it is never set.
     */
    private int used;// how many people used the service
    /**
     * The three lists are null, not empty, until they are set, so callers must check them before
     * iterating.
     */
    private List<ExpertServiceBean> expertService;
    private List<ServiceRangeBean> serviceRange;
    private List<ServiceAdvantageBean> serviceAdvantage;

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public List<ExpertServiceBean> getExpertService() {
        return expertService;
    }

    public void setExpertService(List<ExpertServiceBean> expertService) {
        this.expertService = expertService;
    }

    public List<ServiceRangeBean> getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(List<ServiceRangeBean> serviceRange) {
        this.serviceRange = serviceRange;
    }

    public List<ServiceAdvantageBean> getServiceAdvantage() {
        return serviceAdvantage;
    }

    public void setServiceAdvantage(List<ServiceAdvantageBean> serviceAdvantage) {
        this.serviceAdvantage = serviceAdvantage;
    }

    public static class ExpertServiceBean {
        private String name;
        private String description;
        private String img;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * ServiceRangeBean and ServiceAdvantageBean have the same shape, but they are separate types;
     * items in either list expose only getDescription.
     */
    public static class ServiceRangeBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    public static class ServiceAdvantageBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
