/*
 * Checks the asset loader and the small helpers the engine calls without an activity: listing,
 * sizing and finding packaged assets, copying them to external storage, handing their bytes to the
 * engine, resetting the app and reporting device details. Each test starts from
 * NativeAssetLoader.init rooted at "game" and reads what reached the engine through calls(), and
 * Engine's after-test step empties that record. Calls that end the process run inside exitStatus,
 * so the JVM running the tests survives them.
 */
package ru.valrelix.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import ru.valrelix.Engine;

/** The asset loader as the Application's NativeInterface.init leaves it; no activity, so no player exists. */
public class AssetTest extends Engine {
    /**
     * Runs before every test, which is why every extracted file appears under game/ in external
     * storage.
     */
    @Before
    public void rootDir() {
        NativeAssetLoader.init(RuntimeEnvironment.getApplication(), "game");
    }

    /**
     * Reads an extracted file as text in the platform charset; a file that was never written
     * throws, which fails the test instead of returning null.
     */
    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath()));
    }

    @Test
    public void listsSizesAndFindsAssets() {
        // The record is not cleared before this check: init_native_part() comes from setup that
        // ran before the test, not from the loader calls below.
        assertTrue(calls().contains("init_native_part()"));
        assertArrayEquals(new String[] {"bell.ogg", "click.ogg"}, NativeAssetLoader.dirListing("sounds"));
        // The joined form puts ';' after each name, so two files give "bell.ogg;click.ogg;" and an
        // unknown folder gives an empty string rather than null.
        assertEquals("bell.ogg;click.ogg;", NativeAssetLoader.assetsListDir("sounds"));
        assertEquals("", NativeAssetLoader.assetsListDir("none"));
        // The size is the asset's byte count, 5 for "alpha", and -1 marks an asset that does not
        // exist.
        assertEquals(5, NativeAssetLoader.fileSize("data/a.txt"));
        assertEquals(-1, NativeAssetLoader.fileSize("data/none.txt"));
        assertTrue(NativeAssetLoader.fileExists("data/sub/b.txt"));
        assertFalse(NativeAssetLoader.fileExists("data/none.txt"));
    }

    /** Asset streams left open: the AssetManager counts one up for each open and down for each close. */
    private static int openAssets() throws Exception {
        // Reads the AssetManager's private reference count by reflection; only its value before
        // and after extraction is compared, so its absolute value does not matter.
        Field refs = AssetManager.class.getDeclaredField("mNumRefs");
        refs.setAccessible(true);
        return refs.getInt(RuntimeEnvironment.getApplication().getAssets());
    }

    @Test
    public void extractionMirrorsFoldersAndKeepsFilesUnlessForced() throws Exception {
        // Extraction must close every asset stream it opens, so the count is the same before and
        // after.
        int open = openAssets();
        NativeAssetLoader.extractResources(new String[] {"data"}, false);
        assertEquals(open, openAssets());
        assertEquals("alpha", read("game/data/a.txt"));
        assertEquals("beta", read("game/data/sub/b.txt"));

        // Overwrites the copy with "old" to show that a non-forced extraction leaves an existing
        // file alone.
        Files.write(new File(Environment.getExternalStorageDirectory(), "game/data/a.txt").toPath(), "old".getBytes());
        NativeAssetLoader.extractRecursive("data", "data", false);
        assertEquals("old", read("game/data/a.txt"));
        // Forcing replaces the file and returns true; an asset that does not exist returns false.
        assertTrue(NativeAssetLoader.extractResource("data/a.txt", "data/a.txt", true));
        assertEquals("alpha", read("game/data/a.txt"));
        assertFalse(NativeAssetLoader.extractResource("data/none.txt", "data/none.txt", true));
    }

    @Test
    public void assetBytesReachTheEngine() {
        // readResource returns the bytes, or null when the asset is absent.
        assertEquals("beta", new String(NativeAssetLoader.readResource("data/sub/b.txt")));
        assertNull(NativeAssetLoader.readResource("data/none.txt"));
        // Emptying the record first lets the list below hold exactly the two readAsset calls, the
        // second logged as null because the asset is absent.
        clear();
        NativeAssetLoader.readAsset("data/a.txt");
        NativeAssetLoader.readAsset("data/none.txt");
        assertEquals(List.of("saveAsset2ReadBuffer(5 bytes: alpha)", "saveAsset2ReadBuffer(null)"), calls());
    }

    @Test
    public void resetResetsTheGameSavesAndEnds() {
        clear();
        // reset has the engine reset the game and then shut storage down before the process ends
        // with status 0; restartApp skips the reset but still shuts storage down first.
        assertEquals(Integer.valueOf(0), exitStatus(AppReset::reset));
        assertEquals(List.of("resetGame()", "shutdownStorageGracefully()"), calls());
        clear();
        assertEquals(Integer.valueOf(0), exitStatus(AppReset::restartApp));
        assertEquals(List.of("shutdownStorageGracefully()"), calls());
    }

    @Test
    public void deviceInfoComesFromBuildAndTheRenderer() {
        // OS, model and CPU strings come straight from Build, while GPU and GL extension strings
        // stay empty until initInfo supplies the renderer's values.
        assertEquals(Build.VERSION.RELEASE, EnvInfo.getOSVersion());
        assertEquals(Build.MODEL, EnvInfo.getDeviceModel());
        assertEquals(Build.CPU_ABI, EnvInfo.getCPUInfo());
        assertEquals("", EnvInfo.getGPUInfo());
        assertEquals("", EnvInfo.getGLExtentions());
        EnvInfo.initInfo("gpu", "GL_OES_ext");
        assertEquals("gpu", EnvInfo.getGPUInfo());
        assertEquals("GL_OES_ext", EnvInfo.getGLExtentions());
    }

    @Test
    public void playersMustExistBeforeStaticCalls() {
        // No activity has created the players here, so each static call throws with a message
        // naming the player that is not there.
        assertEquals("AudioPlayer not initialized",
                assertThrows(RuntimeException.class, () -> AudioPlayer.playLoopMusic("music/theme.ogg")).getMessage());
        assertEquals("SoundPlayer not initialized",
                assertThrows(RuntimeException.class, () -> SoundPlayer.playSound("click.ogg")).getMessage());
    }
}
