package com.velvelor.aihealthapp.modle.event;

/**
 * A device error that ends the running check, with its text.
 */
public class EventErrprBack {
    private final String error;

    public EventErrprBack(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
