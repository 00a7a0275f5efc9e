package com.dorromex.weather.mid.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Notification builder that creates the weather channel on API 26+.
 */
public class NotificationBuilderCompact {

    public static final String CHANNEL_ID = "weather_service";

    private final Context context;
    private final NotificationCompat.Builder builder;

    public NotificationBuilderCompact(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "天气", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
    }

    public void setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
    }

    public void setPriority(int priority) {
        builder.setPriority(priority);
    }

    public void setCustomBigContentView(RemoteViews views) {
        builder.setCustomBigContentView(views);
    }

    public void setContent(RemoteViews views) {
        builder.setContent(views);
    }

    public void setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void setShowWhen(boolean show) {
        builder.setShowWhen(show);
    }

    public void setWhen(long when) {
        builder.setWhen(when);
    }

    public void setSmallIcon(int resId) {
        builder.setSmallIcon(resId);
    }

    public void setLargeIconResource(int resId) {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public void setNotificationColor(int color) {
        builder.setColor(color);
    }

    public Notification build() {
        return builder.build();
    }
}
