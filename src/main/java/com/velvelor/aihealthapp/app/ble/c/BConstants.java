/*
 * Distinct integer codes marking which entry point started a connection flow.
 */
package com.velvelor.aihealthapp.app.ble.c;

public interface BConstants {
    //入口
    int FROM_CHECKING_PAGE = 1000;
    int FROM_MAIN_PAGE = 2000;
    int FROM_AUTO_CONN = 3000;
}
