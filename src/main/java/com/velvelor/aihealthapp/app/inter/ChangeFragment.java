/*
 * Callback contract with one method, changge, taking an int type.
 */
package com.velvelor.aihealthapp.app.inter;

public interface ChangeFragment {
    public void changge(int type);
}
