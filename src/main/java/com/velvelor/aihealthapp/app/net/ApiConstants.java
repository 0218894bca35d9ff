/*
 * Shared static configuration: int language options and their locale tags, base addresses for the
 * test, staging and production servers and web report pages, and mutable flags for debug mode, the
 * 9001 test server and the chosen language.
 */
package com.velvelor.aihealthapp.app.net;

public class ApiConstants {
    /**
     * Int language choices; 0 follows the system setting.
     */
    public static final int Language_follow_system =0;
    public static final int Language_L_ZH = 1;
    public static final int Language_L_EN = 2;
    public static final int Language_zh_TW = 3;

    public static final String L_ZH = "zh_CN";//语言标识
    public static final String L_EN = "en_US";
    public static final String zh_TW = "zh_TW";

    public static final String baseUrl9001 ="http://203.0.113.10:9001/";//测试base

    //正式生产环境
    public static final String baseUrlRelease = "https://api.health.example/";

    public static final String webUrlRelease = "http://h5.health.example/HybridReport/index.html#/";//线上报告地址
    public static final String webUrlExplainRelease = "http://h5.health.example/questionnaire/questionnalre.html";


    public static final String baseUrlCan = "http://staging-api.health.example/";//测试base
    public static final String webUrlCan = "http://staging-web.health.example/HybridReport/index.html#/";//test 测试地址
    public static final String webUrl = "http://web.health.example/HybridReport/index.html#/";

    public static final String webUrlExplain = "http://web.health.example/questionnaire/questionnalre.html";
    public static final String webUrlExplainCan = "http://staging-web.health.example/questionnaire/questionnalre.html";

    /**
     * These fields are not final, so an assignment anywhere changes the value for every reader.
     */
    public static  boolean isDebug = false;
    public static  boolean is9001 = false;
    /**
     * Holds one of the Language_ ints; nothing here keeps it in step with currentLanguage.
     */
    public static  int type = Language_L_EN;
    public static  String currentLanguage =ApiConstants.L_ZH;



    /**
     * Reads the mutable field, so the result reflects the latest assignment.
     */
    public static String getCurrentLanguage(){
        return currentLanguage;
    }
}
