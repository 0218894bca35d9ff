/*
 * Wraps one WeiXin object; the field is public, so it can be read or replaced directly as well as
 * through the accessors.
 */
package com.velvelor.aihealthapp.modle.event;

import com.velvelor.aihealthapp.modle.weixin.WeiXin;

/**
 * 携带微信回调结果的事件
 */

public class EventWeixinHandler {
    public  WeiXin weiXin;

    public EventWeixinHandler( WeiXin weiXin){
        this.weiXin=weiXin;
    }

    public  WeiXin getWeiXin() {
        return weiXin;
    }

    public void setWeiXin( WeiXin weiXin) {
        this.weiXin = weiXin;
    }
}
