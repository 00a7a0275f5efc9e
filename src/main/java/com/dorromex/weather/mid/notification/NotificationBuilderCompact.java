/*
 * Notification builder bound to one fixed channel id, with two helpers for the large icon and the
 * accent colour.
 */
package com.dorromex.weather.mid.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Notification builder that creates the weather channel on API 26+.
 */
public class NotificationBuilderCompact extends NotificationCompat.Builder {

    public static final String CHANNEL_ID = "weather_service";

    private final Context context;

    public NotificationBuilderCompact(Context context) {
        super(context, CHANNEL_ID);
        this.context = context;
        // Channels exist only from API 26 on. Creating a channel that already exists keeps the
        // importance the user set, so repeating this call for each notification changes nothing
        // there. Low importance means no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "天气", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Decodes the resource into a new bitmap on every call.
     */
    public void setLargeIconResource(int resId) {
        setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public void setNotificationColor(int color) {
        setColor(color);
    }
}
