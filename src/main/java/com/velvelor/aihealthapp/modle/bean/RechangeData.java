package com.velvelor.aihealthapp.modle.bean;

/**
 * One recharge offer (personal/recharge/configs); its id is sent with the payment request.
 */
public class RechangeData {
    private long id;
    private int count;// beans the package gives
    private String money;
    private boolean select;// chosen on the screen, not sent by the server

    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
