/*
 * Feeds touches, back presses, a configuration change and renderer callbacks to a running game
 * activity, then checks the engine calls and window state that follow. Setup starts the activity,
 * takes the GL view as the first child of the GL container and clears the recorded calls, so each
 * test compares only its own calls. touch builds multi-pointer MotionEvents and dispatches them to
 * that view, and assertCalls compares the recorded calls in order.
 */
package ru.valrelix.mycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import ru.valrelix.Engine;
import ru.valrelix.lib.EnvInfo;
import ru.valrelix.lib.L;

public class GestureTest extends Engine {
    private ActivityController<CityGameActivity> controller;
    private CityGameActivity activity;
    private View glView;

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(CityGameActivity.class).setup();
        activity = controller.get();
        glView = ((ViewGroup) activity.findViewById(R.id.gl_container)).getChildAt(0);
        clear();
    }

    /** Sends a touch with one pointer per pair of coordinates, as the GL view gets it. */
    private void touch(int action, float... xy) {
        // Pointer ids follow their order in xy; an odd trailing value is dropped by the integer
        // division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Every pointer shares one action. Down and event times are zero and both precisions are
        // 1, so the coordinates arrive as given.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // The GL view must report each event as handled.
        assertTrue(glView.dispatchTouchEvent(event));
    }

    private static void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), calls());
    }

    @Test
    public void tapWithJitterUnderTheThresholdGivesDownAndClick() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 114, 90);
        touch(MotionEvent.ACTION_UP, 114, 90);
        // A move of 14 across and 10 up sends no move call, and the up reports the down point as a
        // click.
        assertCalls("nativeTouchDown(100, 100)", "nativeTouchUp(100, 100, true)");
    }

    @Test
    public void dragReportsDeltasFromTheLastPointAndEndsWithoutClick() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 115);
        touch(MotionEvent.ACTION_MOVE, 110, 120);
        touch(MotionEvent.ACTION_UP, 110, 120);
        // The first two values stay at the down point. The deltas are 0,15 and then 10,5, each
        // measured from the previous point given last (100,100, then 100,115). This 15-pixel move
        // already counts as a drag, and the up after a drag sends -1, -1 with no click.
        assertCalls("nativeTouchDown(100, 100)",
                "nativeTouchMove(100, 100, 0, 15, 100, 100)",
                "nativeTouchMove(100, 100, 10, 5, 100, 115)",
                "nativeTouchUp(-1, -1, false)");
    }

    @Test
    public void cancelledGestureLetsTheNextPressStartAfresh() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 130);
        touch(MotionEvent.ACTION_CANCEL, 100, 130);
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        // Cancel sends no call of its own. The next down at 200,200 is still reported and its up
        // counts as a click, so the drag state from the cancelled gesture is gone.
        assertCalls("nativeTouchDown(100, 100)", "nativeTouchMove(100, 100, 0, 30, 100, 100)",
                "nativeTouchDown(200, 200)", "nativeTouchUp(200, 200, true)");
    }

    @Test
    public void pinchZoomsByTheRatioToThePreviousDistance() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // The second pointer's index 1 is packed into the action's pointer-index bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 30, 40);
        touch(MotionEvent.ACTION_MOVE, 0, 0, 36, 48);
        touch(MotionEvent.ACTION_MOVE, 0, 0, 30, 40);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 30, 40);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        // The second finger ends the press at 0,0 with no click. The distance is 50 from (0,0) to
        // (30,40), then 60 to (36,48), so zoom is 60/50 = 1.2, then 50/60 = 0.833333. After that
        // finger lifts, the one-finger move to 50,50 reports nothing, and the up sends -1, -1.
        assertCalls("nativeTouchDown(0, 0)", "nativeTouchUp(0, 0, false)",
                "nativeTouchZoom(1.2)", "nativeTouchZoom(0.833333)", "nativeTouchUp(-1, -1, false)");
    }

    private boolean pressBack() {
        // Only a key-down is sent; the returned value tells whether back was consumed.
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backInTheMainMenuAsksBeforeExit() {
        set("nativeMainMenuOpen", true);
        // With the engine flag nativeMainMenuOpen set, back is consumed and a confirm dialog
        // opens.
        assertTrue(pressBack());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave the game?", shadowOf(dialog).getMessage().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // No dismisses the dialog and keeps the activity, so the next back press opens a fresh
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        assertTrue(pressBack());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Yes is the one button that finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOutsideTheMainMenuIsConsumedWithoutDialog() {
        // Without that flag, back is still consumed, but no dialog appears and the activity does
        // not finish.
        assertTrue(pressBack());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void configurationChangeKeepsTheLanguageAndRefreshesTheScreenSize() {
        assertEquals(320, L.getScreenWidth());
        // fr-land changes language and orientation together; the activity keeps English while the
        // width and height swap to 470 by 320.
        RuntimeEnvironment.setQualifiers("fr-land");
        controller.configurationChange();
        assertEquals("en", activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals(470, L.getScreenWidth());
        assertEquals(320, L.getScreenHeight());
    }

    @Test
    public void rendererReachesTheEngineAndEndsKeepScreenOn() {
        // The renderer is made directly, yet its callbacks reach the engine, and the window flag
        // it affects is set from startup.
        NativeGLRenderer renderer = new NativeGLRenderer();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        renderer.onSurfaceCreated(null, null);
        renderer.onDrawFrame(null);
        // Surface creation first reports the size 320 by 470 and density 1, then the creation
        // itself; each drawn frame makes its own call.
        assertCalls("nativeOnSurfaceChanged(320, 470, 1)", "nativeOnSurfaceCreated()", "nativeOnDrawFrame()");

        idle();
        flags = activity.getWindow().getAttributes().flags;
        // Only after idle() is the keep-screen-on flag found cleared.
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // After surface creation with a null GL object, the test expects getGPUInfo and
        // getGLExtentions to give the same value.
        assertEquals(EnvInfo.getGPUInfo(), EnvInfo.getGLExtentions());
    }
}
