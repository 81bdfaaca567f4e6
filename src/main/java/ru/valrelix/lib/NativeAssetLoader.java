/*
 * Gives native code access to APK assets through static methods. These list, size and check
 * assets, read whole files for the native side, and copy asset trees into a folder under external
 * storage. init must run first, because each asset call goes through the stored Context and the
 * root directory picks the storage folder. Extraction walks directories recursively, telling files
 * from directories by whether open succeeds, and makes target folders before writing each file.
 */
package ru.valrelix.lib;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class NativeAssetLoader
{
    private final static String      LOG_TAG     = "NativeAssetLoader";
    private static final int         BUFF_LEN    = 4096;
    /**
     * Folder under external storage where getStoragePath places every extracted path; empty until
     * setRootDir is called.
     */
    private static String            rootDir     = "";
    private static Context           ctx;

    static
    {
        System.loadLibrary("mycity");
    }

    /**
     * Both fields are set before init_native_part, so they are in place by the time the native
     * side starts.
     */
    public static void init( Context ctx, String root_dir )
    {
        setContext(ctx);
        setRootDir(root_dir);
        init_native_part();
    }

    public static void setContext( Context _ctx )
    {
        L.D(LOG_TAG, "setContext()");
        ctx = _ctx;
    }

    public static void setRootDir( String root_dir )
    {
        rootDir = root_dir;
    }

    public static String getRootDir()
    {
        return rootDir;
    }

    public static String[] dirListing( String dir )
    {
        // When list throws, the empty array is returned instead.
        String[] listing = new String[0];
        try
        {
            listing = ctx.getAssets().list( dir );
        } catch ( IOException e )
        {
            L.D( LOG_TAG, "Can not list dir '" + dir + "': " + e.getMessage() );
        }

        return listing;
    }

    public static long fileSize( String file_path )
    {
        long size;
        try
        {
            InputStream istream = ctx.getAssets().open( file_path );
            // available() is taken as the whole size; -1 means the asset could not be opened.
            size = istream.available();
            istream.close();
        } catch ( IOException e )
        {
            L.D( LOG_TAG, "Can not get file size '" + file_path + "': " + e.getMessage() );
            size = -1;
        }
        return size;
    }

    /**
     * A missing asset raises FileNotFoundException and returns false without logging; other IO
     * errors are logged and also return false.
     */
    public static boolean fileExists( String file_path )
    {
        try
        {
            ctx.getAssets().open( file_path ).close();
            return true;
        } catch ( FileNotFoundException e )
        {
            return false;
        } catch ( IOException e )
        {
            L.D( LOG_TAG, "IOException while opening file '" + file_path + "': " + e.getMessage() );
            return false;
        }
    }

    public static boolean extractResource( String src_res_path, String dst_res_path, boolean force_rewrite )
    {
        L.D( LOG_TAG, "Extracting from assets: SOURCE='" + src_res_path + "' DESTINATION='" + dst_res_path + "'" );

        // Without force_rewrite, an existing destination file counts as success and is left
        // untouched.
        if ( !force_rewrite )
        {
            File dst_file = getStoragePath( dst_res_path );
            if ( dst_file.exists() )
            {
                L.D( LOG_TAG, "Resource '" + dst_res_path + "' already exists." );
                return true;
            }
            L.D( LOG_TAG, "FORCE RW ENABLED for " + dst_res_path + " but it does not exist" );
        }

        InputStream istream;
        try
        {
            istream = ctx.getAssets().open( src_res_path );
        } catch ( IOException e )
        {
            L.D( LOG_TAG, "Can not open resource '" + src_res_path + "': " + e.getMessage() );
            return false;
        }

        try
        {
            // The destination's parent directories must already exist; extractRecursive makes them
            // before calling here.
            FileUtils.saveInputStream( getStoragePath( dst_res_path ), istream );
            istream.close();
        } catch ( IOException e )
        {
            L.D( LOG_TAG, "Can not save resource '" + src_res_path + "': " + e.getMessage() );
            // The stream is also closed on the failure path, and a second error is ignored.
            try { istream.close(); } catch ( IOException ignored ) { }
            return false;
        }

        L.D( LOG_TAG, "Extracted succesfully: " + src_res_path );
        return true;
    }

    /**
     * Example: root dir "game" and rel_path "data/a.png" give <external storage>/game/data/a.png.
     */
    public static File getStoragePath( String rel_path )
    {
        File sdcard_path = Environment.getExternalStorageDirectory();
        return new File( sdcard_path, getRootDir() + "/" + rel_path );
    }

    /**
     * Each entry is extracted to the same relative path under the root dir.
     */
    public static void extractResources( String[] resources, boolean force_rewrite )
    {
        for ( String res_path : resources )
        {
            extractRecursive( res_path, res_path, force_rewrite );
        }
    }

    /**
     * For a directory, each child name from list is appended with "/" to both paths and handled in
     * turn, so "sounds" with child "hit.ogg" becomes "sounds/hit.ogg" on both sides; a directory
     * whose listing throws is skipped entirely.
     */
    public static void extractRecursive( String src_path, String dst_path, boolean force_rewrite )
    {
        if ( isDir( src_path ) )
        {
            L.D( LOG_TAG, "Extracting recursive ISDIR: SOURCE='" + src_path + "' DESTINATION='" + dst_path + "'" );
            String[] resources;
            try
            {
                resources = ctx.getAssets().list( src_path );
            } catch ( IOException e )
            {
                L.D( LOG_TAG, "Can not call list for '" + src_path + "': " + e.getMessage() );
                return;
            }

            FileUtils.mkDir( getStoragePath( dst_path ).getPath() );
            for ( String res : resources )
                extractRecursive( src_path + "/" + res, dst_path + "/" + res, force_rewrite );
        }
        else
        {
            L.D( LOG_TAG, "Extracting recursive ISFILE: SOURCE='" + src_path + "' DESTINATION='" + dst_path + "'" );
            FileUtils.mkBaseDir( getStoragePath( dst_path ).getPath() );
            extractResource( src_path, dst_path, force_rewrite );
        }
    }

    /**
     * Any path that cannot be opened counts as a directory, including one that does not exist.
     */
    private static boolean isDir( String res_path )
    {
        boolean isDirectory = true;
        try
        {
            ctx.getAssets().open( res_path ).close();
            isDirectory = false;
        } catch ( IOException e )
        {
            // only files can be opened, so a failure means a directory
        }
        return isDirectory;
    }

    public static byte[] readResource( String src_res_path )
    {
        byte[] bytes;
        try
        {
            InputStream istream = ctx.getAssets().open( src_res_path );
            // The buffer is sized from available() and filled by one read call; null is returned
            // when the asset cannot be opened.
            bytes = new byte[ istream.available() ];
            istream.read( bytes );
            istream.close();
        } catch ( IOException e )
        {
            L.D( LOG_TAG, "Can not open resource '" + src_res_path + "': " + e.getMessage() );
            return null;
        }
        return bytes;
    }

    /**
     * Reads the asset whole and passes the bytes to native code; when readResource fails, its null
     * is passed on as is.
     */
    public static void readAsset( String path )
    {
        byte[] data = readResource( path );
        saveAsset2ReadBuffer( data );
    }

    /**
     * Puts a ";" after each name, so entries a and b give "a;b;"; an empty or failed listing gives
     * "".
     */
    public static String assetsListDir( String dir )
    {
        String res = "";
        String[] file_names = dirListing( dir );
        for ( String file_name : file_names )
        {
            res += file_name + ";";
        }
        return res;
    }

    public static native void init_native_part();

    public static native void saveAsset2ReadBuffer( byte[] buffer );
}
