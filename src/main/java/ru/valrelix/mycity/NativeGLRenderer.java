/*
 * GLSurfaceView renderer, running on the GL thread, that hands surface setup, resizes and every
 * frame to the native library. When the surface is first created, it pushes the screen size and
 * density to native code. It also clears the activity's keep-screen-on flag from the UI thread and
 * gives EnvInfo the GL renderer and extension strings. onDrawFrame counts frames against a
 * one-second window.
 */
package ru.valrelix.mycity;

import android.opengl.GLES10;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

import ru.valrelix.lib.EnvInfo;
import ru.valrelix.lib.L;

////////////////////////////////////////////////////////
//      Renderer
////////////////////////////////////////////////////////

public class NativeGLRenderer implements GLSurfaceView.Renderer {
    // FPS calculation
    private static long fps_measure_interval = 1000;
    /**
     * Static, so the frame timing fields are shared by all renderer instances.
     */
    private static long last_fps_measure_time = 0;
    private static long frame_counter = 0;
    private static long last_frame_counter_value = 0;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        D("onSurfaceCreated()");

        // Sends L's screen size to native code before nativeOnSurfaceCreated, so the native side
        // has dimensions ahead of GLSurfaceView's own onSurfaceChanged call.
        onSurfaceChanged(gl, L.getScreenWidth(), L.getScreenHeight());

        nativeOnSurfaceCreated();
        // Window flags must be changed on the UI thread, so the clear is posted through uiHandler;
        // it undoes the FLAG_KEEP_SCREEN_ON that onCreate set.
        CityGameActivity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                L.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        // Queried here because the GL context is current on this thread inside renderer callbacks.
        EnvInfo.initInfo(GLES10.glGetString(GLES10.GL_RENDERER), GLES10.glGetString(GLES10.GL_EXTENSIONS));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        D("onSurfaceChanged(" + width + ", " + height + ")");

        //Calculate display density
        DisplayMetrics metrics=new DisplayMetrics();
        L.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        nativeOnSurfaceChanged(width, height, metrics.density);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // FPS calculation
        long time = System.currentTimeMillis();
        if (last_fps_measure_time == 0) {
            last_fps_measure_time = time;
        } else {
            long interval = time - last_fps_measure_time;
            if (interval > fps_measure_interval) {
                last_fps_measure_time = time;
                float frames_delta = frame_counter - last_frame_counter_value;
                float time_interval = (float) interval / 1000;
                float fps = frames_delta / time_interval;
                last_frame_counter_value = frame_counter;
            }
        }

        nativeOnDrawFrame();
        frame_counter++;
    }

    private void D(String s) {
        L.D("CityGameLog", s);
    }

    public native void nativeOnDrawFrame();
    public native void nativeOnSurfaceCreated();
    public native void nativeOnSurfaceChanged(int width, int height, float density);
}
