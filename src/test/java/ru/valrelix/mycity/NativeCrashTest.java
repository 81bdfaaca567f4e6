package ru.valrelix.mycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import org.acra.ACRA;
import org.acra.ReportField;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import example.crashes.ReportServer;

import java.io.File;
import java.net.URL;
import java.util.Map;

import ru.valrelix.Engine;

public class NativeCrashTest extends Engine {
    @Test
    public void nativeCrashIsSentAsAnAcraReportASecondLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        set("isACRAEnabled", true);
        app.onCreate();
        // ACRA's own sender stays; its formUri points at the stand-in of the report server on this machine.
        try (ReportServer server = new ReportServer(new URL(ACRA.getConfig().formUri()).getPath())) {
            ACRA.getConfig().setFormUri(server.uri());
            // Robolectric's android.os.Build carries an instance field that ACRA's reflection collector
            // cannot read, which ends the collection early; the report is asked for the fields checked here.
            ACRA.getConfig().setCustomReportContent(new ReportField[] {ReportField.STACK_TRACE, ReportField.CUSTOM_DATA});
            Robolectric.buildActivity(CityGameActivity.class).setup();

            long now = SystemClock.elapsedRealtime();
            CityGameActivity.onNativeCrashed();
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
            assertEquals(now + 1000, alarm.triggerAtTime);
            alarms.fireAlarm(alarm);
            idle();

            // ACRA sends on a thread of its own and deletes the report once the server took it.
            long end = System.currentTimeMillis() + 20000;
            while ((server.reports().isEmpty() || kept(app).length > 0) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals(1, server.reports().size());
            Map<String, String> report = server.reports().get(0);
            assertTrue(report.get("STACK_TRACE").startsWith("java.lang.RuntimeException: Native Crash"));
            assertEquals("buildVersion = 1.0", report.get("CUSTOM_DATA").trim());
            assertEquals(0, kept(app).length);
        }
    }

    private static File[] kept(Application app) {
        return app.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace"));
    }
}
