/*
 * Resets game data through the native library, then shuts storage down and ends the process; reset
 * runs both steps in that order, so data is cleared before the exit.
 */
package ru.valrelix.lib;

import ru.valrelix.util.NativeInterface;

public class AppReset
{
    public static void restartApp()
    {
        L.D("AppReset", "Restarting application");
        NativeInterface.shutdownStorageGracefully();
        System.exit(0);
    }

    public static void restoreInitialData()
    {
        resetGame();
    }

    /**
     * Resets game to initial state and restarts application.
     */
    public static void reset()
    {
        restoreInitialData();
        restartApp();
    }

    public static native void resetGame();

    static
    {
        System.loadLibrary("mycity");
    }
}
