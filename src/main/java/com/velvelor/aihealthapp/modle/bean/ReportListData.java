package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of reports one may have interpreted (report/interpretation/list); rows as in api/reportList.
 */
public class ReportListData extends PageData<ReportNewData.ListBean> {
}
