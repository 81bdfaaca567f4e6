/*
 * Schedules local notifications through NativeInterface and checks the alarms it sets and the
 * notifications those alarms show when fired. It also checks that time-change broadcasts reach the
 * engine through TimeWatcher. Setup keeps the Robolectric shadows of the alarm and notification
 * services and clears the recorded engine calls. fire triggers every scheduled alarm whose intent
 * carries a given type, then idles before the checks.
 */
package ru.valrelix.mycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import ru.valrelix.Engine;
import ru.valrelix.util.NativeInterface;

public class NotificationTest extends Engine {
    private Context app;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void shadows() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        clear();
    }

    private void fire(int type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // An alarm's type is the int extra type of the intent in its pending operation; a
            // missing extra reads as 0.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0) == type) {
                alarms.fireAlarm(alarm);
            }
        }
        idle();
    }

    @Test
    public void alarmShowsTheNotificationOfItsType() {
        long now = SystemClock.elapsedRealtime();
        NativeInterface.showNotificationIn(2, 60000);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        // A delay of 60000 ms becomes an elapsed-realtime alarm due at now + 60000.
        assertEquals(now + 60000, alarm.triggerAtTime);
        alarms.fireAlarm(alarm);
        idle();

        // The notification is looked up by id 2, the type it was scheduled with.
        Notification n = notifications.getNotification(2);
        assertEquals("City Game", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A building is finished.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // Tapping opens the game activity, and the auto-cancel flag removes the notification after
        // the tap.
        assertEquals(CityGameActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void sameTypeReplacesOtherTypeStandsBesideAndCancelRemovesOneType() {
        NativeInterface.showNotificationIn(1, 1000);
        NativeInterface.showNotificationIn(1, 2000);
        NativeInterface.showNotificationIn(5, 1000);
        // Scheduling type 1 twice keeps a single alarm, so three calls leave two alarms.
        assertEquals(2, alarms.getScheduledAlarms().size());
        fire(1);
        fire(1);
        fire(5);
        // Firing type 1 twice still leaves one notification per type, so the count is 2.
        assertEquals(2, notifications.size());
        // Each type has its own text: type 5 gives this one, while type 2 gave the building text.
        assertEquals("Your city misses you.",
                notifications.getNotification(5).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        NativeInterface.showNotificationIn(1, 1000);
        NativeInterface.showNotificationIn(5, 1000);
        // Cancelling type 1 removes both its shown notification and its pending alarm, while type
        // 5 keeps its notification and its new alarm.
        NativeInterface.cancelPendingNotification(1);
        assertNull(notifications.getNotification(1));
        assertEquals(1, notifications.size());
        List<ShadowAlarmManager.ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(5, shadowOf(left.get(0).operation).getSavedIntent().getIntExtra("type", 0));
    }

    @Test
    public void clockChangeReachesTheEngineOtherActionsDoNot() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        // A system time-change broadcast ends as exactly one onTimeChanged engine call.
        assertEquals(List.of("onTimeChanged()"), calls());

        clear();
        new TimeWatcher().onReceive(app, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        new TimeWatcher().onReceive(app, new Intent());
        // Called directly, TimeWatcher makes no engine call for a timezone change or for an intent
        // without an action.
        assertEquals(List.of(), calls());
    }
}
