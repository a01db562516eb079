/*
 * Robolectric tests of the HOME screen and of AdmobManager's static ad state (adView, interAd,
 * Inicialed and num), which every screen shares. Because statics outlive activities, each test
 * first resets Inicialed and num, and every clip is given 2000 ms so screens that load one can set
 * up. The InterstitialAd used here logs a line on each show, so shows are counted from those
 * lines.
 */
package com.cyvador.halaturkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import client.Config;
import ranat.wa.naghamat2016.R;

@RunWith(RobolectricTestRunner.class)
public class HOMETest {

    @Before
    public void freshAds() {
        // Without this reset, ads built by an earlier test would be reused and num would carry
        // over.
        AdmobManager.Inicialed = false;
        AdmobManager.num = 1;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Clicks the button and returns the intent the screen asked to start, or null if it started
     * none.
     */
    private static Intent press(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static int interstitialsShown() {
        // Counts one log line per InterstitialAd.show call.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void homeBuildsTheAdsOnceAndShowsTheBanner() {
        HOME home = open(HOME.class);
        // HOME.main must point at the HOME just created.
        assertSame(home, HOME.main);
        assertEquals(home.getString(R.string.app_name), home.getTitle());
        AdView banner = AdmobManager.adView;
        InterstitialAd interstitial = AdmobManager.interAd;
        assertSame(home.findViewById(R.id.banner), banner.getParent());
        assertTrue(banner.isShown());

        // A second HOME reuses the same banner and interstitial, and the banner stays the only
        // child of its container.
        open(HOME.class);
        assertSame(banner, AdmobManager.adView);
        assertSame(interstitial, AdmobManager.interAd);
        assertEquals(1, ((ViewGroup) banner.getParent()).getChildCount());
    }

    @Test
    public void clearTakesTheBannerOutAndTheNextHomeBuildsNewAds() {
        open(HOME.class);
        AdView banner = AdmobManager.adView;
        // clear detaches the banner, so the next HOME builds a new one and puts it in its own
        // banner view.
        AdmobManager.clear();
        assertNull(banner.getParent());

        HOME home = open(HOME.class);
        assertNotSame(banner, AdmobManager.adView);
        assertSame(home.findViewById(R.id.banner), AdmobManager.adView.getParent());
    }

    @Test
    public void aboutAndPlayerShowTheInterstitialAndLoadAFreshOne() {
        HOME home = open(HOME.class);
        Fr_version player = open(Fr_version.class);
        // Counted after both screens are open, so only the clicks below are measured.
        int shown = interstitialsShown();
        InterstitialAd before = AdmobManager.interAd;

        home.findViewById(R.id.b_propos).performClick();
        // num goes 1, 2, 0, 1 across the three clicks; the first click also replaces interAd, and
        // each click shows one interstitial.
        assertEquals(2, AdmobManager.num);
        assertNotSame(before, AdmobManager.interAd);
        player.findViewById(R.id.b_propos).performClick();
        assertEquals(0, AdmobManager.num);
        home.findViewById(R.id.fr_button).performClick();
        assertEquals(1, AdmobManager.num);
        assertEquals(shown + 3, interstitialsShown());
    }

    @Test
    public void developerPageOpensEachScreensStoreAddress() {
        HOME home = open(HOME.class);
        Fr_version player = open(Fr_version.class);
        int shown = interstitialsShown();

        Intent intent = press(home, R.id.b_url);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Config.url1, intent.getDataString());

        intent = press(player, R.id.b_url);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The player opens its own fixed address, not Config.url1 as HOME does.
        assertEquals("https://play.google.com/store/apps/developer?id=sample-developer&hl=fr", intent.getDataString());
        assertEquals(shown + 2, interstitialsShown());
    }

    @Test
    public void appMakerOpensFromBothScreens() {
        HOME home = open(HOME.class);
        Fr_version player = open(Fr_version.class);
        int shown = interstitialsShown();

        // Both screens use the id ib10 for the App_Maker button, and each click also shows one
        // interstitial.
        for (Activity screen : new Activity[] {home, player}) {
            Intent intent = press(screen, R.id.ib10);
            assertEquals(App_Maker.class.getName(), intent.getComponent().getClassName());
            App_Maker maker = Robolectric.buildActivity(App_Maker.class, intent).setup().get();
            assertTrue(maker.findViewById(android.R.id.content).isShown());
        }
        assertEquals(shown + 2, interstitialsShown());
    }
}
