package ru.valrelix.lib;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.util.Rctx;

/**
 * Shared helpers: logging, the game activity's context, string lookup, the app's language and
 * the cached screen size. init() runs in CityGameActivity.onCreate, before the rest is used.
 */
public class L
{
    private static final String LOG_TAG = "CityGame";

    private static Context ctx = null;
    private static Rctx rctx = null;
    private static Locale lang = null;
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static void D( String msg )
    {
        D( LOG_TAG, msg );
    }

    public static void D( String tag, String msg )
    {
        Log.d( tag, String.valueOf( msg ) );
    }

    public static void D( String tag, String msg, Throwable tr )
    {
        Log.d( tag, String.valueOf( msg ), tr );
    }

    /**
     * Keeps the context and the language it starts in; restoreLang() brings that language back.
     */
    public static void init( Context _ctx )
    {
        ctx = _ctx;
        rctx = new Rctx( ctx );
        lang = ctx.getResources().getConfiguration().locale;
        updateScreeenResolution();
    }

    public static Context getContext()
    {
        return ctx;
    }

    public static CityGameActivity getActivity()
    {
        return CityGameActivity.getInstance();
    }

    /**
     * resource_name is written as "@string/name".
     */
    public static String r( String resource_name )
    {
        return rctx.r( resource_name );
    }

    /**
     * A change of the system language does not change the app's: the language held at init is
     * put back into the resources' configuration.
     */
    public static void restoreLang()
    {
        Resources res = ctx.getResources();
        Configuration conf = res.getConfiguration();
        if ( lang.equals( conf.locale ) )
            return;
        Locale.setDefault( lang );
        conf.locale = lang;
        res.updateConfiguration( conf, res.getDisplayMetrics() );
    }

    public static void updateScreeenResolution()
    {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth()
    {
        return screenWidth;
    }

    public static int getScreenHeight()
    {
        return screenHeight;
    }

    public static View inflate( int layout_id )
    {
        return LayoutInflater.from( ctx ).inflate( layout_id, null );
    }

    /**
     * Drops the drawables' callbacks and the children of every group below view, so that a closed
     * window holds no bitmaps.
     */
    public static void unbindDrawables( View view )
    {
        if ( view.getBackground() != null )
            view.getBackground().setCallback( null );
        if ( view instanceof ViewGroup )
        {
            ViewGroup group = (ViewGroup) view;
            for ( int i = 0; i < group.getChildCount(); i++ )
                unbindDrawables( group.getChildAt( i ) );
            group.removeAllViews();
        }
    }

    /**
     * The game ships no font of its own here, so its text keeps the system typeface.
     */
    public static void updateFonts( ViewGroup view )
    {
    }
}
