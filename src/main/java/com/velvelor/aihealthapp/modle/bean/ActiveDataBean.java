package com.velvelor.aihealthapp.modle.bean;

import java.util.List;

/**
 * The health activities on offer (home/activities).
 */
public class ActiveDataBean {
    private List<ActivesMyData> healthActivities;

    public List<ActivesMyData> getHealthActivities() {
        return healthActivities;
    }
}
