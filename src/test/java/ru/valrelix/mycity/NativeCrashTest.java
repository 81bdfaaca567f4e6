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
import org.acra.sender.ReportSenderException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import ru.valrelix.Engine;

public class NativeCrashTest extends Engine {
    @Test
    public void nativeCrashIsFiledAsAnAcraReportASecondLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        set("isACRAEnabled", true);
        app.onCreate();
        // The report address in the annotation cannot be reached here: the report stays on this machine.
        ACRA.getErrorReporter().setReportSender(report -> {
            throw new ReportSenderException("no network here");
        });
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

        File[] reports = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace"));
        assertEquals(1, reports.length);
        Properties report = new Properties();
        try (Reader in = new FileReader(reports[0])) {
            report.load(in);
        }
        assertTrue(report.getProperty("STACK_TRACE").startsWith("java.lang.RuntimeException: Native Crash"));
        assertEquals("buildVersion = 1.0", report.getProperty("CUSTOM_DATA").trim());
    }
}
