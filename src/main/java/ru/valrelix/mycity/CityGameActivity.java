/*
 * Hosts the game: an Android activity that sets up analytics, billing, terms, sound and a GLES 2
 * surface whose renderer hands drawing to the native library. It then forwards lifecycle events,
 * the back key, touches and activity results to native or library code. Touch input goes through a
 * small state machine (FREE, DOWN, MOVE, SIZE, SIZE_WAIT) that turns raw MotionEvents into native
 * tap, drag and pinch calls. The static fields self, ctx and uiHandler let static methods reach
 * the activity and the UI thread, so onCreate must run before those methods are used. A native
 * crash schedules a delayed broadcast to NativeCrashHandler.
 */
package ru.valrelix.mycity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.chillingo.libterms.Terms;
import com.chillingo.libterms.TermsFactory;
import com.chillingo.libterms.TermsListener;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.Analytics;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import android.opengl.GLSurfaceView;

import ru.valrelix.lib.AudioPlayer;
import ru.valrelix.lib.L;
import ru.valrelix.lib.SoundPlayer;
import ru.valrelix.lib.cgKeyboard;
import ru.valrelix.util.FaceBookWrapper;
import ru.valrelix.util.NativeInterface;

public class CityGameActivity extends Activity implements View.OnTouchListener, TermsListener {
    private static CityGameActivity self = null;
    private static Context ctx = null;
    /**
     * Created when the class loads and bound to that thread's looper. Other threads, such as the
     * GL renderer's, use it to run work on that thread.
     */
    public static final Handler uiHandler = new Handler();
    private static AudioPlayer apl = null;

    public static Terms terms = null;

    private static SoundPlayer spl = null;
    private static GLSurfaceView glview = null;
    public static Tracker gaTracker;
    
    //For Facebook wrapper code
    private final int FB_CODE = 0xface;
    private final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    
    public String getAppName() {
        return getPackageName();
    }
    private GoogleIAB googleIAB;

    /**
     * Returns the activity that onCreate stored. If called before then, it logs and ends the
     * process with status -1 instead of returning null.
     */
    public static CityGameActivity getInstance() {
        if (self == null) {
            L.D("CityGameActivity.self not initialized");
            System.exit(-1);
        }
        return self;
    }

