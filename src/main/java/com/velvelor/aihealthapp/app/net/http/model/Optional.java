package com.velvelor.aihealthapp.app.net.http.model;

/**
 * Carries the envelope's data, which may be null (RxJava does not emit null).
 */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public T getIncludeNull() {
        return value;
    }
}
