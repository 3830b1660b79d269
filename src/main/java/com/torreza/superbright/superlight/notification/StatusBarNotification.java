/*
 * Posts or removes an ongoing, low-importance notification to match the status_bar preference,
 * which is read afresh on each update call. Tapping the notification opens MainActivity.
 */
package com.torreza.superbright.superlight.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.torreza.superbright.superlight.MainActivity;
import com.torreza.superbright.superlight.R;

/** The ongoing notification that the "status_bar" setting turns on and off. */
public class StatusBarNotification {
    private static final String CHANNEL_ID = "status_bar";

    /**
     * The same id is used to post and to cancel, so a repeat update replaces the notification
     * instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;

    private final Context context;

    public StatusBarNotification(Context context) {
        this.context = context;
    }

    public void update() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // A missing preference counts as off and cancels any posted notification.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("status_bar", false)) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        String name = context.getString(R.string.app_name);
        // Creating a channel with an id that already exists does not add a second channel, so this
        // can run on every update.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW));
        // FLAG_IMMUTABLE stops whoever fires the intent from filling in or changing its contents.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_short)
                .setContentTitle(name)
                .setContentIntent(open)
                .setOngoing(true)
                .build());
    }
}
