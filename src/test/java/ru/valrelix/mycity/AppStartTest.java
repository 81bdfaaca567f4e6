/*
 * Starts the game activity through Robolectric and checks the startup order from the recorded
 * engine calls, along with the GL view, window flag and analytics session the activity sets up. It
 * then pauses and stops the activity and checks the shutdown calls. calls() is read as the ordered
 * list of engine calls, and clear() comes before the second part so that part compares only calls
 * made after it.
 */
package ru.valrelix.mycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;

import android.opengl.GLSurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ru.valrelix.Engine;

public class AppStartTest extends Engine {
    @Test
    public void applicationAndActivityReachTheEngine() {
        ActivityController<CityGameActivity> controller = Robolectric.buildActivity(CityGameActivity.class).setup();
        CityGameActivity activity = controller.get();

        List<String> calls = calls();
        assertTrue(calls.toString(), calls.indexOf("setPixelDensity(1)") >= 0);
        // setPaths must come directly after setPixelDensity(1); the assert above has already
        // failed if the density call is missing.
        assertTrue(calls.get(calls.indexOf("setPixelDensity(1)") + 1).startsWith("setPaths(/"));
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("setDeviceInfo(BOARD=")));
        int init = calls.indexOf("nativeInit()");
        int start = calls.indexOf("onStart()");
        int resume = calls.indexOf("onResume()");
        // Because the index must be above 0, at least one call must be recorded before nativeInit.
        // A missing call gives -1, which fails the chain.
        assertTrue(calls.toString(), 0 < init && init < start && start < resume);

        FrameLayout container = activity.findViewById(R.id.gl_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof GLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("Main activity", GoogleAnalytics.getInstance(activity).getTracker("ga-tracker-key").views.get(0));
        assertTrue(FlurryAgent.hasSession(activity));

        clear();
        controller.pause().stop();
        activity.onWindowFocusChanged(false);
        // Exactly these three calls in this order, with nothing else from pause or stop.
        assertEquals(List.of("onPause()", "onStop()", "onWindowFocusChanged(false)"), calls());
        assertFalse(FlurryAgent.hasSession(activity));
    }
}
