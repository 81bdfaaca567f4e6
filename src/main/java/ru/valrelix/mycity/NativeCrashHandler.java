/*
 * Broadcast receiver woken by the alarm that CityGameActivity.onNativeCrashed sets. It reports a
 * synthetic RuntimeException through ACRA's ErrorReporter, so a native crash shows up as a Java
 * report.
 */
package ru.valrelix.mycity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.acra.ErrorReporter;

import ru.valrelix.lib.L;

public class NativeCrashHandler extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		//Handle native crash by ACRA.
        ErrorReporter.getInstance().handleException(new RuntimeException("Native Crash"));
	}

    static private void D(String s) {
        L.D("CityGameLog-NativeCrashHandler", s);
    }
}
