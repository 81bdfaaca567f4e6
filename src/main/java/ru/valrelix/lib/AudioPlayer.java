/*
 * Plays music from app assets through one MediaPlayer per instance. The constructor stores itself
 * in a static field, which the static playLoopMusic and stop use, so an instance must be built
 * before either is called. Each play replaces any earlier player with a new one built from an
 * asset file descriptor. pause and resume keep a paused flag alongside the player.
 */
package ru.valrelix.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class AudioPlayer
{
    private final String LOG_TAG = "AudioPlayer";

    /**
     * The last instance constructed; the static entry points throw until it is set.
     */
    private static AudioPlayer thiz = null;

    private MediaPlayer mp;
    private boolean isPaused;

    private float leftVolume;
    private float rightVolume;

    private String musicFilePath;

    private Context ctx;
    /* constructor setting initial values */
    public AudioPlayer( Context _ctx, float right_volume, float left_volume )
    {
        thiz = this;

        ctx = _ctx;
        leftVolume = left_volume;
        rightVolume = right_volume;

        musicFilePath = null;
        mp = null;
        isPaused = false;
    }

    public void playMusic(String path)
    {
        play(path,false);
    }

    public static void playLoopMusic(String path)
    {
        checkInitialized();
        thiz.play(path,true);
    }

    public static void  stop()
    {
        checkInitialized();
        if(thiz.mp != null)
            thiz.mp.stop();
        thiz.isPaused = false;
    }

    public void pause()
    {
        if(mp != null && mp.isPlaying())
        {
            mp.pause();
            isPaused = true;
        }
    }

    public void resume()
    {
        if(mp != null && isPaused)
        {
            mp.start();
            isPaused = false;
        }
    }

    public boolean isPlaying()
    {
        return mp == null ? false : mp.isPlaying();
    }

    public boolean isPaused()
    {
        return isPaused;
    }

    public void end()
    {
        if (mp!=null)
            mp.release();

        mp = null;
    }

    /**
     * setVolume keeps the two channels equal, and only the constructor can set them apart, so the
     * right value is returned for both.
     */
    public float getVolume()
    {
        return rightVolume;
    }

    public void setVolume(float vol)
    {
        rightVolume = vol;
        leftVolume = vol;

        if (mp!=null)
            mp.setVolume(vol, vol);
    }

    public void play(String path,boolean loop)
    {
        // createMediaplayer stops and releases the previous player first; a null result means the
        // asset could not be opened, and play then does nothing.
        mp = createMediaplayer(path);
        if (mp == null)
            return;
        mp.setLooping(loop);

        try
        {
            mp.prepare();
            mp.seekTo(0);
            // The paused flag is cleared only once start has run; if prepare throws, the error is
            // logged and mp stays assigned but not started.
            mp.start(); isPaused = false;
        }
        catch (Exception e)
        {
            L.D(LOG_TAG,e.getMessage(), e);
        }
    }

    /**
     * Records the path and assigns mp itself, so the field changes before play checks the returned
     * value.
     */
    private MediaPlayer createMediaplayer(String music_file_path)
    {
        musicFilePath = music_file_path;

        if (mp != null)
        {
            mp.stop();
            mp.release();
        }

        try
        {
            mp = new MediaPlayer();
            // openFd only works for assets stored uncompressed; otherwise the new player is
            // released and mp left null.
            AssetFileDescriptor music_asset_fd = ctx.getAssets().openFd(musicFilePath);
            mp.setDataSource(
                    music_asset_fd.getFileDescriptor(),
                    music_asset_fd.getStartOffset(),
                    music_asset_fd.getLength());
            music_asset_fd.close();
            mp.setVolume( leftVolume, rightVolume );
        }
        catch( Exception e )
        {
            mp.release();
            mp = null;
            L.D(LOG_TAG,e.getMessage(), e);
        }

        return mp;
    }
    /**
     * Throws a RuntimeException when no AudioPlayer has been constructed yet.
     */
    private static void checkInitialized(){
        if(thiz == null)
            throw new RuntimeException("AudioPlayer not initialized");
    }
}
