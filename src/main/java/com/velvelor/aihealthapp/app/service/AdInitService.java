/*
 * Holds a job id constant and a static initAd hook with an empty body.
 */
package com.velvelor.aihealthapp.app.service;

public class AdInitService  {
    private static final int JOB_ID = 1000;

    public static  void initAd(){
    }
}
