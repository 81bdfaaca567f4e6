/*
 * Drives the music and sound players that CityGameActivity builds, using two replacement shadows:
 * a SoundPool that hands out sequential sound and stream ids and logs every stream call, and a
 * MediaPlayer that keeps each descriptor it is given. Each test starts the activity, then takes
 * the players from its private static fields apl and spl, so instance methods can be called beside
 * the static ones the engine uses. Assertions compare the log of stream calls, the states of the
 * MediaPlayers created and the players' own flags.
 */
package ru.valrelix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.valrelix.Engine;
import ru.valrelix.mycity.CityGameActivity;

/**
 * Both shadows apply to every test in this class, in place of Robolectric's own for SoundPool and
 * MediaPlayer.
 */
@Config(shadows = {MediaTest.RecordingSoundPool.class, MediaTest.DescriptorMediaPlayer.class})
public class MediaTest extends Engine {
    /** Robolectric's SoundPool neither loads from a file descriptor nor records stream calls: this one does. */
    @Implements(SoundPool.class)
    public static class RecordingSoundPool extends ShadowSoundPool {
        /**
         * Static so the test can read it, which also means it outlives each shadow instance and
         * must be cleared in startActivity.
         */
        static final List<String> streams = new ArrayList<>();
        private int sounds = 0;
        /**
         * Sound ids count up from 1 and stream ids from 101, so the first load returns 1 and the
         * first play returns 101, and the two kinds of id never look alike in the log.
         */
        private int played = 100;

        @Implementation
        protected int _load(FileDescriptor fd, long offset, long length, int priority) {
            // Every load gets the next id whatever the file, so click.ogg loaded first is sound 1
            // and bell.ogg loaded next is sound 2.
            return ++sounds;
        }

        @Implementation
        protected int _play(int sound, float left, float right, int priority, int loop, float rate, int session) {
            // For example, the first non-looping play of sound 1 at full volume logs "play 1 loop
            // 0 volume 1.0/1.0 -> 101" and returns stream 101.
            streams.add("play " + sound + " loop " + loop + " volume " + left + "/" + right + " -> " + (++played));
            return played;
        }

        @Implementation
        protected void pause(int stream) {
            streams.add("pause " + stream);
        }

        @Implementation
        protected void resume(int stream) {
            streams.add("resume " + stream);
        }

        @Implementation
        protected void stop(int stream) {
            streams.add("stop " + stream);
        }

        @Implementation
        protected void _setVolume(int stream, float left, float right) {
            streams.add("volume " + stream + " " + left + "/" + right);
        }
    }

    /** Keeps each descriptor that a player is given, to see whether the app closes it. */
    @Implements(MediaPlayer.class)
    public static class DescriptorMediaPlayer extends ShadowMediaPlayer {
        static final List<FileDescriptor> sources = new ArrayList<>();

