/*
 * Static helpers for store actions, toasts and process exit. buyItem and rateApp pick a store from
 * the NativeInterface flags, but in different orders: buyItem checks Amazon first, rateApp checks
 * Google first. Toasts are posted to the activity's UI handler, so they can be requested from any
 * thread.
 */
package ru.valrelix.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.amazon.inapp.purchasing.PurchasingManager;

import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.mycity.GoogleIAB;
import ru.valrelix.util.NativeInterface;

class cgUIWrapper {
	public static void buyItem(String sku) {
		// Only the first enabled store handles the purchase; the third branch only logs.
		if (NativeInterface.isAmazonIAPEnabled()) {
			PurchasingManager.initiatePurchaseRequest(sku);
		} else if (NativeInterface.isGoogleIABEnabled()) {
			GoogleIAB.getIAB().purchaseItem(sku);
		} else if (NativeInterface.isSamsungIAPEnabled()) {
			L.D("SAMSUNG BUY START <<<<");
		}
	}

	public static void progressSplash(float percent) {
	}

	public static void rateApp() {
		if (NativeInterface.isGoogleIABEnabled()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The store page is addressed by the activity's app name; when no store flag is set
			// nothing is launched.
			intent.setData(Uri.parse("market://details?id=" + L.getActivity().getAppName()));
			L.getActivity().startActivity(intent);
		} else if (NativeInterface.isAmazonIAPEnabled()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + L.getActivity().getAppName()));
			L.getActivity().startActivity(intent);
		} else if (NativeInterface.isSamsungIAPEnabled()) {			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + L.getActivity().getAppName()));
			L.getActivity().startActivity(intent);
		}
	}

	public static void showToast(String msg_id) {
		// msg_id is a string resource name, resolved with an "@string/" prefix and shown as a
		// short toast.
		showStringToast(L.r("@string/" + msg_id), false);
	}
	
	public static void showStringToast(final String message, final boolean is_long) {
		Handler lh = CityGameActivity.uiHandler;
		lh.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(L.getContext(), message, is_long ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}				
		}); 
	}
	
	public static void restartGameIn(int milliseconds) {
		Handler lh = CityGameActivity.uiHandler;
		// Only exits the process after the delay; no relaunch happens here.
		lh.postDelayed(new Runnable() {
			public void run() {
				
				System.exit(0);
				}
			}, milliseconds);
	}
	
}
