/*
 * Alarm receiver that initializes NativeInterface with the receiving context, then passes the
 * intent's integer "type" extra to Notificator. The type is 0 when that key is absent.
 */
package ru.valrelix.mycity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.valrelix.lib.L;
import ru.valrelix.util.NativeInterface;
import ru.valrelix.util.Notificator;

public class AlarmListener extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		D("AlarmListener.onReceive(" + context + ", " + intent + ")");
		NativeInterface.init(context);
		String action = intent.getAction();
		D("RECEIVED INTENT: " + intent);
		D("INTENT ACTION: " + action);
		int type = intent.getExtras().getInt("type", 0);
		Notificator.set_notification(context, type);
	}
	private static void D(String s) {L.D("CityGameLog-AlarmListener", s);}
}