        @Implementation
        @Override
        protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
            // The descriptor is kept before being passed on, so the test can later check valid()
            // to see that the app closed it after handing it to the player.
            sources.add(fd);
            super.setDataSource(fd, offset, length);
        }
    }

    // Every MediaPlayer created, in creation order, so the last entry is the one the latest play
    // made.
    private final List<MediaPlayer> players = new ArrayList<>();
    private AudioPlayer music;
    private SoundPlayer sounds;

    /** The engine reaches the players that the activity made through its static fields. */
    private static Object field(String name) throws Exception {
        // Reflection reaches the private field, and get(null) works because the field is static.
        Field f = CityGameActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    @Before
    public void startActivity() throws Exception {
        // Reports every source as 60 seconds long with no preparation delay, so players prepare
        // and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Registered before the activity starts, so players made during setup are caught too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RecordingSoundPool.streams.clear();
        DescriptorMediaPlayer.sources.clear();
        Robolectric.buildActivity(CityGameActivity.class).setup();
        music = (AudioPlayer) field("apl");
        sounds = (SoundPlayer) field("spl");
    }

    @Test
    public void musicPlaysLoopsPausesResumesAndStops() {
        music.setVolume(0.5f);
        music.playMusic("music/theme.ogg");
        MediaPlayer once = players.get(players.size() - 1);
        assertTrue(music.isPlaying());
        // The descriptor handed to the player is no longer valid, so playMusic closed it after
        // passing it on.
        assertFalse(DescriptorMediaPlayer.sources.get(0).valid());
        assertFalse(once.isLooping());
        // The volume set before playing is applied to the new player.
        assertEquals(0.5f, shadowOf(once).getLeftVolume(), 0f);

        music.pause();
        assertTrue(music.isPaused());
        assertFalse(music.isPlaying());
        music.resume();
        assertTrue(music.isPlaying());
        assertFalse(music.isPaused());

        AudioPlayer.playLoopMusic("music/theme.ogg");
        MediaPlayer loop = players.get(players.size() - 1);
        // Starting looping music ends the earlier player and makes a new looping one that keeps
        // the 0.5 volume.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(once).getState());
        assertTrue(loop.isLooping());
        assertEquals(0.5f, music.getVolume(), 0f);
        AudioPlayer.stop();
        // stop leaves the player STOPPED, while end releases it into END and clears the playing
        // flag.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(loop).getState());
        music.end();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());
        assertFalse(music.isPlaying());
    }

    @Test
    public void missingTrackPlaysNothing() {
        // A track that is not among the assets leaves nothing playing, and the test expects no
        // exception.
        music.playMusic("music/none.ogg");
        assertFalse(music.isPlaying());
    }

    @Test
    public void soundsLoadOncePlayAndActOnTheirLatestStream() {
        int click = SoundPlayer.preloadSound("click.ogg");
        // Preloading the same file twice returns the same sound id, and a missing file gives
        // BAD_SOUND_ID whether preloaded or played.
        assertEquals(click, SoundPlayer.preloadSound("click.ogg"));
        assertEquals(SoundPlayer.BAD_SOUND_ID, SoundPlayer.preloadSound("none.ogg"));
        assertEquals(SoundPlayer.BAD_SOUND_ID, SoundPlayer.playSound("none.ogg"));

        // playSound returns the sound id, not the stream id, and a looping sound is played with
        // loop -1.
        assertEquals(click, SoundPlayer.playSound("click.ogg"));
        int bell = SoundPlayer.playLoopSound("bell.ogg");
        assertNotEquals(click, bell);
        assertEquals(click, SoundPlayer.playSound("click.ogg"));
        // The three plays start streams 101, 102 and 103; the second click, on stream 103, becomes
        // click's latest stream in place of 101.
        assertEquals(List.of("play 1 loop 0 volume 1.0/1.0 -> 101", "play 2 loop -1 volume 1.0/1.0 -> 102",
                "play 1 loop 0 volume 1.0/1.0 -> 103"), RecordingSoundPool.streams);

        RecordingSoundPool.streams.clear();
        // A call by id or by name reaches only the sound's latest stream, so stopping click stops
        // 103 and not 101, and an unknown name logs nothing.
        sounds.stopSound(click);
        sounds.pauseSound(bell);
        sounds.resumeSound(bell);
        SoundPlayer.pauseSound("click.ogg");
        SoundPlayer.resumeSound("click.ogg");
        SoundPlayer.pauseSound("unknown.ogg");
        assertEquals(List.of("stop 103", "pause 102", "resume 102", "pause 103", "resume 103"), RecordingSoundPool.streams);

        RecordingSoundPool.streams.clear();
        // Each bulk call reaches the latest stream of each sound, click's 103 before bell's 102;
        // 103 is still included after it was stopped above.
        sounds.pauseSounds();
        sounds.resumeSounds();
        sounds.stopSounds();
        assertEquals(List.of("pause 103", "pause 102", "resume 103", "resume 102", "stop 103", "stop 102"),
                RecordingSoundPool.streams);
    }

    @Test
    public void volumeReachesStreamsAndLaterPlaysMuteAndEnd() {
        int click = SoundPlayer.preloadSound("click.ogg");
        SoundPlayer.playSound("click.ogg");
        RecordingSoundPool.streams.clear();
        // The new volume reaches the stream already playing, 101, and every later play starts at
        // 0.25.
        sounds.setVolume(0.25f);
        SoundPlayer.playSound("click.ogg");
        assertEquals(List.of("volume 101 0.25/0.25", "play 1 loop 0 volume 0.25/0.25 -> 102"), RecordingSoundPool.streams);

        SoundPlayer.mute();
        assertTrue(sounds.isMuted());
        // unMute brings the volume back to 1.0, not to the 0.25 set before muting.
        SoundPlayer.unMute();
        assertEquals(1f, sounds.getVolume(), 0f);

        sounds.end();
        RecordingSoundPool.streams.clear();
        // After end, stopping a known sound reaches no stream at all.
        sounds.stopSound(click);
        assertEquals(List.of(), RecordingSoundPool.streams);
    }
}
