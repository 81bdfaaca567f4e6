/*
 * Plays short sounds from assets through a SoundPool, keyed by names relative to a sounds
 * directory. path2SoundID caches the pool id of each loaded path, so a sound is loaded once.
 * soundID2StreamId keeps the stream most recently started for each sound, and stop, pause, resume
 * and volume changes act on that stream. The constructor stores the instance in a static field
 * used by the static entry points, so one must be built first. end releases the pool and clears
 * both maps.
 */
package ru.valrelix.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundPlayer
{
    private final String LOG_TAG = "SoundPlayer";
    /**
     * The last instance constructed, used by every static method.
     */
    private static SoundPlayer thiz = null;
    private Context ctx;

    /**
     * Returned when a sound cannot be loaded; BAD_STREAM_ID marks a loaded sound that has not been
     * played yet.
     */
    public static final int BAD_SOUND_ID = -1;
    public static final int BAD_STREAM_ID = -1;

    private SoundPool soundPool;

    private float leftVolume;
    private float rightVolume;

    private String soundsDir;

    private HashMap<String, Integer> path2SoundID;
    private HashMap<Integer, Integer> soundID2StreamId;

    public SoundPlayer(Context _ctx, int max_streams, int snd_quality, float right_volume, float left_volume, String sounds_dir )
    {
        thiz = this;
        ctx = _ctx;

        leftVolume = left_volume;
        rightVolume = right_volume;

        soundsDir = sounds_dir;

        // max_streams caps how many sounds play at once, and snd_quality is passed to the pool as
        // is.
        soundPool = new SoundPool(max_streams, AudioManager.STREAM_MUSIC, snd_quality);

        soundID2StreamId = new HashMap<Integer, Integer>();
        path2SoundID = new HashMap<String, Integer>();
    }

    public static int preloadSound(String sound_name)
    {
        checkInitialized();
        return thiz._preloadSound(sound_name);
    }
    private int _preloadSound(String sound_name)
    {
        String path = getPath(sound_name);
        L.D(LOG_TAG,"preloadSound: " + path);
        int sound_id;
        // A cached path returns its id without reopening the asset.
        if (path2SoundID.get(path) != null )
        {
            sound_id = path2SoundID.get(path);
        }
        else
        {
            sound_id = BAD_SOUND_ID;
            try
            {
                AssetFileDescriptor sound_asset_fd = ctx.getAssets().openFd(path);
                // Loads with priority 1; the id is then stored with BAD_STREAM_ID, so stop, pause
                // and resume skip it until it plays.
                sound_id = soundPool.load( sound_asset_fd,1 );
                sound_asset_fd.close();

                path2SoundID.put(path, sound_id);
                soundID2StreamId.put(sound_id, BAD_STREAM_ID);
            }
            catch (Exception e)
            {
                // The path is not cached on failure, so the next call tries to load again, and
                // BAD_SOUND_ID is returned.
                L.D(LOG_TAG,e.getMessage(), e);
            }
        }
        return sound_id;
    }

    public void unloadSound(String sound_name)
    {
        String path = getPath(sound_name);

        // remove looks up and forgets the id in one step; an unknown name does nothing.
        Integer sound_id = path2SoundID.remove(path);

        if (sound_id != null)
        {
            soundPool.unload(sound_id);
            soundID2StreamId.remove(sound_id);
        }
    }

    public static int playSound(String sound_name)
    {
        checkInitialized();
        return thiz.play(sound_name,false);
    }

    public static int playLoopSound(String sound_name)
    {
        checkInitialized();
        return thiz.play(sound_name,true);
    }


    public native static void audioManagerPlaySound(String soundName);

    public int play(String sound_name, boolean loop)
    {
        int result = BAD_SOUND_ID;

        String path = getPath(sound_name);
        L.D(LOG_TAG,"playSound: " + path);

        Integer sound_id = path2SoundID.get(path);

        if (sound_id == null)
        {
            // Goes through the static preloadSound, which loads into the shared instance rather
            // than necessarily this one.
            sound_id = preloadSound(sound_name);

            if (sound_id == BAD_SOUND_ID)
                return result;
        }

        // Loop -1 repeats until stopped and 0 plays once; priority is 1 and rate 1.0.
        int stream_id = soundPool.play(sound_id, leftVolume, rightVolume, 1, loop ? -1 : 0, 1.0f);

        // Only the latest stream per sound is kept, so after a sound plays twice, stop, pause and
        // resume reach only the second stream.
        soundID2StreamId.put(sound_id, stream_id);

        result = sound_id;
        return result;
    }

    public void stopSound(int sound_id)
    {
        Integer stream_id = soundID2StreamId.get(sound_id);

        if (stream_id != null && stream_id != BAD_STREAM_ID )
            soundPool.stop(stream_id);
    }

    public void pauseSound(int sound_id)
    {
        Integer stream_id = soundID2StreamId.get(sound_id);

        if (stream_id != null && stream_id != BAD_STREAM_ID )
            soundPool.pause(stream_id);
    }
    /**
     * These static name-based variants use the shared instance directly; for a name never loaded
     * the id is null, the stream lookup yields null and nothing is paused.
     */
    public static void pauseSound(String sound_name)
    {
        String path = thiz.getPath(sound_name);

        Integer sound_id = thiz.path2SoundID.get(path);

        Integer stream_id = thiz.soundID2StreamId.get(sound_id);
        if (stream_id != null && stream_id != BAD_STREAM_ID )
            thiz.soundPool.pause(stream_id);
    }

    public void resumeSound(int sound_id)
    {
        Integer stream_id = soundID2StreamId.get(sound_id);
        if (stream_id != null && stream_id != BAD_STREAM_ID )
            soundPool.resume(stream_id);
    }

    public static void resumeSound(String sound_name)
    {
        String path = thiz.getPath(sound_name);

        Integer sound_id = thiz.path2SoundID.get(path);

        Integer stream_id = thiz.soundID2StreamId.get(sound_id);

        if (stream_id != null && stream_id != BAD_STREAM_ID )
            thiz.soundPool.resume(stream_id);
    }

    public float getVolume()
    {
        return rightVolume;
    }

    /**
     * Stores the new value for both channels and applies it to the stream recorded for each loaded
     * sound.
     */
    public void setVolume(float vol)
    {
        rightVolume = vol;
        leftVolume = vol;

        Iterator<Map.Entry<Integer, Integer>> iter = soundID2StreamId.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry<Integer, Integer> entry = iter.next();

            soundPool.setVolume(entry.getValue(), leftVolume, rightVolume);
        }
    }

    /**
     * pauseSounds, resumeSounds and stopSounds each walk every loaded sound and act on its last
     * stream; sounds not yet played are skipped by the BAD_STREAM_ID check.
     */
    public void pauseSounds()
    {
        Iterator<Map.Entry<Integer, Integer>> iter = soundID2StreamId.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry<Integer, Integer> entry = iter.next();

            int sound_id = entry.getKey();

            pauseSound(sound_id);
        }
    }

    public void resumeSounds()
    {
        Iterator<Map.Entry<Integer, Integer>> iter = soundID2StreamId.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry<Integer, Integer> entry = iter.next();

            int sound_id = entry.getKey();

            resumeSound(sound_id);
        }
    }

    public void stopSounds()
    {
        Iterator<Map.Entry<Integer, Integer>> iter = soundID2StreamId.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry<Integer, Integer> entry = iter.next();

            int sound_id = entry.getKey();

            stopSound(sound_id);
        }
    }

    public void end()
    {
        soundPool.release();

        path2SoundID.clear();
        soundID2StreamId.clear();
    }
    /**
     * mute sets the volume to 0 and unMute sets it to 1, so an earlier level is not restored;
     * isMuted reports true at 0 or below.
     */
    public static void mute()
    {
        checkInitialized();
        thiz.setVolume(0);
    }
    public static void unMute()
    {
        checkInitialized();
        thiz.setVolume(1);
    }
    public boolean isMuted()
    {
        return getVolume() <= 0 ? true : false;
    }

    /**
     * Example: sounds dir "snd" and name "hit.ogg" give "snd/hit.ogg", used both as the asset path
     * and as the map key.
     */
    private String getPath(String sound_name)
    {
        return soundsDir + "/" + sound_name;
    }
    private static void checkInitialized(){
        if(thiz == null)
            throw new RuntimeException("SoundPlayer not initialized");
    }
}
