/*
 * Posts one notification on the clean_id channel from a WorkManager background thread and reports
 * success. It first creates or updates the channel with default importance so the post has a
 * channel to go to.
 */
package com.cloud.cleanjunksdk.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class AddedPkgParseWorker extends Worker {

    public AddedPkgParseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        String channelId = "clean_id";
        Context context = getApplicationContext();
        // If AddedPkgParseService already created clean_id, only the name and description change
        // here, and the channel keeps IMPORTANCE_NONE.
        NotificationChannel channel = new NotificationChannel(
                channelId,
                "clean Service",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.setDescription("clean Service");
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // A notification must have a small icon before it can be posted.
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        builder.setPriority(android.app.Notification.PRIORITY_DEFAULT);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Uses the same id, 101, as the service's foreground notification, so this post replaces
        // that one for the app.
        notificationManagerCompat.notify(101, builder.build());
        return Result.success();
    }
}
