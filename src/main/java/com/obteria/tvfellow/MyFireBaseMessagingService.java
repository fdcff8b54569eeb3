/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification. onMessageReceived reads the payload's body and hands it to sendNotification. That
 * method builds an intent that brings MainActivity to the front, wraps it in a one-shot
 * PendingIntent, and posts a notification with the default sound. On Android O and later it first
 * makes sure the notification channel exists, because on those versions notifications cannot be
 * posted without one. The title is fixed and only the body comes from the message.
 */
package com.obteria.tvfellow;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * The same id is used both when creating the channel and when building the notification; they
     * must match or the notification has no channel on Android O and later.
     */
    private static final String CHANNEL_ID = "default";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            sendNotification(notification.getBody());
        }
    }

    /**
     * Posts a notification that opens MainActivity. With FLAG_ACTIVITY_CLEAR_TOP, any activities
     * above an existing MainActivity in the task are finished; with FLAG_ACTIVITY_SINGLE_TOP that
     * MainActivity gets the intent instead of a second one being created next to it.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel removes the notification when it is tapped; the body may be null, in which
        // case no content text is shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.cast_ic_notification_small_icon)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26. Creating a channel whose id already exists
        // does not reset its importance, so running this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A constant notification id of 0 makes each new message replace the previous notification
        // instead of stacking below it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
