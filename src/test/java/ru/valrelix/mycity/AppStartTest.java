package ru.valrelix.mycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import ru.valrelix.Engine;

public class AppStartTest extends Engine {
    @Test
    public void applicationAndActivityReachTheEngine() {
        CityGameActivity activity = Robolectric.buildActivity(CityGameActivity.class).setup().get();

        List<String> calls = calls();
        assertTrue(calls.toString(), calls.indexOf("setPixelDensity(1)") >= 0);
        assertTrue(calls.get(calls.indexOf("setPixelDensity(1)") + 1).startsWith("setPaths(/"));
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("setDeviceInfo(BOARD=")));
        int init = calls.indexOf("nativeInit()");
        int start = calls.indexOf("onStart()");
        int resume = calls.indexOf("onResume()");
        assertTrue(calls.toString(), 0 < init && init < start && start < resume);

        FrameLayout container = activity.findViewById(R.id.gl_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof GLSurfaceView);
    }
}
