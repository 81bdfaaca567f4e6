/*
 * Base popup that shows an inflated view as a full-screen Dialog. A subclass sets window and its
 * flags, then calls open, which marks the popup open and calls show right away only for non-queue
 * windows. show runs the native cleanup, can stop rendering, builds the dialog sized to the screen
 * and routes back and dismiss events to overridable hooks. close dismisses the dialog and, through
 * destroyChild, drops the view and dialog references. isOpen, ad and window are shared by all
 * these steps.
 */
package ru.valrelix.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.mycity.R;

public class cgPopup {
	protected View window = null;
	private LinearLayout layout = new LinearLayout(L.getContext());
	protected boolean isOpen = false;
	protected Dialog ad = null;
	protected boolean isCancelable = true;
	protected boolean isNonQueueWindow = false;
	protected boolean needGlStop = true;
	protected boolean closeNativePopups = true;
		
	public void initWindow() {
		
	}
	
	protected boolean canOpen() {
		return canOpen(true);
	}
	
	/**
	 * Acts as a test-and-set: it returns false when already open and otherwise marks the popup
	 * open, so a second call fails until close runs.
	 */
	protected boolean canOpen(boolean stopGL) {
		if (isOpen) return false;
		isOpen = true;
		System.gc();
		return true;
	}
	
	public void open(String param) {
		open();		
	}
	
	/**
	 * For queued windows only the flag is set here, and show must be called separately.
	 */
	public void open() {
		isOpen = true;
		if (isNonQueueWindow) 
			show();
	}
	
	public void show() {			
		if (closeNativePopups)	destroyNativeGuiPopups();
		clearInputQueue();
		System.gc();
        		if (needGlStop) CityGameActivity.glStop();
        		try {
        			// Back is routed to onBackKeyPressed so subclasses can change it; the default
        			// just dismisses.
        			ad = new Dialog(L.getContext(), R.style.DialogPopup){
        			    @Override
        			    public void onBackPressed() {
        			        onBackKeyPressed();
        			    }
        			    @Override
        			    public void onWindowFocusChanged(boolean hasFocus) {
        			    	L.D("Dialog.onWindowFocusChanged("+hasFocus+")");
        			        super.onWindowFocusChanged(hasFocus);
        			    }
        			};
        			// window must already be inflated, because the dialog takes it as its whole
        			// content.
        			ad.setContentView(window);
        			ad.setCancelable(isCancelable);
        			WindowManager.LayoutParams wl = ad.getWindow().getAttributes();

        			wl.windowAnimations = getPopupAnimation();
    		        wl.dimAmount=getPopupDimValue();
    		        wl.x = 0;
    		        wl.y = 0;
    		        // Position 0,0 with screen width and height makes the dialog cover the full
    		        // screen.
    		        wl.width = L.getScreenWidth();
    		        wl.height = L.getScreenHeight();
				ad.getWindow().setAttributes(wl);
				ad.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// The isOpen check skips the close path once close has already cleared the
						// flag, while a dismissal by the user during an open popup goes through
						// onCloseButton.
						if (isOpen) onCloseButton();
					}
				});
    			ad.show();

    		} catch (NullPointerException e) {
				// If building the dialog hits a null, the popup is closed so isOpen does not stay
				// set.
				close();
                return;
			}
	}
	
	protected void onBackKeyPressed() {
		ad.dismiss();
	}
	
	/**
	 * Re-applies full-screen size after a size change; a null window is ignored.
	 */
	public void onResize() {
		if (ad != null) {
			try {
			WindowManager.LayoutParams wl = ad.getWindow().getAttributes();
	        wl.x = 0;
	        wl.y = 0;
	        wl.width = L.getScreenWidth();
	        wl.height = L.getScreenHeight();
			ad.getWindow().setAttributes(wl);
			} catch (NullPointerException e) {

   			}
		}
	}

	protected void onCloseButton() {
		close();
	}

	public void close() {
		close(true);
	}
	
	public void close(boolean removeFromStack) {
		// The input queue is cleared even when the popup is not open.
		clearInputQueue();
		if (!isOpen) return;
		if ((ad != null) && (ad.isShowing())) ad.dismiss();
		destroyChild();
		
		isOpen = false;
	}
	
	/**
	 * The view is captured in _window because the fields are nulled immediately, and its drawables
	 * are released 500 ms later on the UI handler.
	 */
	protected void destroyChild() {
		final View _window = window;
		Handler lh = CityGameActivity.uiHandler;
		lh.postDelayed(new Runnable() {
			@Override
			public void run() {
				try { 
					L.unbindDrawables(_window);
				} catch (NullPointerException e) {
					
				}
				System.gc();
			}
		}, 500);
		ad = null;
		window = null;
		System.gc();
	}

	public boolean isOpen() {
		return isOpen;
	}

	protected int getPopupAnimation() {
		return android.R.style.Animation_Dialog;
	}

	protected float getPopupDimValue() {
		return 0.75f;
	}
		
	protected void updateFonts() {
	}
	
	protected void updateFonts(ViewGroup view) {
		L.updateFonts(view);
	}
	
	/**
	 * Valid only while window is set; after destroyChild it is null.
	 */
	protected View _e(int resource_id) {
		return window.findViewById(resource_id);
	}
	
	protected TextView _tv(int resource_id) {
		return (TextView)_e(resource_id);
	}

	protected ImageView _iv(int resource_id) {
		return (ImageView)_e(resource_id);
	}
	
	///Native calls
	public static native void destroyNativeGuiPopups();
	
	public static native void clearInputQueue();
}
