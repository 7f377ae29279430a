/*
 * Posts a notification each time this broadcast arrives. On Android O and later it first registers
 * a high-importance channel. It then builds an auto-cancelling notification whose expanded view is
 * inflated from a custom layout, and tapping it opens MainActivity through a task stack. Every
 * post uses notification id 1, so a later alarm replaces the earlier notification instead of
 * adding another.
 */
package com.calsanix.quotes.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.calsanix.quotes.Activity.MainActivity;
import com.calsanix.quotes.R;

public class AlarmNotificationReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("WrongConstant")
    public void onReceive(Context context, Intent intent) {

        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. The builder below posts to "channel-01", so that
        // channel must be created before notify on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel-01").setAutoCancel(true)
                .setCustomBigContentView(new RemoteViews(context.getPackageName(), R.layout.custom_notification1)).setSmallIcon(R.drawable.ic_launcher);
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        Intent resultIntent = new Intent(context, MainActivity.class);
        builder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated posts reuse and refresh one
        // pending intent instead of creating new ones.
        PendingIntent pendingIntent = builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mNotificationManager.notify(1, mBuilder.build());

    }
}