    public static void exitApp() {
        self.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. When the native main menu is open, a confirmation dialog
        // appears and Yes finishes the activity; otherwise the key does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CityGameActivity.nativeMainMenuOpen()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(L.getContext());
                builder.setMessage(L.r("@string/mm_msg_exit_dlg"))
                        .setPositiveButton(L.r("@string/mm_msg_yes"),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        exitApp();
                                    }

                                }
                        )
                        .setNegativeButton(L.r("@string/mm_msg_no"), 
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // nop..
                                    }

                                }
                        )
                        .show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void glStop() {
        if (glview != null) {
        }
        nativeGLstop();
    }

    public static void glResume() {
        nativeGLstart();
        if (glview != null) {
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read before super.onConfigurationChanged so the logged diff compares the new
        // configuration with the one held before this call.
        Configuration old = getResources().getConfiguration();
        super.onConfigurationChanged(newConfig);
        
        L.D("CityLang", "onConfigurationChanged(" + newConfig + "): " + newConfig.describeContents() + ", diff=" + newConfig.diff(old));

        //Восстанавливаем язык приложения
        L.restoreLang();
        
        L.updateScreeenResolution();
    }

    private enum touchState {
        FREE, DOWN, MOVE, SIZE, SIZE_WAIT
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        D("onCreate()");
        super.onCreate(savedInstanceState);

        // Created first, with this activity as both the context and the TermsListener;
        // chillingoTerms later reads this static field.
        terms = TermsFactory.getInstance(this, this, true, Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT, null, "ru.valrelix.mycity");
        
        // Set before anything reaches the activity through getInstance or ctx.
        self = this;
        ctx = this;

        L.init(ctx);
        // Scales the 15-pixel tap threshold to the screen. The int field keeps the truncated
        // product: density 1.5 gives 22 and density 2.0 gives 30.
        float density = this.getResources().getDisplayMetrics().density;
        click_sensitivity *= density;
        
        Analytics ga = GoogleAnalytics.getInstance(ctx);
        ga.setDebug(false);
        gaTracker = ga.getTracker(NativeInterface.getGATrackerKey());
        gaTracker.trackView("Main activity");

        if (Build.VERSION.SDK_INT > 9)
        {
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
          StrictMode.setThreadPolicy(policy);
        }

        D("getWindow().addFlags()");
        // Keeps the screen on during startup; NativeGLRenderer clears this flag once the GL
        // surface exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //In app billing
        if (NativeInterface.isGoogleIABEnabled()) {
        googleIAB = new GoogleIAB(this, NativeInterface.getGoogleCheckoutKey());
    }

        D("social inits");
        
        FaceBookWrapper.init();

        // The layout must be set before findViewById can return the gl_container frame used below.
        setContentView(R.layout.game_demo);
        
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.layout_view);

        //Sound system init
        D("Sound system init");
        apl = new AudioPlayer(ctx, 1.0f, 1.0f);
        spl = new SoundPlayer(ctx, 5, 1, 1.0f, 1.0f, "sounds");

        D("nativeCrashHandlerInit()");
        
        //OpenGL Surface view
        glview = new GLSurfaceView(ctx);
        
        //Устанавливаем поверхность в frame_layout
        FrameLayout fl = (FrameLayout)self.findViewById(R.id.gl_container);
        fl.addView(glview);

        // setEGLContextClientVersion has to be called before setRenderer, which starts the GL
        // thread.
        glview.setEGLContextClientVersion(2);
        glview.setDebugFlags(GLSurfaceView.DEBUG_CHECK_GL_ERROR);
        // The activity itself receives the surface's touches through onTouch.
        glview.setOnTouchListener(self);
        glview.setRenderer(new NativeGLRenderer());
    }

    /**
     * Opens a cgKeyboard with the given text and hint by posting to uiHandler, so callers on other
     * threads do not touch views directly.
     */
    public static void showKeyboard(final String text, final String hint) {
        D("JAVA showKeyboard()");

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                new cgKeyboard().open(text, hint);
            }
        });
    }

    public static void hideKeyboard() {
        D("JAVA hideKeyboard()");

    }

    @Override
    public void onDestroy() {
        D("onDestroy()");
        super.onDestroy();

        //Google IAB
        if (NativeInterface.isGoogleIABEnabled()) {
            googleIAB.destory();
        googleIAB = null;
        }
        
        L.unbindDrawables(findViewById(R.id.layout_view));        
        System.gc();
        // Ends the whole process, so the static fields and the loaded native library do not carry
        // over into a new launch.
        System.exit(0);
    }

    @Override
    public void onStart() {
        D("onStart()");
        super.onStart();
               
        //Восстанавливаем язык приложения
        L.restoreLang();
        
        // Paired with onEndSession in onStop, so each started-to-stopped period is one Flurry
        // session.
        FlurryAgent.onStartSession(this, NativeInterface.getFlurryApiKey());
        
        if (NativeInterface.isAmazonIAPEnabled()) {
            D("PurchasingManager.registerObserver(new AmazonIAPObserver(this));");
            // A new observer is registered on every start, pointing the Amazon purchasing
            // callbacks at this activity.
            PurchasingManager.registerObserver(new AmazonIAPObserver(this));
        }
        NativeInterface.onStart();
    }

    @Override
    public void onStop() {
        D("onStop()");
        super.onStop();
        
        FlurryAgent.onEndSession(this);
        NativeInterface.onStop();
    }

    @Override
    public void onPause() {
        D("onPause()");
        super.onPause();
        NativeInterface.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean has_focus) {
        D("Activity.onWindowFocusChanged(" + has_focus +")");
        super.onWindowFocusChanged(has_focus);
        NativeInterface.onWindowFocusChanged(has_focus);
    }
    
    @Override
    public void onResume() {
        D("onResume()");
        super.onResume();
        
        //Восстанавливаем язык приложения
        L.restoreLang();
        
        NativeInterface.onResume();
        if (NativeInterface.isAmazonIAPEnabled()) {
            // With Amazon billing enabled, each resume asks for the current user id; the observer
            // registered in onStart receives the answer.
            PurchasingManager.initiateGetUserIdRequest();
        }
    }

    /**
     * Touch state shared by onTouch, onActionMove and onActionUp. click_x/click_y hold where the
     * gesture began, x0_current/y0_current the last position sent to native, and distance_current
     * the last finger spacing during a pinch.
     */
    private int pointer_count=0;
    /**
     * Tap threshold in pixels; onCreate multiplies it by the display density.
     */
    private int click_sensitivity = 15;
    private touchState touch_state = touchState.FREE;
    private float x0, y0, x1, y1, x0_current, y0_current;
    private float click_x, click_y;
    private boolean click_failed;
    private float distance_current;
    private boolean move_started;
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action_code = event.getAction();
    	// Masking strips the pointer index, so two-finger actions compare equal to the
    	// ACTION_POINTER_* constants.
    	int action_type = action_code & MotionEvent.ACTION_MASK;
	    int index = (action_code & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	    int count = event.getPointerCount();
	    
	    // Only the first two pointers matter. x1/y1 are refreshed only while a second finger is
	    // down and otherwise keep their last values.
	    x0 = event.getX(0);
    	y0 = event.getY(0);

	    if (count > 1) {
	    	x1 = event.getX(1);
	    	y1 = event.getY(1);
	    }

	    switch(action_type) {
	    case MotionEvent.ACTION_DOWN:
	    	// Only a gesture that starts from FREE records a click origin. The state returns to
	    	// FREE in onActionUp or when the gesture is cancelled.
	    	if (touch_state == touchState.FREE) {
	    		touch_state = touchState.DOWN;
                // -1 marks that no pinch spacing has been measured yet for this gesture.
                distance_current = -1.0f;
                click_x = x0_current = event.getX();
                click_y = y0_current = event.getY();
                nativeTouchDown(click_x, click_y);
            }
	    	break;
	    case MotionEvent.ACTION_MOVE:
	    	onActionMove(event);
	    	break;
	    case MotionEvent.ACTION_UP:
	    	onActionUp();
	    	break;
        // Cancel drops the gesture back to FREE without any native call.
        case MotionEvent.ACTION_CANCEL:
        	touch_state = touchState.FREE;
         	break;
        case MotionEvent.ACTION_POINTER_DOWN:
        	// A second finger ends the pending tap: native gets a touch-up at the origin with
        	// single false. Pinch mode then starts from the current finger spacing; fingers at
        	// (100,100) and (400,500) give 500.
        	nativeTouchUp(click_x, click_y, false);
            touch_state = touchState.SIZE;
            distance_current = (float)Math.sqrt(Math.pow(x0 - x1, 2) + Math.pow(y0 - y1, 2));	
        	break;
        // After a pinch, moves of the remaining finger are ignored until it lifts; onActionUp then
        // closes the gesture.
        case MotionEvent.ACTION_POINTER_UP:
            //Закончили ZOOM (остался один палец)
        	touch_state = touchState.SIZE_WAIT;
        	break;
	    }
	    return true; // indicate event was handled
    }

    /**
     * Handles a move for the current touch state, using the first pointer's new position (x0, y0)
     * that onTouch has just read.
     */
    private void onActionMove(MotionEvent event) {
    	// dx/dy run from the last position sent to native; in DOWN that is still the touch-down
    	// point.
    	float dx = x0 - x0_current;
    	float dy = y0 - y0_current;
    	
    	switch (touch_state) {
    	case DOWN:
	        // A move stays a possible tap while both offsets are under the threshold. With
	        // threshold 30 and a touch at (100,100), moving to (110,120) changes nothing, while
	        // (140,100) switches to MOVE and native receives dx 40, dy 0.
	        if (Math.abs(dx) < click_sensitivity
	                && Math.abs(dy) < click_sensitivity) {
	            break;
	        }
	        touch_state = touchState.MOVE;
	        // Если не "break", а "fall-through", то переходим на его действие.
    	case MOVE:
	        nativeTouchMove(click_x, click_y, dx, dy, x0_current, y0_current);
	        // Advancing the reference point makes later dx/dy the step since the previous move,
	        // not the total since touch-down.
	        x0_current = x0;
	        y0_current = y0;
        	break;
    	case SIZE:
            float distance_new = (float)Math.sqrt(Math.pow(x0 - x1, 2) + Math.pow(y0 - y1, 2));
            // The factor is relative to the previous move, not to the pinch start: spacing 200
            // then 250 gives 1.25, and a further 250 gives 1.0.
            float factor = distance_new / distance_current; 
            distance_current = distance_new;

	        nativeTouchZoom(factor);
	        break;
		// SIZE_WAIT lands here, so the finger left after a pinch does not pan.
		default:
	    	break;	    		
    	}
    }

    /**
     * Closes the gesture when the last finger lifts. Only a gesture still in DOWN counts as a tap
     * at its origin, with single true; drags and pinches send (-1,-1) with single false. The state
     * then returns to FREE for the next ACTION_DOWN.
     */
    private void onActionUp() {
        if (touch_state != touchState.FREE) {
            switch (touch_state) {
            case DOWN:
                nativeTouchUp(click_x, click_y, true);
                break;
            case MOVE:
                nativeTouchUp(-1, -1, false);
                break;
            case SIZE:
            case SIZE_WAIT:
                nativeTouchUp(-1, -1, false);
                break;
            default:
                break;
            }
            touch_state = touchState.FREE;
        }
    }
    
    static private void D(String s) {
        L.D("CityGameActivity", s);
    }

    static {
        // Loads the native library when the class loads, before any native method below can be
        // called.
        System.loadLibrary("mycity");
    }

	public native void nativeCrashHandlerInit();
	public static native void nativeInitClassLoader(Object classLoader);
	public static native void nativeGLstart();
	public static native void nativeGLstop();
	public static native boolean nativeMainMenuOpen();
	public native void nativeTouchDown(float x, float y);
	public native void nativeTouchMove(float x, float y, float dx, float dy,
			float x0, float y0);
    public static native void nativeGameObjectClick(final int object_id);
    public native void nativeTouchUp(float x, float y, boolean single);
    public static native void nativeTouchClick(float x, float y);
	public native void nativeTouchZoom(float v);

    /**
     * Schedules a one-shot broadcast to NativeCrashHandler one second of elapsed real time later,
     * which then reports the crash through ACRA. It uses the static ctx, so onCreate must have
     * run.
     */
    public static void onNativeCrashed() {
        D("########################################### onNativeCrashed() in");

        final int delay = 1000;

        Intent intent = new Intent(ctx, NativeCrashHandler.class);
        PendingIntent pintent = PendingIntent.getBroadcast(ctx, 0, intent, 0);
        AlarmManager alarm_manager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        alarm_manager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, pintent);

        D("########################################### onNativeCrashed() out");
    }

    /**
     * Routes Facebook results to the active Facebook session,
     * everything else to Google IAB.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        D("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only the low 16 bits are compared with FB_CODE (0xface), so 0x1face still matches. The
        // billing flow's code 10001 does not match and goes to googleIAB.
        if ((requestCode & 0xffff) == FB_CODE) {
            //If Facebook fails, we can catch the exception and continue working
            try {
                Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
            } catch (NullPointerException e) {
                D("onActivityResult: Facebook fails NullPointer");
            }
        } else {
            googleIAB.handleActivityResult(requestCode, resultCode, data);
        }
    }

    //Chillingo Terms code
    @Override
    public void ageVerificationCriteriaMet() { }

    @Override
    public void ageVerificationCriteriaNotMet() { }

    @Override
    public void ageVerificationPendingDialogDisplay() { }
    
    /**
     * Maps "eula", "policy" or "service" to the matching terms screen and starts it from
     * L.getActivity() on the UI thread; any other code is ignored. Relies on the terms object
     * created in onCreate.
     */
    public static void chillingoTerms(final String code) {
        uiHandler.post(
            new Runnable() {
                public void run() {
                    Intent intent;
                    if (code.equals("eula")) {
                        intent = terms.intentForEndUserLicenseAgreement();
                    } else if (code.equals("policy")) {
                        intent = terms.intentForPrivacyPolicy();
                    } else if (code.equals("service")) {
                        intent = terms.intentForTermsOfService();
                    } else {
                        return;
                    }
                    L.getActivity().startActivity(intent);
                }
            }
        );
    }
}
