package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of paid report interpretations; the code only counts its rows.
 */
public class ReportListData extends PageData<Object> {
}
