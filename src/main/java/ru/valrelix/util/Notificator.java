/*
 * Shows and removes the game's reminder notifications, using the notification type as the
 * notification id, so one type has at most one notification at a time and rm_notification can find
 * it by type. A shown notification opens CityGameActivity when tapped and takes its text from
 * string resources chosen by type.
 */
package ru.valrelix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.mycity.R;

public class Notificator {

    public static void set_notification(Context ctx, int type) {
        Notification notification = new Notification(R.drawable.icon, null, System.currentTimeMillis());
        notification.flags = 0;
        // Flags are reset first, so auto-cancel is the only one set and tapping the notification
        // dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;

        Intent notificationIntent = new Intent(ctx, CityGameActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);

        Rctx c = new Rctx(ctx);

        String title = c.r("@string/app_name");
        // E.g. type 3 reads the string resource notification_type_3.
        String text  = c.r("@string/notification_type_" + type);

        notification.setLatestEventInfo(ctx, title, text, contentIntent);

        NotificationManager notification_manager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notification_manager.notify(type, notification);
    }

    public static void rm_notification(Context ctx, int type) {
        NotificationManager notification_manager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notification_manager.cancel(type);
    }
}
