package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.velvelor.aihealthapp.app.service.PushMyService;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** J18 a push message: MyReceiver, PushMyService, the notification, and the screen its tap opens. */
public class PushTest extends LoginAreaTest {

    @Test
    public void pushAboutATopicOpensTheTopicWhenTapped() throws Exception {
        logIn("13900001801");
        launchTo(MainActivity.class);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(PushMyService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushMyService.class, service).create().startCommand(0, 1);

        // The push server's part: JPush hands the app a custom message.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "你收藏的话题有新评论")
                .putExtra("cn.jpush.android.EXTRA", "{\"firstStatus\":1,\"topicId\":7}"));
        ShadowNotificationManager nm = shadowOf(app().getSystemService(NotificationManager.class));
        waitUntil(() -> nm.size() > 0);
        Notification n = nm.getAllNotifications().get(0);
        n.contentIntent.send();
        Intent topic = started(CommunicationDetailsActivity.class);
        assertEquals(7, topic.getIntExtra("topicId", 0));
    }
}
