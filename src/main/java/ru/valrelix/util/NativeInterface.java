/*
 * Connects the Java side of the game to its native library, loaded as "mycity" when the class is
 * first used. Most members are native declarations; the Java methods schedule and cancel reminder
 * notifications through AlarmManager, report purchases to the analytics tracker and check
 * connectivity. init must run first, because it stores the Context the notification methods use,
 * and it ends by calling nativeInit after handing over pixel density, storage paths and device
 * info.
 */
package ru.valrelix.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import com.google.analytics.tracking.android.Item;
import com.google.analytics.tracking.android.Transaction;

import ru.valrelix.lib.L;
import ru.valrelix.lib.NativeAssetLoader;
import ru.valrelix.mycity.AlarmListener;
import ru.valrelix.mycity.CityGameActivity;

public class NativeInterface {

    static {
        // Runs once when the class is loaded, before any native method declared below can be
        // called.
        System.loadLibrary("mycity");
    }

    public static native void setPixelDensity(float pixel_density);
    public static native void setPaths(String files_dir, String cache_dir, String external_cache_dir);
    public static native void setDeviceInfo(String device_info);
    public static native void nativeInit();
    public static native void onPause();
    public static native void onStop();
    public static native void onResume();
    public static native void onStart();
    public static native void onWindowFocusChanged(boolean hasFocus);
    public static native void onTimeChanged();
    public static native void setConfigBool(String key, boolean value);
    public static native boolean getConfigBool(String key);
    public static native void nativeLog(int level, String tag, String message);
    public static native boolean isGoogleIABEnabled();
    public static native boolean isSamsungIAPEnabled();
    public static native boolean isAmazonIAPEnabled();

    public static native boolean isFlurryEnabled();
    public static native String getFlurryApiKey();

    public static native boolean isGATrackerEnabled();
    public static native String getGATrackerKey();

    public static native String getGoogleCheckoutKey();
    public static native String getSamsungItemGroupId();
    public static native String getStoragePath();
    public static native String getBuildVersion();
    public static native String getBillingPrefix();
    public static native void shutdownStorageGracefully();
    public static native void finishCustomCampaign(String campaign);
    public static native boolean hasFinishedCustomCampaign(String campaign);
    public static native void nativePurchaseItem(String item_id, String prefix, String sku, String title);
    public static native boolean skipAmazonTestModeCheck();
    public static native String getNetInfo();

    /**
     * Set by init; showNotificationIn and cancelPendingNotification dereference it, so they need
     * init to have run.
     */
    private static Context ctx = null;

    public static void init(Context _ctx) {
        ctx = _ctx;

        D("NativeInterface.init(" + ctx + ")");

        NativeAssetLoader.setContext(ctx);
        CityGameActivity.nativeInitClassLoader(CityGameActivity.class.getClassLoader());

        D("setPixelDensity");
        setPixelDensity(ctx.getResources().getDisplayMetrics().density);

        D("setPaths");
        // getExternalCacheDir returns null when external storage is unavailable; an empty string
        // is sent in that case.
        setPaths(ctx.getFilesDir().getPath(), ctx.getCacheDir().getPath(), ctx.getExternalCacheDir() != null ? ctx.getExternalCacheDir().getPath() : "");

        D("setDeviceInfo");
        // Sent as one block of KEY=value lines joined by newlines, with no newline after the last
        // USER entry.
        setDeviceInfo(
            "BOARD="       + Build.BOARD               + "\n" +
            "BOOTLOADER="  + Build.BOOTLOADER          + "\n" +
            "BRAND="       + Build.BRAND               + "\n" +
            "CPU_ABI="     + Build.CPU_ABI             + "\n" +
            "CPU_ABI2="    + Build.CPU_ABI2            + "\n" +
            "DEVICE="      + Build.DEVICE              + "\n" +
            "DISPLAY="     + Build.DISPLAY             + "\n" +
            "FINGERPRINT=" + Build.FINGERPRINT         + "\n" +
            "HARDWARE="    + Build.HARDWARE            + "\n" +
            "HOST="        + Build.HOST                + "\n" +
            "ID="          + Build.ID                  + "\n" +
            "MANUFACTURER="+ Build.MANUFACTURER        + "\n" +
            "MODEL="       + Build.MODEL               + "\n" +
            "PRODUCT="     + Build.PRODUCT             + "\n" +
            "TAGS="        + Build.TAGS                + "\n" +
            "TIME="        + Build.TIME                + "\n" +
            "TYPE="        + Build.TYPE                + "\n" +
            "USER="        + Build.USER
        );

        D("nativeInit");
        // Called last so the native side already has density, paths and device info when it
        // initialises.
        nativeInit();

    }

