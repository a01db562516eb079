/*
 * Robolectric tests of the Fr_version player, reached as a user would: HOME's fr_button is
 * clicked, and the intent it starts builds the player. Clip durations are faked, 1000 ms for every
 * clip and 3000 ms for a_6, so a duration tells which clip is loaded. Tests read the player's pm,
 * sb1 and play fields directly and move the main looper's simulated clock with idle and idleFor.
 */
package com.cyvador.halaturkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ranat.wa.naghamat2016.R;

@RunWith(RobolectricTestRunner.class)
public class Fr_versionTest {

    private ActivityController<Fr_version> controller;
    private Fr_version player;

    @Before
    public void openPlayer() {
        // Any clip without its own entry gets 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        // Only a_6 lasts 3000 ms, which tapOnARowPlaysThatTrack reads back as the bar's maximum.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://ranat.wa.naghamat2016/" + R.raw.a_6), new MediaInfo(3000, 0));
        HOME home = Robolectric.buildActivity(HOME.class).setup().get();
        home.findViewById(R.id.fr_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Fr_version.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(Fr_version.class, intent).setup();
        player = controller.get();
    }

    /**
     * Gives the drawable resource id that an image button currently shows, so it can be compared
     * with R.drawable ids.
     */
    private int icon(int id) {
        return shadowOf(((ImageButton) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheThirtyTracks() {
        ListView list = (ListView) player.findViewById(R.id.lv1);
        assertEquals(30, list.getAdapter().getCount());
        // Row 6 is built with no recycled view, and its year line is expected verbatim, trailing
        // space included.
        View row = list.getAdapter().getView(6, null, list);
        assertEquals(R.drawable.song,
                shadowOf(((ImageView) row.findViewById(R.id.image_music)).getDrawable()).getCreatedFromResId());
        assertEquals(player.getString(R.string.a6), ((TextView) row.findViewById(R.id.name_music)).getText().toString());
        assertEquals("opning 1 ", ((TextView) row.findViewById(R.id.annee_music)).getText().toString());
    }

    @Test
    public void tapOnARowPlaysThatTrack() {
        MediaPlayer previous = player.pm;
        ListView list = (ListView) player.findViewById(R.id.lv1);
        list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6);

        String nom = player.getString(R.string.a6);
        // The toast numbers the track by its position 6 with two spaces, while the text_song label
        // checked below shows 7.
        assertEquals("6-  " + nom, ShadowToast.getTextOfLatestToast());
        // The old player must be released, not just stopped, when a new clip is loaded.
        assertEquals(State.END, shadowOf(previous).getState());
        assertEquals(R.raw.a_6, shadowOf(player.pm).getSourceResId());
        assertTrue(player.pm.isPlaying());
        assertEquals(3000, player.sb1.getMax());
        assertEquals("  7- " + nom, ((TextView) player.findViewById(R.id.text_song)).getText().toString());
    }

    @Test
    public void playButtonPlaysAndPauses() {
        player.findViewById(R.id.ib1).performClick();
        assertTrue(player.pm.isPlaying());
        assertEquals(R.drawable.pause_button, icon(R.id.ib1));

        player.findViewById(R.id.ib1).performClick();
        assertFalse(player.pm.isPlaying());
        assertEquals(R.drawable.play_button, icon(R.id.ib1));
    }

    @Test
    public void stopThenPlayPlaysFromTheStart() throws InterruptedException {
        // Baseline thread count, because the bar's polling runs on a thread of its own that must
        // end on stop.
        int threads = Thread.activeCount();
        player.findViewById(R.id.ib1).performClick();
        // Advancing the simulated clock by 400 ms moves the shadow's playback position to 400.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(400, player.pm.getCurrentPosition());
        // From here on, any call made in a state MediaPlayer does not allow throws, so stop and
        // replay must pass only through valid states.
        shadowOf(player.pm).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        player.findViewById(R.id.ib8).performClick();
        assertFalse(player.pm.isPlaying());
        assertFalse(player.play);
        // Waits in real time, at most 20 × 50 ms = 1 s, since the polling thread runs outside the
        // looper.
        for (int i = 0; i < 20 && Thread.activeCount() > threads; i++) {
            Thread.sleep(50);
        }
        assertTrue("the bar's polling stops with the player", Thread.activeCount() <= threads);

        player.findViewById(R.id.ib1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.pm.isPlaying());
        assertEquals(0, player.pm.getCurrentPosition());
    }

    @Test
    public void onlyADragOfTheBarSeeks() {
        // Calling the listener with fromUser true stands for a drag to 600 ms.
        shadowOf(player.sb1).getOnSeekBarChangeListener().onProgressChanged(player.sb1, 600, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(600, player.pm.getCurrentPosition());
        // A programmatic setProgress reports fromUser false, so the position stays at 600.
        player.sb1.setProgress(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(600, player.pm.getCurrentPosition());
    }

    @Test
    public void leavingStopsAndReturningLoadsTheFirstTrackAnew() {
        player.findViewById(R.id.ib1).performClick();
        MediaPlayer before = player.pm;
        controller.pause();
        assertFalse(before.isPlaying());
        assertFalse(player.play);

        // On resume, a new MediaPlayer replaces the released one and the first track, a_1, is
        // loaded again.
        controller.resume();
        assertNotSame(before, player.pm);
        assertEquals(State.END, shadowOf(before).getState());
        assertEquals(R.raw.a_1, shadowOf(player.pm).getSourceResId());
    }
}
