/*
 * The constructor gets the NotificationManager and, from Android 8.0 up, creates the "push"
 * channel that every notification sent here uses. setContent and setContentIntent store optional
 * parts that sendNotification applies when they are non-null, so they must be set before sending.
 * The stored values stay on the instance and apply to later sends too.
 */
package com.velvelor.aihealthapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/** Posts a notification with an optional custom view and tap intent (set fluently before sending). */
public class NotificationUtilsNew {
    private static final String CHANNEL_ID = "push";
    private final Context context;
    private final NotificationManager manager;
    private RemoteViews content;
    private PendingIntent contentIntent;

    public NotificationUtilsNew(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so each new instance can
            // safely run this.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public NotificationUtilsNew setContent(RemoteViews content) {
        this.content = content;
        return this;
    }

    public NotificationUtilsNew setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    /**
     * The builder gets the channel id that the constructor registered.
     */
    public void sendNotification(int id, String title, String msg, int icon) {
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // The custom view replaces the standard collapsed layout. Title and text are still set on
        // the builder.
        if (content != null) b.setCustomContentView(content);
        if (contentIntent != null) b.setContentIntent(contentIntent);
        // Posting with an id that is already shown replaces that notification.
        manager.notify(id, b.build());
    }
}
