/*
 * Application subclass that runs before any activity. It initialises NativeInterface and then,
 * only if the native library says so, starts ACRA crash reporting and tags reports with the build
 * version.
 */
package ru.valrelix.mycity;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import ru.valrelix.lib.L;
import ru.valrelix.util.NativeInterface;

//Crash reporting
@ReportsCrashes(formKey = "", //will not be used
mode = ReportingInteractionMode.TOAST,
forceCloseDialogAfterToast = false,
logcatArguments = { "-t", "500", "-v", "time" },
formUri = "http://crashes.example/save.php",
resToastText = R.string.app_crash)
public class CrashHandler extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		L.D("CityGame:Application", "onCreate()");
		NativeInterface.init(getApplicationContext());
		if (isACRAEnabled()) {
		    ACRA.init(this);
		    ACRA.getErrorReporter().putCustomData("buildVersion", NativeInterface.getBuildVersion());
		}
	}

	//Is ACRA for crash reporting enabled?
    public native boolean isACRAEnabled();

    static {
    	// The library is loaded with this class so that the native isACRAEnabled call in onCreate
    	// can resolve.
    	System.loadLibrary("mycity");
    }
}
