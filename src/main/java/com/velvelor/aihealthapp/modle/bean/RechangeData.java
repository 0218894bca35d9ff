package com.velvelor.aihealthapp.modle.bean;

/**
 * One recharge offer (personal/recharge/configs); its id is sent with the payment request.
 */
public class RechangeData {
    private long id;
    private String name;
    private String price;
    private boolean select;// chosen on the screen, not sent by the server

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
