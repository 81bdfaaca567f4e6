/*
 * Logs each received broadcast and its action, then passes only system time-change broadcasts on
 * to NativeInterface.onTimeChanged.
 */
package ru.valrelix.mycity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.valrelix.lib.L;
import ru.valrelix.util.NativeInterface;

public class TimeWatcher  extends BroadcastReceiver{

	@Override
	public void onReceive(Context ctx, Intent intent) {
		D( "TimeWatcher.onReceive(" + ctx + ", " + intent + ")" );
		String action = intent.getAction();
		D( "RECEIVED INTENT: " + intent );
		D( "INTENT ACTION: " + action );
		// An intent with no action returns here, because the equals call below would throw on
		// null.
		if( action == null )
			return;
		if( action.equals( Intent.ACTION_TIME_CHANGED ) ) {
			NativeInterface.onTimeChanged();
		}
	}
	
	private static void D( String data ) {
		L.D( "CityGameLog-TimeWatcher", data );
	}

}
