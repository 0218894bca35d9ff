/*
 * Holds plain numeric fields with getters and setters: int amount, flag, markSymbol and rank, a
 * double average, and a long rankAll.
 */
package com.velvelor.aihealthapp.modle.bean;

public class WeekDataBean {
    private int amount;
    private int flag;
    /**
     * markSymbol starts at 3, not 0, so a new instance reports 3 until setMarkSymbol is called,
     * while the other numbers start at 0.
     */
    private int markSymbol = 3;
    private double scoreAverage;
    private int rank;
    /**
     * rankAll is a long while rank is an int, and no code here links the two values.
     */
    private long rankAll;

    public long getRankAll() {
        return rankAll;
    }

    public void setRankAll(long rankAll) {
        this.rankAll = rankAll;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getMarkSymbol() {
        return markSymbol;
    }

    public void setMarkSymbol(int markSymbol) {
        this.markSymbol = markSymbol;
    }

    public double getScoreAverage() {
        return scoreAverage;
    }

    public void setScoreAverage(double scoreAverage) {
        this.scoreAverage = scoreAverage;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
