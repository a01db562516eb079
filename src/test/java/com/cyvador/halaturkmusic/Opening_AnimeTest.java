/*
 * Checks the splash screen: its progress bar pb1 shows at start, and after its wait the splash
 * finishes and starts HOME.
 */
package com.cyvador.halaturkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ranat.wa.naghamat2016.R;

@RunWith(RobolectricTestRunner.class)
public class Opening_AnimeTest {

    @Test
    public void splashOpensHomeAfterItsWait() throws Exception {
        Opening_Anime splash = Robolectric.buildActivity(Opening_Anime.class).setup().get();
        assertTrue(splash.findViewById(R.id.pb1).isShown());

        // Sleeps in real time, at most 100 × 100 ms = 10 s, until the splash is finishing; idling
        // the main looper then runs anything queued for it.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(HOME.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
