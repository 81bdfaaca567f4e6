/*
 * Exercises the popups and small UI services that the engine triggers on a running
 * CityGameActivity: the full-screen web page dialog, the text entry dialog, toasts, store rating
 * links, a delayed restart and the clipping image view. Work the engine requests is posted to the
 * main thread, so most steps call idle() before looking at dialogs, toasts or the engine record.
 * startActivity empties the record after setup, so each test sees only the calls it causes.
 */
package ru.valrelix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ru.valrelix.Engine;
import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.mycity.R;

public class PopupTest extends Engine {
    private CityGameActivity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(CityGameActivity.class).setup().get();
        clear();
    }

    /** Android hands a key to the listener inside WebView.dispatchKeyEvent, which Robolectric's WebView skips. */
    private static View.OnKeyListener keyListener(View view) throws Exception {
        // Walks View.mListenerInfo to mOnKeyListener; if the view has no listener info the lookup
        // fails with a NullPointerException.
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(view);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        return (View.OnKeyListener) key.get(listeners);
    }

    @Test
    public void webPagePopupWalksBackThroughHistoryThenCloses() throws Exception {
        cgHtml.nativeOpenFullScreen("http://game.example/news");
        idle();
        // Opening the web popup first has the engine drop its own popups, clear its input queue
        // and stop GL rendering, in that order.
        assertEquals(List.of("destroyNativeGuiPopups()", "clearInputQueue()", "nativeGLstop()"), calls());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        assertEquals(List.of(320, 470), List.of(wl.width, wl.height));

        WebView page = dialog.findViewById(R.id.html);
        ShadowWebView web = shadowOf(page);
        assertEquals("http://game.example/news", web.getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // A background color of 0 means the page is drawn over a transparent background.
        assertEquals(0, web.getBackgroundColor());
        // The client handles every link itself, returning true and loading the new address into
        // the same view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page, "http://game.example/2"));
        assertEquals("http://game.example/2", web.getLastLoadedUrl());

        View.OnKeyListener keys = keyListener(page);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Only key-down is handled; the key-up of back returns false and does nothing.
        assertFalse(keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        web.setCanGoBack(true);
        // With history available, back goes one page back and the popup stays open.
        assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(dialog.isShowing());
        web.setCanGoBack(false);
        // Without history, back is still consumed but closes the popup once the posted work runs.
        assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, back));
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeButtonClosesThePopupOnce() {
        cgHtml.nativeOpenFullScreen("http://game.example/news");
        idle();
        clear();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Closing by button clears the engine input queue and nothing else, so GL is not stopped
        // again and no popups are dropped.
        assertEquals(List.of("clearInputQueue()"), calls());
    }

    @Test
    public void keyboardOpensOnceAndDoneClosesIt() {
        CityGameActivity.showKeyboard("Springfield", "City name");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike the web popup, the keyboard dialog leaves GL running and does not dim what lies
        // behind it.
        assertFalse(calls().contains("nativeGLstop()"));
        assertEquals(0f, dialog.getWindow().getAttributes().dimAmount, 0f);
        EditText text = dialog.findViewById(R.id.text);
        assertEquals("Springfield", text.getText().toString());
        assertEquals("City name", text.getHint().toString());

        CityGameActivity.showKeyboard("Other", "");
        idle();
        // A second request while the dialog is open reuses it instead of opening another.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The Done action closes the dialog, and the next request builds a fresh one.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertFalse(dialog.isShowing());
        CityGameActivity.showKeyboard("Other", "");
        idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void toastsShowNamedStringsAndMessages() {
        // showToast takes a string resource name and shows its text briefly, while showStringToast
        // shows the given text and true makes it long.
        cgUIWrapper.showToast("mm_msg_exit_dlg");
        idle();
        assertEquals("Leave the game?", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        cgUIWrapper.showStringToast("Saved", true);
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void rateAppOpensTheStoreThatIsEnabled() {
        // With no store flag set, nothing is started.
        cgUIWrapper.rateApp();
        assertNull(shadowOf(activity).getNextStartedActivity());
        set("isSamsungIAPEnabled", true);
        cgUIWrapper.rateApp();
        // Each newly enabled store wins while the earlier ones stay enabled, so Google outranks
        // Amazon, which outranks Samsung.
        assertEquals(Uri.parse("samsungapps://ProductDetail/ru.valrelix.mycity"), shadowOf(activity).getNextStartedActivity().getData());
        set("isAmazonIAPEnabled", true);
        cgUIWrapper.rateApp();
        assertEquals(Uri.parse("amzn://apps/android?p=ru.valrelix.mycity"), shadowOf(activity).getNextStartedActivity().getData());
        set("isGoogleIABEnabled", true);
        cgUIWrapper.rateApp();
        assertEquals(Uri.parse("market://details?id=ru.valrelix.mycity"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void restartEndsTheProcessAfterTheDelay() {
        cgUIWrapper.restartGameIn(500);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The process ends with status 0 only once the full 500 ms have passed, not at 499 ms.
        assertNull(exitStatus(() -> main.idleFor(Duration.ofMillis(499))));
        assertEquals(Integer.valueOf(0), exitStatus(() -> main.idleFor(Duration.ofMillis(1))));
    }

    @Test
    public void imageViewClipsByPercentAndLoadsEachImageOnce() {
        cgImageView view = new cgImageView(activity);
        view.layout(0, 0, 200, 100);
        // Clip values are percentages of the view's size: on 200 by 100, left 10 gives 20, top 20
        // gives 20, right 60 gives 120 and bottom 80 gives 80.
        view.setClip(10, 20, 60, 80);
        float[] clip = new float[4];
        // This Canvas only captures what clipRect is given, so draw can run without a real
        // surface.
        view.draw(new Canvas() {
            @Override
            public boolean clipRect(float left, float top, float right, float bottom) {
                clip[0] = left;
                clip[1] = top;
                clip[2] = right;
                clip[3] = bottom;
                return true;
            }
        });
        assertEquals("[20.0, 20.0, 120.0, 80.0]", java.util.Arrays.toString(clip));

        view.setImage(R.drawable.icon);
        assertEquals(R.drawable.icon, shadowOf(view.getDrawable()).getCreatedFromResId());
        view.setImageDrawable(null);
        // The second setImage with the same id loads nothing, even though the drawable was cleared
        // in between.
        view.setImage(R.drawable.icon);
        assertNull(view.getDrawable());
    }
}
