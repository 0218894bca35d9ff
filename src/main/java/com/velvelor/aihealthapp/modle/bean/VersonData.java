package com.velvelor.aihealthapp.modle.bean;

/**
 * The newest app version (api/getVersion).
 */
public class VersonData {
    private String version;
    private String path;// download address of the package
    private int version_status;// 3: update offered at start

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public int getVersion_status() {
        return version_status;
    }
}
