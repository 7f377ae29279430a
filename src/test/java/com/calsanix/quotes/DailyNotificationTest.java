/*
 * Checks the daily reminder chain. The application start must already have requested MyService.
 * Creating that service schedules a repeating wake-up alarm for 08:30, and firing the alarm posts
 * notification 1, whose tap intent opens MainActivity. The service intent is read from the app
 * shadow and replayed through buildService, so the alarm comes from the real onCreate.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calsanix.quotes.Activity.MainActivity;
import com.calsanix.quotes.notification.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
    /** The app start starts MyService, which sets the 08:30 daily alarm; its broadcast posts the notification. */
    @Test
    public void dailyAlarmPostsNotificationOpeningMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the start request is recorded here; the service is not run, which is why
        // buildService(...).create() follows.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyService.class, started).create();

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The trigger is read back through a default-zone Calendar, so the 08:30 check is in local
        // time.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));

        // Firing the shadow alarm sends its PendingIntent, and idling the main looper runs the
        // receiver, so the notification exists when it is looked up by id 1.
        shadowOf(am).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
