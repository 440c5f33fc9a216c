/*
 * Handles each incoming intent on the IntentService worker thread, first promoting the service to
 * the foreground with a minimal, ongoing notification and then reading the package and app name
 * extras. On Android O and later the notification needs a channel, so one is created before the
 * builder uses its id. On older versions the id stays empty.
 */
package com.cloud.cleanjunksdk.task;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;

public class AddedPkgParseService extends IntentService {

    static {
        new HashMap<>();
    }

    public AddedPkgParseService() {

        // This string only names the worker thread.
        super("IntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String CHANNEL_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ID = "clean_id";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "clean Service",
                    NotificationManager.IMPORTANCE_NONE
            );

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists keeps its original importance, so
            // IMPORTANCE_NONE, if set first here, stays in force for later users of clean_id.
            manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);

        // AddedPkgParseWorker also posts under id 101, so a post from one updates the notification
        // shown by the other.
        startForeground(101, builder.build());

        String packageName = intent.getStringExtra("package_name");
        String applicationName = intent.getStringExtra("app_name");

        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }
}
