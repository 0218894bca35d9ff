// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: a reflection bus that hands
// each posted event to the @Subscriber methods of registered objects whose tag matches and whose single
// parameter type accepts the event, on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || m.getParameterTypes().length != 1) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, a.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) subscriptions.remove(s);
        }
    }

    public void post(Object event) {
        post(event, Subscriber.DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        for (Subscription s : subscriptions) {
            if (!s.tag.equals(tag) || !s.method.getParameterTypes()[0].isInstance(event)) continue;
            // The subscriber's mode() is never read: every event reaches the main thread, directly
            // when posted there and otherwise through mainHandler, whereas AndroidEventBus also
            // runs ThreadMode.POST and ASYNC subscribers off it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.deliver(event);
            } else {
                mainHandler.post(() -> s.deliver(event));
            }
        }
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }

        // Skips delivery when the target was unregistered before a queued event arrived.
        void deliver(Object event) {
            if (!subscriptions.contains(this)) return;
            try {
                method.invoke(target, event);
            } catch (Exception e) {
                Log.e("EventBus", "subscriber " + method + " failed", e);
            }
        }
    }
}
