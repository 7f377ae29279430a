/*
 * Schedules a daily repeating wake-up alarm when the service is created. The first firing is aimed
 * at the next 08:30 local time, and each firing broadcasts to AlarmNotificationReceiver.
 * onStartCommand does nothing else and asks the system not to restart the service if it is killed.
 */
package com.calsanix.quotes.notification;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

public class MyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        startAlarm();
    }

    @SuppressLint("WrongConstant")
    private void startAlarm() {
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(MyService.this, AlarmNotificationReceiver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT yields the same pending intent on every call,
        // so rescheduling replaces this alarm instead of adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(MyService.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 30);
        // Once today's 08:30 has passed, the first alarm is tomorrow's.
        if (cal.getTimeInMillis() < System.currentTimeMillis()) cal.add(Calendar.DATE, 1);

        // Inexact repeating lets the system shift each firing to batch wake-ups, so the
        // notification arrives near 08:30 rather than exactly at it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);

    }
}
