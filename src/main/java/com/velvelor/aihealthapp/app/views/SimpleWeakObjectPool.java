/*
 * A fixed-capacity stack of weak references to reusable objects, with a default capacity of 5. put
 * pushes onto the top while there is room, and get pops the top. curPointer indexes the top slot
 * and is -1 when empty. All methods except size are synchronized on the pool.
 */
package com.velvelor.aihealthapp.app.views;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class SimpleWeakObjectPool<T> {
    private WeakReference<T>[] objsPool;
    private int curPointer = -1;// 当可用对象数量为0时
    private int size;

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class,
                size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        if (curPointer != -1 && curPointer <= objsPool.length) {
            // The referent may have been collected, so get can return null even when the stack is
            // not empty.
            T obj = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            curPointer--;
            return obj;
        } else
            return null;
    }

    public synchronized boolean put(T t) {
        // Full when the top index is the last slot: with size 5, the sixth put returns false.
        if (curPointer != -1 && curPointer >= objsPool.length - 1 )
            return false;
        else {
            curPointer++;
           objsPool[curPointer] = new WeakReference<T>(t);
            return true;
        }
    }

    public synchronized void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Returns the capacity, not the number of stored references.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
