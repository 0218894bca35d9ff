/*
 * Checks the path from a push message to a post's details screen. Starting MainActivity must start
 * PushMyService, which the test then creates from the captured intent. A broadcast shaped like a
 * JPush custom message, carrying the topic id in its extra JSON, must post a notification. Sending
 * that notification's content intent must open CommunicationDetailsActivity showing the post. The
 * service is destroyed in finally, so a failed step does not leave it created for later tests.
 */
package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.service.PushMyService;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push about a topic, to the service the main screen starts; its notification opens the topic's details. */
public class PushTest extends CommuTest {

    @Test
    public void aPushAboutATopicOpensItsDetails() throws Exception {
        String token = logIn("13910000701");
        int id = post(token, 0, "pushed post 701", "");
        Application app = RuntimeEnvironment.getApplication();
        start(MainActivity.class);
        // The next started service intent is the one MainActivity started, and it is used as-is to
        // build the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushMyService.class.getName(), started.getComponent().getClassName());
        ServiceController<PushMyService> service = Robolectric.buildService(PushMyService.class, started).create();
        try {
            ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
            // The count taken before the broadcast lets the wait detect a new notification even
            // when others already exist.
            int before = nm.size();
            // The category is the app's package name, the form this receiver is matched on here.
            app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                    .putExtra("cn.jpush.android.MESSAGE", "你的话题有新评论")
                    .putExtra("cn.jpush.android.EXTRA", "{\"firstStatus\":1,\"topicId\":" + id + "}"));
            await(() -> nm.size() > before);
            // The newest notification is the last in the list. Sending its PendingIntent starts
            // the details screen.
            nm.getAllNotifications().get(nm.size() - 1).contentIntent.send();
            CommunicationDetailsActivity details = open(CommunicationDetailsActivity.class);
            await(() -> "pushed post 701".equals(text(details, R.id.tv_friendcircle_word_content)));
        } finally {
            service.destroy();
        }
    }
}
