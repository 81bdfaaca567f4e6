/*
 * Shows a text-entry popup with the soft keyboard, allowing only one at a time across all
 * instances through a static flag checked under a static lock. open builds the layout, fills in
 * the text and hint, forces the keyboard up and shows the dialog at once. Pressing Done hides the
 * keyboard and closes, and close clears the flag so a later open can proceed.
 */
package ru.valrelix.lib;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.mycity.R;

public class cgKeyboard extends cgPopup {
	private static Object _lock = new Object();
	private static boolean isActive = false;
	
	public void open(String text, String hint) {
		synchronized (_lock) {
			// A second open while one is active returns silently, and its text and hint are
			// dropped.
			if (isActive) return;
			isActive = true;
			// Being a non-queue window makes super.open call show immediately, and needGlStop
			// false leaves rendering running behind the keyboard.
			isNonQueueWindow = true;
			needGlStop = false;
			window = L.inflate(R.layout.keyboard);
			final EditText editText = (EditText) _e(R.id.text);
			editText.requestFocus();
			editText.setText(text);
			editText.setHint(hint);
			editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			    @Override
			    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			        if(actionId == EditorInfo.IME_ACTION_DONE){
			        	InputMethodManager imm = (InputMethodManager)L.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			        	imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
						// Clearing window first means destroyChild captures null rather than this
						// layout.
						window = null;
			        	close();
			            return true;
			        }
			        return false;
			    }
			});
			InputMethodManager imm = (InputMethodManager)L.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			super.open();
		}
	}
	
	public void close() {
		super.close();
		// Reset after the base close so the next open is accepted.
		isActive = false;
	}

	@Override
	protected float getPopupDimValue() {
		// No dimming behind the keyboard popup.
		return 0f;
	}

	@Override
	protected int getPopupAnimation() {
		// Zero means no window animation.
		return 0;
	}
}
