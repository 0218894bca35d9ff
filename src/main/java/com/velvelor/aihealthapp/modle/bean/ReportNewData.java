/*
 * Uses PageData for paging and rows. Each row ties one check report, by package number and code,
 * to the checked customer. It also carries the report's share url, creation time, index, trend
 * mark and risk count. Rows are read-only, with getters and no setters.
 */
package com.velvelor.aihealthapp.modle.bean;

/**
 * A page of check reports (api/reportList), newest first.
 */
public class ReportNewData extends PageData<ReportNewData.ListBean> {

    public static class ListBean {
        private String packageNo;
        private String code;
        private String checkItem;
        private String share_url;
        private long reportCreateTime;
        /**
         * Kept as a String, not a number, so any arithmetic or comparison has to parse it first.
         */
        private String bodySynthesisIndex;
        private int markSymbol;// 1: up on the last report, 0: down
        private int riskNumber;
        private int customerId;
        private String customerName;
        private String customerGender;
        private int customerAge;

        public String getPackageNo() {
            return packageNo;
        }

        public String getCode() {
            return code;
        }

        public String getCheckItem() {
            return checkItem;
        }

        public String getShare_url() {
            return share_url;
        }

        public long getReportCreateTime() {
            return reportCreateTime;
        }

        public String getBodySynthesisIndex() {
            return bodySynthesisIndex;
        }

        public int getMarkSymbol() {
            return markSymbol;
        }

        public int getRiskNumber() {
            return riskNumber;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerGender() {
            return customerGender;
        }

        public int getCustomerAge() {
            return customerAge;
        }
    }
}