    /**
     * The action "type=N" makes intents for different types unequal, so each type gets its own
     * PendingIntent although request code 0 is shared; the same type yields an equal
     * PendingIntent, which is what lets a later cancel match it.
     */
    private static PendingIntent constructNotificationPendingIntent(int type) {
        Intent intent = new Intent(ctx, AlarmListener.class);
        intent.setAction("type=" + type);
        intent.putExtra("type", type);

        PendingIntent pintent = PendingIntent.getBroadcast(ctx, 0, intent, 0);
        return pintent;
    }

    public static void showNotificationIn(int type, long millis) {

        AlarmManager alarm_manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        D("showNotificationIn(" + type + ", " + millis + ")");

        PendingIntent pintent = constructNotificationPendingIntent(type);

        // Elapsed realtime counts time spent asleep and ignores wall-clock changes; e.g. millis
        // 3600000 fires one hour from now.
        long notification_time = SystemClock.elapsedRealtime() + millis;

        // ELAPSED_REALTIME does not wake the device, so delivery waits until it is next awake;
        // setting again for the same type replaces the earlier alarm because the PendingIntent is
        // equal.
        alarm_manager.set(AlarmManager.ELAPSED_REALTIME, notification_time, pintent);
    }

    public static void cancelPendingNotification(int type) {
        AlarmManager alarm_manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pintent = constructNotificationPendingIntent(type);
        // Stops the scheduled alarm; the next line also removes a notification of that type
        // already on screen, since Notificator uses the type as the notification id.
        alarm_manager.cancel(pintent);

        Notificator.rm_notification(ctx, type);
    }

    public static void gaTracker(String order_id, String sku, int coins_amount, int money_amount, int price) {
        if (isGATrackerEnabled()) {

            // E.g. coins_amount 50 gives "Buy coins " followed by the billing prefix; zero or
            // negative coins gives "Buy money " instead.
            String product_name = "Buy " + (coins_amount > 0 ? "coins " : "money ") + getBillingPrefix();

            // price is in cents; the tracker expects micros of currency
            Transaction myTrans = new Transaction.Builder(order_id, price*10000)
                    .setAffiliation("In-App Store")
                    .setTotalTaxInMicros(0)
                    .setShippingCostInMicros(0)
                    .build();

            // One item with quantity 1 at the full price, so the item total matches the
            // transaction revenue.
            myTrans.addItem(new Item.Builder(sku, product_name, price*10000, 1).setProductCategory("Game currency").build());

            // CityGameActivity.gaTracker must already exist whenever the native side reports the
            // tracker as enabled.
            CityGameActivity.gaTracker.trackTransaction(myTrans);
        }

    }

    public static boolean hasNetwork() {
        boolean has_network = false;

        // Uses L.getContext rather than ctx, so this check works even before init has stored a
        // context.
        ConnectivityManager con_mgr = (ConnectivityManager)L.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con_mgr != null) {
            NetworkInfo net_info = con_mgr.getActiveNetworkInfo();
            // Requires the network to be both connected and available; a null active network means
            // there is none.
            if (net_info != null && net_info.isConnected() && net_info.isAvailable()) {
                has_network = true;
            }
        }

        return has_network;
    }

    private static void D(String s) {
        L.D("CityGameLog-NativeInterface", s);
    }

}
