/*
 * Holds the app's custom permission names as compile-time string constants inside the nested
 * permission class; three carry the app's own package prefix and two use a different prefix.
 */
package com.velvelor.aihealthapp;

public final class Manifest {
  public static final class permission {
    public static final String ACCESS = "com.velvelor.aihealthapp.permission.ACCESS";

    public static final String JPUSH_MESSAGE = "com.velvelor.aihealthapp.permission.JPUSH_MESSAGE";

    public static final String MYUPDATA = "com.velvelor.htyapp.permissions.MYUPDATA";

    public static final String MY_BROADCAST = "com.velvelor.htyapp.permissions.MY_BROADCAST";

    public static final String TT_PANGOLIN = "com.velvelor.aihealthapp.openadsdk.permission.TT_PANGOLIN";
  }
}
