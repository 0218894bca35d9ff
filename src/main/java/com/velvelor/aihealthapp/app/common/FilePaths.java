/*
 * Builds absolute path strings for the app's folders and animation videos under the primary
 * external storage root. Every directory getter calls getRootDirPath afresh and appends one folder
 * name plus a trailing separator, so the file getters append the bare file name directly. The
 * methods only build strings; nothing here creates folders or checks that files exist.
 */
package com.velvelor.aihealthapp.app.common;

import android.os.Environment;

import java.io.File;

/**
 * 描述: 文件夹相关的
 */
public class FilePaths {
    private static final String rootDirName = "com.velvelor.htyapp"; // 文件的根目录名称
    private static final String tempDirName = "temp"; // 临时图片保存目录名称
    private static final String logDirName = "log"; // 错误日志目录名称
    private static final String reportDirName = "report"; // ecg测量生成后的目录名称
    private static final String videoDirName = "video"; // 视频目录名称
    public static final String defaultCode = "default"; //默认的视频文件名

    /**
     * 全身
     */
    public static final String pathAnimVideoAll = "all.mp4";
    /**
     * 上半身
     */
    public static final String pathAnimVideoBody = "body.mp4";
    /**
     * 水果
     */
    public static final String pathAnimVideoFruit = "fruit.mp4";

    /**
     * 获取根目录文件夹 外部存储根目录/com.velvelor.htyapp
     *
     * @return string
     */
    public static String getRootDirPath() {
        // With a storage root of /sdcard this yields /sdcard/com.velvelor.htyapp with no trailing
        // separator, which is why the child getters add File.separator before their folder name.
        String rootDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + rootDirName;
        return rootDirPath;
    }

    /**
     * 获取临时目录文件夹 根目录/temp/
     *
     * @return string
     */
    public static String getTempDirPath() {
        // The trailing separator lets callers append a file name directly, e.g. getTempDirPath() +
        // "a.jpg".
        String tempDirString = getRootDirPath() + File.separator + tempDirName + File.separator;
        return tempDirString;
    }

    /**
     * 获取log目录文件夹 根目录/log/
     *
     * @return string
     */
    public static String getLogDirPath() {
        String logDirString = getRootDirPath() + File.separator + logDirName + File.separator;
        return logDirString;
    }

    /**
     * 获取本次ecg测量生成后的文件目录名称：  根目录/report/
     *
     * @return string
     */
    public static String getReportDirPath() {
        String reportDirPath = getRootDirPath() + File.separator + reportDirName + File.separator;
        return reportDirPath;
    }

    /**
     * 获取视频目录：  根目录/video/
     *
     * @return string
     */
    public static String getVideoDirPath() {
        // The video file getters below all build on this path, so changing videoDirName moves
        // every animation video path at once.
        String videoDirPath = getRootDirPath() + File.separator + videoDirName + File.separator;
        return videoDirPath;
    }

    /**
     * 获取全身动画视频文件路径：  根目录/video/all.mp4
     *
     * @return string
     */
    public static String getAnimVideoAllFilePath() {
        String videoPath = getVideoDirPath() + pathAnimVideoAll;
        return videoPath;
    }

    /**
     * 获取上半身动画视频文件路径：  根目录/video/body.mp4
     *
     * @return string
     */
    public static String getAnimVideoBodyFilePath() {
        String videoPath = getVideoDirPath() + pathAnimVideoBody;
        return videoPath;
    }

    /**
     * 获取水果动画视频文件路径：  根目录/video/fruit.mp4
     *
     * @return string
     */
    public static String getAnimVideoFruitFilePath() {
        String videoPath = getVideoDirPath() + pathAnimVideoFruit;
        return videoPath;
    }

    /**
     * 获取指定名称的动画视频文件路径：  根目录/video/名称.mp4
     *
     * @return string
     */
    public static String getAnimVideoFilePath(String videoName) {
        // videoName is inserted as given and must omit the extension; getAnimVideoFilePath("all")
        // yields the same path as getAnimVideoAllFilePath().
        String videoPath = getVideoDirPath() + videoName + ".mp4";
        return videoPath;
    }
}
