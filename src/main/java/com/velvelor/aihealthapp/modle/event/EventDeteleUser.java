/*
 * Carries one int, positiondetele, set at construction and changeable through its setter; nothing
 * here checks its range.
 */
package com.velvelor.aihealthapp.modle.event;

public class EventDeteleUser {
    int positiondetele;

    public EventDeteleUser(int positiondetele) {
        this.positiondetele = positiondetele;
    }

    public int getPositiondetele() {
        return positiondetele;
    }

    public void setPositiondetele(int positiondetele) {
        this.positiondetele = positiondetele;
    }
}
