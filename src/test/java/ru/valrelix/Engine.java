package ru.valrelix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import ru.valrelix.util.NativeInterface;

/**
 * Base of the tests: reads back what reached the engine stand-in (the file that
 * MYCITY_ENGINE_RECORD names) and sets its yes/no answers. After each test the record is emptied
 * and every answer is false again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Engine {
    private static final Path RECORD = Paths.get(System.getenv("MYCITY_ENGINE_RECORD"));
    private static final String[] KEYS = {"isGoogleIABEnabled", "isAmazonIAPEnabled", "isSamsungIAPEnabled",
            "isGATrackerEnabled", "isACRAEnabled", "nativeMainMenuOpen", "skipAmazonTestModeCheck"};

    public static List<String> calls() {
        try {
            return Files.exists(RECORD) ? Files.readAllLines(RECORD) : List.of();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void clear() {
        try {
            Files.write(RECORD, new byte[0]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the app has posted to the main thread, as its looper would. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void set(String key, boolean value) {
        NativeInterface.setConfigBool(key, value);
    }

    /** Runs job and returns the status it ends the process with, or null when it does not. */
    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable job) {
        Integer[] status = {null};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            job.run();
        } catch (SecurityException e) {
            // the process would have ended here
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }

    @After
    public void resetEngine() {
        for (String key : KEYS) {
            set(key, false);
        }
        clear();
    }
}
