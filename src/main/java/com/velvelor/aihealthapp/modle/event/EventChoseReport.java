/*
 * Mutable holder for one chosen report's customer and report details, filled by either constructor
 * and then read or changed through plain getters and setters. Nothing is validated or copied:
 * strings, the Object mark and numbers are stored exactly as passed.
 */
package com.velvelor.aihealthapp.modle.event;

/**
 * 单个报告选择后的事件
 */

public class EventChoseReport {
    private  int customerAge;   //	客户年龄
    private String code;	//客户报告编号
    private long reportCreateTime;	//报告生成时间的提交毫秒数
    private String checkItem; //	报告包含功能名称(ex:循环低频，机能太极)多个以逗号分
    private String customerGender;	//客户性别
    /**
     * Declared as Object, so any value can be stored here and readers must cast it to the type the
     * sender used.
     */
    private Object  markSymbol;  //	提示标记，如皱纹X，衰老XX，等...
    private int  customerId;   //	客户ID号
    private String headPortrait; //	客户头像存得路径
    private int  riskNumber;  //	风险分数
    private String packageNo; //	customer_uuid 唯一标识检测包
    private String customerName; //	 名称
    private double bodySynthesisIndex; //	 身体合成指数

    /**
     * This short form sets seven of the twelve fields; reportCreateTime, riskNumber and
     * bodySynthesisIndex stay 0, and markSymbol and headPortrait stay null until their setters
     * run.
     */
    public EventChoseReport(int customerAge, String code,
                            String checkItem, String customerGender,
                         int customerId,
                            String packageNo, String customerName) {
        this.customerAge = customerAge;
        this.code = code;
        this.checkItem = checkItem;
        this.customerGender = customerGender;
        this.customerId = customerId;
        this.packageNo = packageNo;
        this.customerName = customerName;
    }

    /**
     * Parameter order does not follow field order: bodySynthesisIndex sits between headPortrait
     * and riskNumber. Because an int widens to double, swapping two int arguments still compiles,
     * e.g. passing 3 then 85 meant as risk 3 and index 85 stores bodySynthesisIndex 3.0 and
     * riskNumber 85.
     */
    public EventChoseReport(int customerAge, String code, long reportCreateTime, String checkItem, String customerGender, Object markSymbol, int customerId, String headPortrait, double bodySynthesisIndex, int riskNumber, String packageNo, String customerName) {
        this.customerAge = customerAge;
        this.code = code;
        this.reportCreateTime = reportCreateTime;
        this.checkItem = checkItem;
        this.customerGender = customerGender;
        this.markSymbol = markSymbol;
        this.customerId = customerId;
        this.headPortrait = headPortrait;
        this.bodySynthesisIndex = bodySynthesisIndex;
        this.riskNumber = riskNumber;
        this.packageNo = packageNo;
        this.customerName = customerName;
    }

    public int getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(int customerAge) {
        this.customerAge = customerAge;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getReportCreateTime() {
        return reportCreateTime;
    }

    public void setReportCreateTime(long reportCreateTime) {
        this.reportCreateTime = reportCreateTime;
    }

    /**
     * Returns the raw comma-separated string; splitting it into single function names is left to
     * the caller.
     */
    public String getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public Object getMarkSymbol() {
        return markSymbol;
    }

    public void setMarkSymbol(Object markSymbol) {
        this.markSymbol = markSymbol;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getRiskNumber() {
        return riskNumber;
    }

    public void setRiskNumber(int riskNumber) {
        this.riskNumber = riskNumber;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    /**
     * Reads 0.0 when the short constructor was used, which cannot be told apart from a real zero
     * index.
     */
    public double getBodySynthesisIndex() {
        return bodySynthesisIndex;
    }

    public void setBodySynthesisIndex(double bodySynthesisIndex) {
        this.bodySynthesisIndex = bodySynthesisIndex;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
